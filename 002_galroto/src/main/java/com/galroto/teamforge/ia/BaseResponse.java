package com.galroto.teamforge.ia;

/**
 * Base type of the integrated application contract's responses.
 */
public class BaseResponse {
}
