package com.galroto.teamforge.ia;

/**
 * A user of the platform, as the user operations carry it.
 */
public class User {
}
