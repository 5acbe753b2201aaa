/*
 * Serves as the SOAP endpoint for pluggable components (integrated applications), translating
 * between SOAP data objects and the backend data objects exchanged with the component returned by
 * getPluggableComponent(). Every public method except updateRecentAccess first calls
 * checkAndSaveSessionId, and each such method does so before any getSessionKey() call it makes.
 * Authorization then follows one of two patterns: a project-level ADMIN or VIEW check via
 * checkPermission, or a site-administrator check via isSuperUser. Input arrays are converted
 * element by element through singleton marshalers, the backend is called, and its checked
 * exceptions are rethrown as the matching SOAP faults. Paired entry points such as
 * createIntegratedApplication and createIntegratedApplication2 share a private helper and differ
 * only in which marshaler builds the reply.
 */
package com.galroto.ce.soap60.webservices.pluggable;

import com.galroto.ce.soap60.fault.IllegalArgumentFault;
import com.galroto.ce.soap60.fault.IntegratedAppDisabledFault;
import com.galroto.ce.soap60.fault.InvalidSessionFault;
import com.galroto.ce.soap60.fault.NoSuchObjectFault;
import com.galroto.ce.soap60.fault.ObjectAlreadyExistsFault;
import com.galroto.ce.soap60.fault.PermissionDeniedFault;
import com.galroto.ce.soap60.fault.SystemFault;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.types.NamedValuesMarshaler;
import com.galroto.ce.soap60.types.SoapNamedValues;
import com.galroto.ce.soap60.webservices.WebService;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.common.util.PluggablePrefixUtil;
import com.jalvinex.sf.server.api.pluggable.PluggableComponents;
import com.jalvinex.sf.server.apps.pluggable.InvalidApplicationProperties;
import com.jalvinex.sf.server.apps.pluggable.InvalidDeploymentProperties;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.pluggable.IntegratedAppDisabledException;
import com.jalvinex.sf.server.services.pluggable.LinkPluggableComponentList;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentList;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterDO;
import com.jalvinex.sf.server.services.pluggable.PluggablePermissionDO;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GlobalPlugComponentKey;
import com.jalvinex.sf.server.types.IntegratedAppObjectKey;
import com.jalvinex.sf.server.types.LinkPluggableComponentFolderKey;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.PluggableComponentKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.StoredFileKey;
import com.jalvinex.sf.server.types.SystemUserSessionKey;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * PluggableAppSoap - implementation of the PluggableApp web service.
 *
 * @see IPluggableAppSoap
 */


public class PluggableAppSoap extends WebService implements IPluggableAppSoap {


    /**
     * Used only by the field-based create helper, to log the already-exists case before it becomes
     * a fault.
     */
    private static final Logger smLogger = Logger.getLogger(PluggableAppSoap.class);

    /**
     * @see IPluggableAppSoap#listPluggableComponents
     */

    public PluggableComponentSoapList listPluggableComponents(String sessionId)
            throws InvalidSessionFault, PermissionDeniedFault, SystemFault {
        // Only a valid session is checked here; any RBAC denial comes from the backend and is
        // rethrown as PermissionDeniedFault, and SfSystemException becomes SystemFault.
        checkAndSaveSessionId(sessionId);
        try {
            PluggableComponentList pcList = getPluggableComponent().listPluggableComponents(getSessionKey());
            // The marshaler turns the backend list into its SOAP list type, and the cast must
            // match what that marshaler produces.
            return (PluggableComponentSoapList)PluggableComponentSoapListMarshaler.getInstance().rmiToSoap(pcList);
        }
        catch (SfSystemException e)
        {
            throw new SystemFault(e);
        }
        catch (RBACPermissionDeniedException e)
        {
            throw new PermissionDeniedFault(e);
        }
    }

    /**
     * @see IPluggableAppSoap#enablePluggableComponent
     */
    public SoapNamedValues enablePluggableComponent(String sessionId,String projectID, String pluggableId,  PluggableComponentParameterSoapDO[] params , String prefix) throws
            InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault, IntegratedAppDisabledFault {

        // The ADMIN check runs before the try block, so anything it throws reaches the caller
        // unchanged instead of passing through the catch clauses below.
        checkAndSaveSessionId(sessionId);
        checkPermission(getProjectPath(projectID), ProjectType.CATEGORY_ADMIN.ADMIN);
        try {


            // A null parameter array is replaced with an empty one, so the loop is skipped and the
            // backend receives a zero-length array rather than null.
            if (params == null) {
                params = new PluggableComponentParameterSoapDO[0];
            }

            // Conversion is one to one and keeps order: element i of the SOAP array becomes
            // element i of the backend array.
            PluggableComponentParameterDO[] rmiOptions = new PluggableComponentParameterDO[params.length];

            for ( int i = 0 ; i < params.length ; i++ ) {
                rmiOptions[i] = (PluggableComponentParameterDO)PluggableComponentParameterSoapDOMarshaler.getInstance().soapToRmi(params[i]);
            }

            // The backend answers with NamedValues, held here as errMap, and the prefix is passed
            // through exactly as the caller sent it.
            NamedValues errMap = getPluggableComponent().enablePluggableComponent(getSessionKey(),
                    new ProjectKey(projectID), new PluggableComponentKey(pluggableId), rmiOptions,prefix);
            return (SoapNamedValues)NamedValuesMarshaler.getInstance().rmiToSoap(errMap);



        }
        catch (SfSystemException e)
        {
            throw new SystemFault(e);
        }
        catch (RBACPermissionDeniedException e)
        {
            throw new PermissionDeniedFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (IntegratedAppDisabledException e)
        {
            throw new IntegratedAppDisabledFault(e);
        }
    }

    /**
     * @see IPluggableAppSoap#getProjectConfigParameterData
     */
    public PluggableComponentParameterSoapDO[] getProjectConfigParameterData(String sessionId,  String linkId)
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        checkAndSaveSessionId(sessionId);
        // The link id is first resolved to its folder path so that the ADMIN check can target the
        // project that owns the link; this lookup and the check both run outside the try block.
        FolderPath folderPath = getFolderPath(linkId);
        checkPermission(folderPath.getProjectPath(), ProjectType.CATEGORY_ADMIN.ADMIN);
        try {
            PluggableComponentParameterDO[] rmiParams = getPluggableComponent().getProjectConfigParameterData(getSessionKey(),
                    new LinkPluggableComponentFolderKey(linkId));
            // The reply array has the same length as the backend array, and each slot is filled
            // from the backend element at the same index, so an empty result yields an empty
            // array.
            PluggableComponentParameterSoapDO[] soapParams = new PluggableComponentParameterSoapDO[rmiParams.length];

            for ( int i = 0 ; i < rmiParams.length ; i++ ) {
                PluggableComponentParameterDO rmiDO = rmiParams[i];
                soapParams[i] = (PluggableComponentParameterSoapDO)PluggableComponentParameterSoapDOMarshaler.getInstance().rmiToSoap(rmiDO);
            }

            return soapParams;
        }
        catch (NoSuchObjectException e)
        {
            // Only NoSuchObjectException is remapped in this method; the other faults declared in
            // its signature are not produced by a catch clause here.
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * @see IPluggableAppSoap#editProjectConfigurationParameters
     */
    public SoapNamedValues editProjectConfigurationParameters(String sessionId, String projectId, PluggableComponentParameterSoapDO[] paramDO)  throws
            NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault, SystemFault {

        // Delegates with a null integrated app id; from here on both entry points run the same
        // checks and conversion.
        return editProjectConfigurationParameters2(sessionId, null, projectId, paramDO);
    }

    /**
     * @see IPluggableAppSoap#editProjectConfigurationParameters2
     */
    public SoapNamedValues editProjectConfigurationParameters2(String sessionId, String integratedAppId, String projectId, PluggableComponentParameterSoapDO[] paramDO)  throws
            NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault, SystemFault {
        checkAndSaveSessionId(sessionId);
        checkPermission(getProjectPath(projectId), ProjectType.CATEGORY_ADMIN.ADMIN);

        // A null parameter array returns an empty SoapNamedValues without calling the backend, but
        // only after the session and ADMIN checks have passed; a zero-length array still goes to
        // the backend.
        if ( paramDO == null ) return new SoapNamedValues() ;

        // Conversion happens outside the try block, so only the backend call below has
        // NoSuchObjectException mapped to NoSuchObjectFault.
        PluggableComponentParameterDO[] rmiOptions = new PluggableComponentParameterDO[paramDO.length];
        for ( int i = 0 ; i < paramDO.length ; i++ ) {
            rmiOptions[i] = (PluggableComponentParameterDO)PluggableComponentParameterSoapDOMarshaler.getInstance().soapToRmi(paramDO[i]);

        }
        NamedValues errMap;
        try {
            // integratedAppId is null whenever this is reached through
            // editProjectConfigurationParameters.
            errMap = getPluggableComponent().editProjectConfigurationParameters(getSessionKey(),rmiOptions,integratedAppId, new ProjectKey(projectId));
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }


        return (SoapNamedValues)NamedValuesMarshaler.getInstance().rmiToSoap(errMap);

    }


    /**
     * @see IPluggableAppSoap#removeProjectIntegratedApplication
     */

    public void removeProjectIntegratedApplication(String sessionId,String linkId)  throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {

        checkAndSaveSessionId(sessionId);
        // Same link-to-folder-to-project pattern as getProjectConfigParameterData: the project
        // owning the link must grant ADMIN before removal.
        FolderPath folderPath = getFolderPath(linkId);
        checkPermission(folderPath.getProjectPath(), ProjectType.CATEGORY_ADMIN.ADMIN);
        try
        {
            getPluggableComponent().removeProjectIntegratedApplication(getSessionKey(), new LinkPluggableComponentFolderKey(linkId));
        }
        catch (SfSystemException e)
        {
            throw new SystemFault(e);
        }
        catch (RBACPermissionDeniedException e)
        {
            throw new PermissionDeniedFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
    }



    /**
     * @see IPluggableAppSoap#listPluggableComponentsForProject
     */
    public LinkPluggableComponentSoapList listPluggableComponentsForProject(String sessionId, String projectId)
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        checkAndSaveSessionId(sessionId);
        // Listing a project's components needs only VIEW, unlike the enable, edit and remove
        // operations, which require ADMIN.
        checkPermission(getProjectPath(projectId), ProjectType.CATEGORY_VIEW.VIEW);
        try {
            LinkPluggableComponentList pcList = getPluggableComponent().listPluggableComponents(getSessionKey(),
                    new ProjectKey(projectId));
            // The project-scoped list uses its own marshaler, LinkIASoapListMarshaler, because the
            // backend returns a LinkPluggableComponentList rather than a PluggableComponentList.
            return (LinkPluggableComponentSoapList)LinkIASoapListMarshaler.getInstance().rmiToSoap(pcList);

        } catch (SfSystemException e) {
            throw new SystemFault(e);
        } catch (RBACPermissionDeniedException e) {
            throw new PermissionDeniedFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * @see IPluggableAppSoap#getLinkPlugId
     */
    public String getLinkPlugId( String sessionId, String projectPath, String baseUrl)
            throws InvalidSessionFault, NoSuchObjectFault, SystemFault, PermissionDeniedFault {
        checkAndSaveSessionId(sessionId);
        ProjectPath projPath = new ProjectPath(projectPath);
        // A path naming a project group is reported as NoSuchObjectFault before any permission
        // check runs.
        if (projPath.isProjectGroup()) {
            throw new NoSuchObjectFault(projectPath);
        }
        checkPermission(projPath, ProjectType.CATEGORY_VIEW.VIEW);
        UserSessionKey sessionKey = getSessionKey();

        try {
            PluggableComponents plugComp = getPluggableComponent();
            // Three lookups are chained: project path to project key, base URL to plug id, then
            // the project guid and plug id together to the link id that is returned.
            ProjectKey projKey = getSfMain().getProjectKey(sessionKey, new ProjectPath(projectPath));
            String plugCompId = plugComp.getPlugIdByBaseUrl(sessionKey, baseUrl);

            return plugComp.getLinkIdByProjectAndPlugId(sessionKey, projKey.getGuid(), plugCompId);

        } catch (Exception e) {
            // Every exception thrown inside the try block, checked or runtime, reaches the caller
            // as NoSuchObjectFault.
            throw new NoSuchObjectFault(e);
        }

    }

    /**
     * @see IPluggableAppSoap#getProjectPathByIntegratedAppId
     */
    public String getProjectPathByIntegratedAppId(String sessionId,String linkId) throws InvalidSessionFault, NoSuchObjectFault,
            SystemFault, PermissionDeniedFault {
        checkAndSaveSessionId(sessionId);
        UserSessionKey sessionKey = getSessionKey();
        // The project id is derived from the link id before the VIEW check, because the check
        // needs a project path; this lookup sits outside the try block.
        String projectId = getPluggableComponent().getProjectIdByLinkId(sessionKey, linkId);
        checkPermission(getProjectPath(projectId), ProjectType.CATEGORY_VIEW.VIEW);
        try {
            // Loads the project's data and returns its path as a plain string.
            return getSfMain().getProjectData(sessionKey,new ProjectKey(projectId)).getPath().getPathString();
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }

    }

    /**
     * @see IPluggableAppSoap#getBaseUrlByLinkId
     */
    public String getBaseUrlByLinkId(String sessionId, String linkId) throws InvalidSessionFault, NoSuchObjectFault, SystemFault, PermissionDeniedFault
    {
        checkAndSaveSessionId(sessionId);
        UserSessionKey key = getSessionKey();
        // Same order as getProjectPathByIntegratedAppId: link id to project id, VIEW check on that
        // project, then the actual lookup.
        String projectId = getPluggableComponent().getProjectIdByLinkId(key, linkId);
        checkPermission(getProjectPath(projectId), ProjectType.CATEGORY_VIEW.VIEW);

        try {
            return getPluggableComponent().getBaseUrlByLinkId(key, linkId);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * @see IPluggableAppSoap#getPlugIdByBaseUrl
     */
    public String getPlugIdByBaseUrl(String sessionId,String baseUrl) throws InvalidSessionFault
    {
        checkAndSaveSessionId(sessionId);
        // Requires only a valid session; no project-level permission is checked before the lookup.
        return getPluggableComponent().getPlugIdByBaseUrl(getSessionKey(), baseUrl);
    }

    /**
     * @see IPluggableAppSoap#createIntegratedApplication
     */

    public PluggableComponentSoapDO createIntegratedApplication(String sessionId, String plugName,
                                                                String description, String baseUrl,
                                                                String goUrl, String prefix, String isScmRequired,
                                                                String requireProjPrefix, String iconFileId, String endPoint,
                                                                PluggableComponentParameterSoapDO[] paramDO,
                                                                String adminUrl, PluggablePermissionSoapDO[] permSoapDO, String pceInputType,
                                                                String pceResultFormat, String pceDescription, String pceTitle)
            throws InvalidSessionFault, PermissionDeniedFault, IllegalArgumentFault, ObjectAlreadyExistsFault {

        // This entry point always passes "true" for the page-component flag and null for idPattern
        // and serviceType, since its signature offers no way to set them.
        PluggableComponentDO pluggableComponentDO = createIntegratedApplication(sessionId, plugName, description, baseUrl, goUrl, prefix,
                isScmRequired, requireProjPrefix, iconFileId, endPoint, paramDO, adminUrl, permSoapDO, "true", pceInputType,
                pceResultFormat, pceDescription, pceTitle, null, null);

        // The created object is marshaled into the first SOAP type, PluggableComponentSoapDO.
        return (PluggableComponentSoapDO)PluggableComponentSoapDOMarshaler.getInstance().rmiToSoap(pluggableComponentDO);
    }

    /**
     * @see IPluggableAppSoap#createIntegratedApplication2
     */
    public PluggableComponent2SoapDO createIntegratedApplication2(String sessionId, String plugName,
                                                                  String description, String baseUrl,
                                                                  String goUrl, String prefix, String isScmRequired,
                                                                  String requireProjPrefix, String iconFileId, String endPoint,
                                                                  PluggableComponentParameterSoapDO[] paramDO,
                                                                  String adminUrl, PluggablePermissionSoapDO[] permSoapDO,
                                                                  String isPageComponentRequired, String pceInputType,
                                                                  String pceResultFormat, String pceDescription,
                                                                  String pceTitle, String idPattern, String serviceType)
            throws InvalidSessionFault, PermissionDeniedFault, IllegalArgumentFault, ObjectAlreadyExistsFault {

        // Unlike createIntegratedApplication, every field including the page-component flag,
        // idPattern and serviceType comes from the caller.
        PluggableComponentDO pluggableComponentDO = createIntegratedApplication(sessionId, plugName, description, baseUrl, goUrl, prefix,
                isScmRequired, requireProjPrefix, iconFileId, endPoint, paramDO, adminUrl, permSoapDO, isPageComponentRequired,
                pceInputType, pceResultFormat, pceDescription, pceTitle, idPattern, serviceType);

        // The same created object is marshaled into PluggableComponent2SoapDO.
        return (PluggableComponent2SoapDO)PluggableComponent2SoapDOMarshaler.getInstance().rmiToSoap(pluggableComponentDO);
    }

    /**
     * Builds and creates the integrated application, returning its RMI data object.
     */
    private PluggableComponentDO createIntegratedApplication(String sessionId, String plugName, String description, String baseUrl, String goUrl, String prefix, String isScmRequired, String requireProjPrefix, String iconFileId, String endPoint, PluggableComponentParameterSoapDO[] paramDO, String adminUrl, PluggablePermissionSoapDO[] permSoapDO, String isPageComponentRequired, String pceInputType, String pceResultFormat, String pceDescription, String pceTitle, String idPattern, String serviceType)  throws InvalidSessionFault, PermissionDeniedFault, ObjectAlreadyExistsFault, IllegalArgumentFault {

        // The session check runs first, then the site-administrator check; both happen before any
        // data object is built.
        checkAndSaveSessionId( sessionId );

        if (!isSuperUser())
        {
            throw new PermissionDeniedFault("You must be a site administrator to create a Integrated Application.");
        }

        PluggableComponentDO pluggableComponentDO = new PluggableComponentDO();

        pluggableComponentDO.setName(plugName);
        pluggableComponentDO.setDescription(description);
        pluggableComponentDO.setBaseurl(baseUrl);
        pluggableComponentDO.setGourl(goUrl);
        pluggableComponentDO.setPrefix(prefix);
        pluggableComponentDO.setIsScmRequired(isScmRequired);
        pluggableComponentDO.setPrefixinxml(requireProjPrefix);
        // An icon key is set only for a non-null, non-empty id: "" and null both leave the icon
        // unset, while any other string is wrapped in a StoredFileKey.
        pluggableComponentDO.setIconKey(iconFileId != null && iconFileId.length() > 0 ? new StoredFileKey(iconFileId) : null);
        pluggableComponentDO.setEndpoint(endPoint);
        pluggableComponentDO.setAdminurl(adminUrl);
        pluggableComponentDO.setIsPageComponentRequired(isPageComponentRequired);
        pluggableComponentDO.setPceInputType(pceInputType);
        pluggableComponentDO.setPceResultFormat(pceResultFormat);
        pluggableComponentDO.setPceDescription(pceDescription);
        pluggableComponentDO.setPceTitle(pceTitle);
        pluggableComponentDO.setIdPattern(idPattern);
        pluggableComponentDO.setServiceType(serviceType);

        // When either input array is null, its converted array stays null and the matching setter
        // is never called on the data object.
        PluggableComponentParameterDO[] plugCompParamDO = null;
        PluggablePermissionDO[] permissionDO = null;

        try
        {

            if (paramDO != null) {
                plugCompParamDO = new PluggableComponentParameterDO[paramDO.length];

                for ( int i = 0 ; i < paramDO.length ; i++ ) {
                    // Parameters are converted one to one and in order, exactly as in
                    // enablePluggableComponent.
                    plugCompParamDO[i] = (PluggableComponentParameterDO)PluggableComponentParameterSoapDOMarshaler.getInstance().soapToRmi(paramDO[i]);
                }

                pluggableComponentDO.setConfigParameters(plugCompParamDO);
            }

            if (permSoapDO != null) {
                permissionDO = new PluggablePermissionDO[permSoapDO.length];

                for ( int i = 0 ; i < permSoapDO.length ; i++ ) {
                    permissionDO[i] = (PluggablePermissionDO)PluggablePermissionSoapDOMarshaler.getInstance().soapToRmi(permSoapDO[i]);
                }

                pluggableComponentDO.setPermissions(permissionDO);
            }

            // The backend validates and creates the application, then returns the created data
            // object, which the public wrappers marshal into their own SOAP type.
            return getPluggableComponent().validateAndCreateIntegratedApplication(getSessionKey(), pluggableComponentDO);
        }


        catch (ObjectAlreadyExistsException e)
        {
            // An already-existing application is logged at info level with its stack trace before
            // it is rethrown as ObjectAlreadyExistsFault.
            smLogger.info("ObjectAlreadyExistsException"+e,e);

            throw new ObjectAlreadyExistsFault(e);
        }


        catch (InvalidApplicationProperties e)
        {

            // Invalid application or deployment properties both reach the caller as
            // IllegalArgumentFault, carrying only the exception message.
            throw new IllegalArgumentFault(e.getMessage());

        }

        catch (InvalidDeploymentProperties e)
        {

            throw new IllegalArgumentFault(e.getMessage());

        }

    }

    /**
     * @see IPluggableAppSoap#createIntegratedApplicationFromXMLFiles
     */
    public PluggableComponentSoapDO createIntegratedApplicationFromXMLFiles(String sessionId, byte[] depXmlByteArray, byte[] appXmlByteArray, String iconFileId) throws InvalidSessionFault, PermissionDeniedFault, ObjectAlreadyExistsFault, SystemFault {

        // Shares the XML-based helper with createIntegratedApplicationFromXMLFiles2 and differs
        // only in the SOAP type returned.
        PluggableComponentDO plugCompDO = createIntegratedApplication(sessionId, depXmlByteArray, appXmlByteArray, iconFileId);

        return (PluggableComponentSoapDO)PluggableComponentSoapDOMarshaler.getInstance().rmiToSoap(plugCompDO);
    }

    /**
     * @see IPluggableAppSoap#createIntegratedApplicationFromXMLFiles2
     */
    public PluggableComponent2SoapDO createIntegratedApplicationFromXMLFiles2(String sessionId, byte[] depXmlByteArray, byte[] appXmlByteArray, String iconFileId) throws InvalidSessionFault, PermissionDeniedFault, ObjectAlreadyExistsFault, SystemFault {

        PluggableComponentDO plugCompDO = createIntegratedApplication(sessionId, depXmlByteArray, appXmlByteArray, iconFileId);

        return (PluggableComponent2SoapDO)PluggableComponent2SoapDOMarshaler.getInstance().rmiToSoap(plugCompDO);
    }

    /**
     * Creates the integrated application from its deployment and application XML, returning its RMI data object.
     */
    private PluggableComponentDO createIntegratedApplication(String sessionId, byte[] depXmlByteArray, byte[] appXmlByteArray, String iconFileId)throws InvalidSessionFault, PermissionDeniedFault, ObjectAlreadyExistsFault, SystemFault {

        // Same session-then-site-administrator order as the field-based create helper.
        checkAndSaveSessionId( sessionId );

        if (!isSuperUser())
        {
            throw new PermissionDeniedFault("You must be a site administrator to create an Integrated Application.");
        }

        try
        {
            // Both byte arrays are wrapped in in-memory streams for the backend, and the icon key
            // follows the same non-null, non-empty rule.
            return getPluggableComponent().createIntegratedApplication(getSessionKey(),
                    new ByteArrayInputStream(depXmlByteArray), new ByteArrayInputStream(appXmlByteArray),
                    iconFileId != null && iconFileId.length() > 0 ? new StoredFileKey(iconFileId)
                            : null);
        }
        catch (ObjectAlreadyExistsException e)
        {
            throw new ObjectAlreadyExistsFault(e);
        }
        catch (RBACPermissionDeniedException e)
        {
            throw new PermissionDeniedFault(e);
        }
        catch (IOException e)
        {
            throw new SystemFault(e);
        }
        catch (InvalidApplicationProperties e) {
            // In this XML path, invalid application or deployment properties become SystemFault,
            // while the field-based helper maps the same exceptions to IllegalArgumentFault.
            throw new SystemFault(e.getMessage());
        }
        catch (InvalidDeploymentProperties e) {
            throw new SystemFault(e.getMessage());
        }
    }

    /**
     * @see IPluggableAppSoap#getIntegratedApplicationByName
     */
    public PluggableComponentSoapDO getIntegratedApplicationByName(String sessionId, String plugName) throws InvalidSessionFault, NoSuchObjectFault {

        // Shares findIntegratedApplicationByName with getIntegratedApplicationByName2 and differs
        // only in the marshaler used for the reply.
        PluggableComponentDO pluggableComponentDO = findIntegratedApplicationByName(sessionId, plugName);

        return (PluggableComponentSoapDO)PluggableComponentSoapDOMarshaler.getInstance().rmiToSoap(pluggableComponentDO);

    }

    /**
     * @see IPluggableAppSoap#getIntegratedApplicationByName2
     */
    public PluggableComponent2SoapDO getIntegratedApplicationByName2(String sessionId, String integratedAppName) throws InvalidSessionFault, NoSuchObjectFault {

        PluggableComponentDO pluggableComponentDO = findIntegratedApplicationByName(sessionId, integratedAppName);

        return (PluggableComponent2SoapDO)PluggableComponent2SoapDOMarshaler.getInstance().rmiToSoap(pluggableComponentDO);
    }

    /**
     * Looks up the integrated application by name and returns its RMI data object.
     */
    private PluggableComponentDO findIntegratedApplicationByName(String sessionId, String integratedAppName) throws InvalidSessionFault, NoSuchObjectFault {

        checkAndSaveSessionId(sessionId);

        try {

            // The lookup takes two steps, name to plug id and then plug id to full data; a
            // NoSuchObjectException from either step becomes NoSuchObjectFault. Only the session
            // is checked.
            String pluggableId = getPluggableComponent().getPlugIdByPlugName(getSessionKey(), integratedAppName);
            return getPluggableComponent().getPluggableAppData(getSessionKey(), new PluggableComponentKey(pluggableId));
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Converts the SOAP object to its RMI form before editing.
     *
     * @see IPluggableAppSoap#editIntegratedApplication
     */
    public void editIntegratedApplication(String sessionId, PluggableComponentSoapDO soapDO) throws InvalidSessionFault, PermissionDeniedFault, IllegalArgumentFault, SystemFault {

        checkAndSaveSessionId(sessionId);

        if (!isSuperUser())
        {
            throw new PermissionDeniedFault("You must be a site administrator to edit a Integrated Application");
        }

        try
        {
            // The incoming SOAP object is converted to its backend form before anything else is
            // done with it.
            PluggableComponentDO compDO = (PluggableComponentDO)PluggableComponentSoapDOMarshaler.getInstance().soapToRmi(soapDO);
            // The page-component flag is derived rather than taken from the caller: it is "false"
            // only when all four pce fields are null. For example, a request with only a title set
            // and the other three fields null gets "true".
            if (compDO.getPceDescription() == null && compDO.getPceInputType() == null && compDO.getPceResultFormat() == null && compDO.getPceTitle() == null)
            {
                compDO.setIsPageComponentRequired("false");
            }
            else
                compDO.setIsPageComponentRequired("true");
            // Validation and saving happen in the backend call, so any property error raised there
            // arrives through the catch clauses below.
            getPluggableComponent().validateAndEditIntegratedApplication(getSessionKey(), compDO);
        }
        catch (SoapMarshalingException e) {
            throw new SystemFault(e.getMessage());
        }
        catch (IntegratedAppDisabledException e)
        {
            throw new IllegalArgumentFault(e.getMessage());
        }
        catch (NoSuchObjectException e)
        {
            // Here a missing object becomes SystemFault carrying only its message, whereas
            // editIntegratedApplication2 maps the same exception to NoSuchObjectFault.
            throw new SystemFault(e.getMessage());
        }
        catch (InvalidApplicationProperties e)
        {
            throw new IllegalArgumentFault(e);
        }

        catch (InvalidDeploymentProperties e)
        {
            throw new IllegalArgumentFault(e);
        }
        catch (ObjectAlreadyExistsException e)
        {
            throw new SystemFault(e.getMessage());
        }
    }

    /**
     * Converts the SOAP object to its RMI form before editing.
     *
     * @see IPluggableAppSoap#editIntegratedApplication2
     */
    public void editIntegratedApplication2(String sessionId, PluggableComponent2SoapDO soapDO) throws InvalidSessionFault, PermissionDeniedFault, IllegalArgumentFault, SystemFault, NoSuchObjectFault {

        checkAndSaveSessionId(sessionId);

        if (!isSuperUser())
        {
            throw new PermissionDeniedFault("You must be a site administrator to edit the Integrated Application");
        }

        try
        {
            PluggableComponentDO compDO = (PluggableComponentDO)PluggableComponent2SoapDOMarshaler.getInstance().soapToRmi(soapDO);
            // Unlike editIntegratedApplication, the page-component flag is not recomputed here;
            // whatever the marshaler produced is passed to the backend unchanged.
            getPluggableComponent().validateAndEditIntegratedApplication(getSessionKey(), compDO);
        }

        catch (IntegratedAppDisabledException e)
        {
            throw new IllegalArgumentFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (InvalidApplicationProperties e)
        {
            throw new IllegalArgumentFault(e);
        }

        catch (InvalidDeploymentProperties e)
        {
            throw new IllegalArgumentFault(e);
        }
        catch (ObjectAlreadyExistsException e)
        {
            throw new SystemFault(e);
        }
    }

    /**
     * @see IPluggableAppSoap#editIntegratedApplicationFromXMLFiles
     */
    public void editIntegratedApplicationFromXMLFiles(String sessionId, String integratedAppId, byte[] depXmlByteArray, byte[] appXmlByteArray, String iconFileId)  throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault, IllegalArgumentFault {

        checkAndSaveSessionId(sessionId);

        if (!isSuperUser())
        {
            throw new PermissionDeniedFault("You must be a site administrator to create an Integrated Application.");
        }

        try
        {
            // The application is identified by integratedAppId, and the XML arrays and icon key
            // are prepared the same way as in the XML-based create helper.
            getPluggableComponent().editIntegratedApplication(getSessionKey(), integratedAppId, new ByteArrayInputStream(depXmlByteArray),
                    new ByteArrayInputStream(appXmlByteArray), iconFileId != null && iconFileId.length() > 0 ? new StoredFileKey(iconFileId) : null);
        }

        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }

        catch (InvalidApplicationProperties e)
        {
            throw new IllegalArgumentFault(e.getMessage());
        }

        catch (InvalidDeploymentProperties e)
        {
            throw new IllegalArgumentFault(e.getMessage());
        }

        catch (IntegratedAppDisabledException e)
        {
            throw new IllegalArgumentFault(e.getMessage());
        }
        catch (IOException e)
        {
            throw new SystemFault(e);
        }
    }

    /**
     * @see IPluggableAppSoap#getLinkPlugIdByPlugId
     */
    public String getLinkPlugIdByPlugId( String sessionId, String projectId, String pluggableId)
            throws InvalidSessionFault, NoSuchObjectFault, SystemFault, PermissionDeniedFault {
        checkAndSaveSessionId(sessionId);
        checkPermission(getProjectPath(projectId), ProjectType.CATEGORY_VIEW.VIEW);
        UserSessionKey sessionKey = getSessionKey();
        PluggableComponents plugComp = getPluggableComponent();

        try {
            // The project id goes straight to the backend without first being resolved to a
            // project key, and any exception thrown becomes NoSuchObjectFault.
            return plugComp.getLinkIdByProjectAndPlugId(sessionKey, projectId, pluggableId);


        } catch (Exception e) {
            throw new NoSuchObjectFault(e);
        }

    }

    /**
     * @see IPluggableAppSoap#getProjectPrefix
     */
    public String getProjectPrefix(String sessionId, String linkId) throws InvalidSessionFault, NoSuchObjectFault, SystemFault, PermissionDeniedFault
    {
        checkAndSaveSessionId(sessionId);
        UserSessionKey sessionKey = getSessionKey();
        // The link id is resolved to its owning project so that VIEW permission can be checked
        // before the prefix is read.
        String projectId = getPluggableComponent().getProjectIdByLinkId(sessionKey, linkId);
        checkPermission(getProjectPath(projectId), ProjectType.CATEGORY_VIEW.VIEW);
        PluggableComponents plugComp = getPluggableComponent();

        try
        {
            return plugComp.getPrefixByLinkId(sessionKey, linkId);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
    }

    public void updateRecentAccess(String userId, String objectId) throws IllegalArgumentFault{

        // The object id must start with "glpl" and split into exactly five parts on "_". For
        // example, "glpl_prpl1001_ab_42_Report" passes, a title containing "_" yields more parts,
        // and a trailing "_" yields fewer because split drops trailing empty strings.
        if (!objectId.startsWith("glpl") || objectId.split("_").length != 5) {
            throw new IllegalArgumentFault(objectId, "ObjectId should be of the form glpl_prplXXXX_prefix_objectId_objectTitle");
        }

        // The parsed key is kept as a plain Object, since only a GlobalPlugComponentKey is
        // rewritten below.
        Object o = ObjectKey.createObjectKey(objectId);
        String title = null;
        if (o instanceof GlobalPlugComponentKey) {
            // the last "_" part of the guid is the object title
            String id = ((ObjectKey)o).getGuid();
            // The guid is cut at its last underscore: for a guid such as "x_y_Report", the new key
            // is built from "x_y" and the title becomes "Report".
            int i = id.lastIndexOf('_');
            o = new IntegratedAppObjectKey(id.substring(0, i));
            title = id.substring(i + 1);
        }

        // The update runs under the system session key on behalf of the given user id; the title
        // stays null for any key that was not a GlobalPlugComponentKey.
        getSfMain().updateIntAppObjectRecentAccess(SystemUserSessionKey.KEY, new UserKey(userId), (ObjectKey)o, title);
    }

    public String [] getIntegratedAppPrefixes(String sessionId) throws InvalidSessionFault {
        checkAndSaveSessionId(sessionId);
        // The prefix list comes from PluggablePrefixUtil rather than from the backend component
        // used by the other methods.
        ArrayList prefixList = PluggablePrefixUtil.getInstance().getPluggableComponentPrefixes();
        // The untyped list is copied into a String array of the same size, casting each element,
        // so an empty list yields a zero-length array.
        String [] prefixListArray = new String [prefixList.size()];
        for (int i = 0; i< prefixList.size(); i++)
        {
            String prefix = (String)prefixList.get(i);
            prefixListArray[i] = prefix;
        }
        return prefixListArray;
    }

    public void setPluggableAppMessageResource(String sessionId, String pluggableId, String locale, String key, String value) throws InvalidSessionFault, PermissionDeniedFault {
        checkAndSaveSessionId(sessionId);
        // Only a site administrator may set message resources; the locale, key and value are
        // passed through unchanged.
        if (!isSuperUser()) {
            throw new PermissionDeniedFault(
                    "You must be a site administrator to create / update pluggable app message resource");
        }

        getPluggableComponent().setPluggableAppMessageResource(getSessionKey(), pluggableId, locale, key, value);
    }
}
