package com.jalvinex.sf.server.types;

import java.util.LinkedHashMap;

/**
 * Names mapped to string values, kept in the order they were put.
 */
public class NamedValues extends LinkedHashMap<String, String> {
}
