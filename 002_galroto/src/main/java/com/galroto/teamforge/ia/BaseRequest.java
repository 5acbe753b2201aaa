package com.galroto.teamforge.ia;

/**
 * Base type of the integrated application contract's requests.
 */
public class BaseRequest {
}
