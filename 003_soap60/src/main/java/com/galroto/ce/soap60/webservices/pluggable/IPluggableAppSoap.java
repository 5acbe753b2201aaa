/*
 * Declares the remote operations of the pluggable application SOAP service; every method takes a
 * session id as its first argument and may throw RemoteException. The operations return string
 * ids, paths and prefixes, return list types, or create and edit components from separate string
 * fields, from a PluggableComponentSoapDO or PluggableComponent2SoapDO, or from raw XML data and
 * schema bytes. Methods whose names end in 2 use PluggableComponent2SoapDO, the type that
 * PluggableComponent2SoapDOMarshaler in this document converts to and from the server's
 * PluggableComponentDO, including its enabled, SCM and prefix-in-XML flags.
 */
package com.galroto.ce.soap60.webservices.pluggable;

public interface IPluggableAppSoap {
    public com.galroto.ce.soap60.webservices.pluggable.PluggableComponentSoapList listPluggableComponents(
            java.lang.String sessionId) throws java.rmi.RemoteException;

    /**
     * Parameters travel as PluggableComponentParameterSoapDO values.
     * PluggableComponentParameterSoapDOMarshaler converts that type, together with its nested
     * option values, to and from the server's PluggableComponentParameterDO.
     */
    public com.galroto.ce.soap60.types.SoapNamedValues enablePluggableComponent(
            java.lang.String sessionId, java.lang.String componentId, java.lang.String componentPath, 
            com.galroto.ce.soap60.webservices.pluggable.PluggableComponentParameterSoapDO[] params,
            java.lang.String resLabel) throws java.rmi.RemoteException;

    public com.galroto.ce.soap60.webservices.pluggable.PluggableComponentParameterSoapDO[] getProjectConfigParameterData(
            java.lang.String sessionId, java.lang.String projectScopePath) throws java.rmi.RemoteException;

    public com.galroto.ce.soap60.types.SoapNamedValues editProjectConfigurationParameters(
            java.lang.String sessionId, java.lang.String projectIntegratedAppId, 
            com.galroto.ce.soap60.webservices.pluggable.PluggableComponentParameterSoapDO[] options) throws java.rmi.RemoteException;
    
    /**
     * Takes the same arguments as editProjectConfigurationParameters, plus a componentId placed
     * between the project integrated app id and the options array.
     */
    public com.galroto.ce.soap60.types.SoapNamedValues editProjectConfigurationParameters2(
            java.lang.String sessionId, 
            String projectIntegratedAppId, 
            java.lang.String componentId, 
            com.galroto.ce.soap60.webservices.pluggable.PluggableComponentParameterSoapDO[] options) throws java.rmi.RemoteException;

    public void removeProjectIntegratedApplication(
            java.lang.String sessionId, java.lang.String projectIntegratedAppId) throws java.rmi.RemoteException;

    /**
     * The returned list is the type that LinkIASoapListMarshaler.rmiToSoap builds: one
     * LinkPluggableComponentSoapRow per server row, holding the integrated app id, project id,
     * project path and project integrated app id.
     */
    public com.galroto.ce.soap60.webservices.pluggable.LinkPluggableComponentSoapList listPluggableComponentsForProject(
            java.lang.String sessionId, java.lang.String projectScopePath) throws java.rmi.RemoteException;

    public java.lang.String getLinkPlugId(
            java.lang.String sessionId, java.lang.String projectId, java.lang.String pluggableComponentId)
            throws java.rmi.RemoteException;

    public java.lang.String getProjectPathByIntegratedAppId(
            java.lang.String sessionId, java.lang.String integratedAppId) throws java.rmi.RemoteException;

    public java.lang.String getBaseUrlByLinkId(
            java.lang.String sessionId, java.lang.String linkId) throws java.rmi.RemoteException;

    public java.lang.String getPlugIdByBaseUrl(
            java.lang.String sessionId, java.lang.String baseUrl) throws java.rmi.RemoteException;

    /**
     * Flags such as isPageComponentRequired are passed as strings, not booleans. In
     * PluggableComponent2SoapDOMarshaler, the matching requirePageComponent value counts as set
     * only when it equals "true" ignoring case, and only then are the four pce fields copied.
     */
    public com.galroto.ce.soap60.webservices.pluggable.PluggableComponentSoapDO createIntegratedApplication(
            java.lang.String sessionId, java.lang.String name, java.lang.String desc,
            java.lang.String baseurl, java.lang.String endpoint, java.lang.String gourl, 
            java.lang.String adminurl, java.lang.String prefix, java.lang.String idPattern,
            java.lang.String serviceType, 
            PluggableComponentParameterSoapDO[] configParameters,
            String isPageComponentRequired, 
            PluggablePermissionSoapDO[] permissions,
            String pceTitle,
            String pceDescription,
            String pceInputType,
            String pceResultFormat) throws java.rmi.RemoteException;

    /**
     * Adds three string flags to createIntegratedApplication and returns
     * PluggableComponent2SoapDO. That type's marshaler maps requirePrefixProject to the server's
     * prefixinxml field, requireSCMIntegration to isScmRequired, and enabled straight across.
     */
    public com.galroto.ce.soap60.webservices.pluggable.PluggableComponent2SoapDO createIntegratedApplication2(
            java.lang.String sessionId, java.lang.String name, java.lang.String desc,
            java.lang.String baseurl, java.lang.String endpoint, java.lang.String gourl, 
            java.lang.String adminurl, java.lang.String prefix, java.lang.String idPattern,
            java.lang.String serviceType, 
            PluggableComponentParameterSoapDO[] configParameters,
            String isPageComponentRequired, 
            PluggablePermissionSoapDO[] permissions,
            String pceTitle,
            String pceDescription,
            String pceInputType,
            String pceResultFormat,
            String requirePrefixProjectInXMLData,
            String requireSCMIntegration,
            String enabled) throws java.rmi.RemoteException;

    /**
     * Takes the component definition as XML bytes plus a separate schema byte array instead of
     * individual fields. The 2 variant below takes identical arguments and differs only in
     * returning PluggableComponent2SoapDO.
     */
    public com.galroto.ce.soap60.webservices.pluggable.PluggableComponentSoapDO createIntegratedApplicationFromXMLFiles(
            java.lang.String sessionId, byte[] xmlData, byte[] xmlSchema, 
            java.lang.String parentProjectPath) throws java.rmi.RemoteException;

    public com.galroto.ce.soap60.webservices.pluggable.PluggableComponent2SoapDO createIntegratedApplicationFromXMLFiles2(
            java.lang.String sessionId, byte[] xmlData, byte[] xmlSchema, 
            java.lang.String parentProjectPath) throws java.rmi.RemoteException;

    public com.galroto.ce.soap60.webservices.pluggable.PluggableComponentSoapDO getIntegratedApplicationByName(
            java.lang.String sessionId, java.lang.String name) throws java.rmi.RemoteException;

    public com.galroto.ce.soap60.webservices.pluggable.PluggableComponent2SoapDO getIntegratedApplicationByName2(
            java.lang.String sessionId, java.lang.String name) throws java.rmi.RemoteException;

    public void editIntegratedApplication(
            java.lang.String sessionId, 
            com.galroto.ce.soap60.webservices.pluggable.PluggableComponentSoapDO pluggableComponent) throws java.rmi.RemoteException;

    /**
     * When PluggableComponent2SoapDOMarshaler.soapToRmi converts the argument, a null id leaves
     * the server object's id unset, and null parameter or permission arrays become empty arrays.
     */
    public void editIntegratedApplication2(
            java.lang.String sessionId, 
            com.galroto.ce.soap60.webservices.pluggable.PluggableComponent2SoapDO pluggableComponent) throws java.rmi.RemoteException;

    public void editIntegratedApplicationFromXMLFiles(
            java.lang.String sessionId, java.lang.String pluggableComponentId, byte[] xmlData, 
            byte[] xmlSchema, java.lang.String parentProjectPath) throws java.rmi.RemoteException;

    public java.lang.String getLinkPlugIdByPlugId(
            java.lang.String sessionId, java.lang.String projectId, java.lang.String pluggableComponentId)
            throws java.rmi.RemoteException;

    public java.lang.String getProjectPrefix(
            java.lang.String sessionId, java.lang.String projectId) throws java.rmi.RemoteException;

    public void updateRecentAccess(
            java.lang.String sessionId, java.lang.String projectId) throws java.rmi.RemoteException;

    public java.lang.String[] getIntegratedAppPrefixes(
            java.lang.String sessionId) throws java.rmi.RemoteException;
    
    public void setPluggableAppMessageResource(
            java.lang.String sessionId, java.lang.String guid, java.lang.String locale,
            java.lang.String key, java.lang.String value) throws java.rmi.RemoteException;
}
