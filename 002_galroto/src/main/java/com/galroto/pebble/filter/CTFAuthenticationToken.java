package com.galroto.pebble.filter;

import org.acegisecurity.GrantedAuthority;
import org.acegisecurity.providers.AbstractAuthenticationToken;

/**
 * Authentication token for a CTF user. It always reports itself as authenticated and carries no
 * credentials.
 */
public class CTFAuthenticationToken extends AbstractAuthenticationToken {

    private String principal;
    private String userId;
    private String name;

    /**
     * Constructor
     * 
     * @param userId
     *            the user id
     * @param username
     *            the user name, used as principal and name
     * @param fullname
     *            the full name of the user
     * @param auth
     *            the granted authorities
     */
    public CTFAuthenticationToken(String userId, String username, String fullname, GrantedAuthority[] auth) {

        super(auth);
        this.userId = userId;
        this.principal = username;
        // The name field is set from username, not from fullname, so getName returns the
        // username.
        this.name = username;

    }

    public CTFAuthenticationToken(GrantedAuthority[] authorities) {
        super(authorities);
    }

    /**
     * The details hold the CTF user id, not a request-details object.
     */
    public Object getDetails() {
        return this.userId;
    }

    @Override
    public String getName() {
        return name;
    }

    public Object getCredentials() {
        return null;
    }

    public Object getPrincipal() {
        return this.principal;
    }

    @Override
    public boolean isAuthenticated() {
        return true;
    }

}
