package com.jalvinex.sf.server.services.pluggable;

import java.io.Serializable;

/**
 * A configuration parameter of an integrated application.
 */
public class PluggableComponentParameterDO implements Serializable {
}
