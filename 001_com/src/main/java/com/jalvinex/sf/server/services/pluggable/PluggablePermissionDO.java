package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.server.types.GuidKey;

/**
 * A permission an integrated application defines: whether it is a tool administrator's permission
 * (isAdminTool "true"/"false"), and the default access permission it is mapped to, if any.
 */
public class PluggablePermissionDO {
  private GuidKey mId;
  private String mPlug_id;
  private String mPermission;
  /**
   * Holds "true" or "false" as text.
   */
  private String mIsAdminTool;
  /**
   * Unset when the permission maps to no default access permission.
   */
  private String mDapMappedTo;

  public GuidKey getId() {
    return mId;
  }

  public void setId(GuidKey id) {
    mId = id;
  }

  public String getPlug_id() {
    return mPlug_id;
  }

  public void setPlug_id(String plug_id) {
    mPlug_id = plug_id;
  }

  public String getPermission() {
    return mPermission;
  }

  public void setPermission(String permission) {
    mPermission = permission;
  }

  public String getIsAdminTool() {
    return mIsAdminTool;
  }

  public void setIsAdminTool(String isAdminTool) {
    mIsAdminTool = isAdminTool;
  }

  public String getDapMappedTo() {
    return mDapMappedTo;
  }

  public void setDapMappedTo(String dapMappedTo) {
    mDapMappedTo = dapMappedTo;
  }
}
