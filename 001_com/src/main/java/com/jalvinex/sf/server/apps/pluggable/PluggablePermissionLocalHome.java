/*
 * Finds an application's stored permissions in three ways: one permission by its name, one by the
 * default permission it maps to, or all of them.
 */
package com.jalvinex.sf.server.apps.pluggable;

import java.util.Collection;

import javax.ejb.FinderException;

/**
 * Finds the stored permissions of integrated applications.
 */
public interface PluggablePermissionLocalHome {
    PluggablePermissionLocal findByPluggableIdAndPermission(String plugId, String permission) throws FinderException;

    PluggablePermissionLocal findByPlugIdAndDefaultPerm(String plugId, String dapMappedTo) throws FinderException;

    Collection<PluggablePermissionLocal> findAllPermissions(String plugId) throws FinderException;
}
