package com.jalvinex.sf.server.services.pluggable;

import java.util.regex.Pattern;

/**
 * Integrated Application related constants
 */
public class IntegratedApplicationConstants {

  /**
   * Constant defining permission view.
   */
  public static final String DEFAULT_ACCESS_PERMISSION_VIEW = "View";

  /**
   * Constant defining pluggable applications.
   */
  public static final String PLUGGABLE_APPLICATIONS = "Pluggable_Applications";

  /**
   * Constant defining Permission Cluster name for Plugged application.
   */
  public static final String PERMISSION_CLUSTER_NAME = "pluggable";

  /**
   * Constant defining underscore.
   */
  public static final String UNDERSCORE = "_";

  /**
   * Constant defining the integrated application plugged page app name.
   */
  public static final String INTEGRATED_APPLICATIONS = "Integrated Applications";
  
  /**
   * Constant defining that its a pluggable page component.
   */
  public static final String PLUGGABLE_COMPONENT = "PluggableComponent";
  
  /**
   * Constant defining pluggable.
   */
  public static final String PLUGGABLE = "Pluggable";
  
  /**
   * Constant defining RESTful web services.
   */
  public static final String REST = "REST";
  
  /**
   * Constant defining SOAP web services.
   */
  public static final String SOAP = "SOAP";
  
  /**
   * Prefix pattern check.
   */
  public static final Pattern PREFIX_PATTERN = Pattern.compile("^[A-Za-z0-9]+(,[A-Za-z0-9]+)*$");
  
  /**
   * Defines the length of prefix.
   */
  public static final int PREFIX_LENGTH = 6;
  
  /**
   * Defines the length of Config Parameter Value.
   */
  public static final int CONFIG_PARAMETER_VALUE_LENGTH = 15;
  
  /**
   * The ProjectName column header.
   */
  public static final String PROJECT_COLUMN_NAME = "ProjectName";
  
  /**
   * The IntegratedAppLink column header.
   */
  public static final String INTEGRATEDAPPLINK_COLUMN_NAME = "IntegratedAppLink";
  
  /**
   * The columnHeader element of XML.
   */
  public static final String COLUMN_HEADER = "columnHeader";
  
  /**
   * The row set.
   */
  public static final String ROW_SET = "rowset";
  
}
