package com.jalvinex.sf.server.api.rbac;

/**
 * The application server's roles and permissions API: roles, their operation clusters, members and role requests.
 */
public interface Rbac {
}
