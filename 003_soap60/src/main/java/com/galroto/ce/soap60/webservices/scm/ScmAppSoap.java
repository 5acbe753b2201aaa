/*
 * Exposes source-control operations as SOAP calls: repository and commit queries, repository
 * creation and moves, checkout commands, SCM adapter listing and external-system registration.
 * Each public method passes its session id to checkAndSaveSessionId before any getSessionKey call,
 * turns the incoming string ids into keys or paths, and checks RBAC permission either up front or
 * after loading the object that carries the project path. It then calls the Scm or SfMain server
 * API and converts the result to a SOAP type with a marshaler singleton. Checked server exceptions
 * are rethrown as SOAP faults, mostly SystemFault, with missing objects mapped to
 * NoSuchObjectFault.
 */
package com.galroto.ce.soap60.webservices.scm;

import com.galroto.ce.soap60.fault.InvalidFilterFault;
import com.galroto.ce.soap60.fault.InvalidSessionFault;
import com.galroto.ce.soap60.fault.NoSuchObjectFault;
import com.galroto.ce.soap60.fault.ObjectAlreadyExistsFault;
import com.galroto.ce.soap60.fault.PermissionDeniedFault;
import com.galroto.ce.soap60.fault.SystemFault;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.types.NamedValuesMarshaler;
import com.galroto.ce.soap60.types.SoapFilter;
import com.galroto.ce.soap60.types.SoapNamedValues;
import com.galroto.ce.soap60.webservices.FilterUtils;
import com.galroto.ce.soap60.webservices.WebService;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.filter.DateFilter;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.filter.FilterOrCombiner;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.util.AdapterParamTypeUtil;
import com.jalvinex.sf.common.util.StringUtil;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.scm.Scm;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.integration.AdapterDO;
import com.jalvinex.sf.server.services.integration.AdapterList;
import com.jalvinex.sf.server.services.integration.AdapterRow;
import com.jalvinex.sf.server.services.integration.ExternalSystemDO;
import com.jalvinex.sf.server.services.integration.ExternalSystemInvalidException;
import com.jalvinex.sf.server.services.integration.ScmSystemDO;
import com.jalvinex.sf.server.services.scm.CommitDO;
import com.jalvinex.sf.server.services.scm.CommitList;
import com.jalvinex.sf.server.services.scm.CommitListFilter;
import com.jalvinex.sf.server.services.scm.CouldNotCreateRepositoryException;
import com.jalvinex.sf.server.services.scm.IllegalRepositoryMoveException;
import com.jalvinex.sf.server.services.scm.NoSuchRepositoryException;
import com.jalvinex.sf.server.services.scm.ReplicableScmExternalSystemList;
import com.jalvinex.sf.server.services.scm.RepositoryDO;
import com.jalvinex.sf.server.services.scm.RepositoryList;
import com.jalvinex.sf.server.services.scm.RepositoryReplicaServerList;
import com.jalvinex.sf.server.services.scm.RepositoryWithReplicasDO;
import com.jalvinex.sf.server.services.scm.ScmLimitationException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.types.CommitType;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.IntegrationType;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.RepositoryType;
import com.jalvinex.sf.server.types.ScmAppFolderType;
import com.jalvinex.sf.server.types.ScmApplication;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The class declares no fields, so every call relies only on the inherited session and permission
 * helpers plus its own arguments.
 */
public class ScmAppSoap extends WebService implements IScmAppSoap {

    /**
     * No permission check happens here; a denial raised inside listRepositories reaches the client
     * as PermissionDeniedFault.
     */
    public RepositorySoapList getRepositoryList(String sessionId, String projectId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        try {
            checkAndSaveSessionId(sessionId);
            ProjectPath projectPath = getProjectPath(projectId);
            RepositoryList repositoryList = getScm().listRepositories(getSessionKey(), projectPath);
            return (RepositorySoapList) RepositorySoapListMarshaler.getInstance().rmiToSoap(repositoryList);
        } catch (RBACPermissionDeniedException e) {
            throw new PermissionDeniedFault(e);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    /**
     * Filters are grouped by name, values sharing a name are ORed, and the groups are ANDed. For
     * example createdBy=u1, createdBy=u2, createdAfter=d gives AND(OR(createdBy=u1, createdBy=u2),
     * OR(after d)). A repeated identical name/value pair collapses to one filter because values
     * sit in a Set.
     */
    public CommitSoapList getCommitList(String sessionId, String repositoryId, SoapFilter[] filters)
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault, InvalidFilterFault {
        try {
            checkAndSaveSessionId(sessionId);
            FolderPath folderPath = getFolderPath( repositoryId, RepositoryType.getType() );
            // View permission is checked on the repository folder before any filter is parsed, so
            // a caller without access gets PermissionDeniedFault even when its filters are bad.
            checkPermission( folderPath, RepositoryType.CATEGORY_VIEW.VIEW);
            FilterAndCombiner filterCombinerAnd = null;
            if (filters != null && filters.length > 0) {
                // Maps each filter name to the set of its distinct values; this first pass only
                // groups and rejects null names, while unknown names are caught in the second
                // pass.
                HashMap combinedFilters = new HashMap<String,Set<String>>();
                for (int i = 0; i < filters.length; i++) {
                    SoapFilter soapFilter = filters[i];
                    String name = soapFilter.getName();
                    if (name == null) {
                        throw new InvalidFilterFault("Invalid filter specification: null");
                    }
                    String value = soapFilter.getValue();
                    // A null value is stored as the empty string, so it still takes part in
                    // grouping and is passed on to the date parser or the equals filter as "".
                    if (value == null) {
                        // this is unlikely...
                        value = "";
                    }
                    if (!combinedFilters.containsKey(name)) {
                        Set<String> newSet = new HashSet<String>();
                        newSet.add(value);
                        combinedFilters.put(name, newSet);
                    } else {
                        Set<String> set = (Set<String>) combinedFilters.get(name);
                        set.add(value);
                        combinedFilters.put(name, set);
                    }
                }

                // The AND combiner exists only when at least one filter was given; otherwise it
                // stays null and listCommits receives null.
                filterCombinerAnd = new FilterAndCombiner();
                for (Iterator<String> uniqueFilterNames = combinedFilters.keySet().iterator(); uniqueFilterNames.hasNext();) {
                    FilterOrCombiner filterCombinerOr = new FilterOrCombiner();
                    String name = uniqueFilterNames.next();

                    // Each distinct value of this name becomes one alternative inside the OR
                    // group, so two createdAfter values match commits after either date.
                    for (Iterator<String> filterValues = ((Set) combinedFilters.get(name)).iterator(); filterValues.hasNext();) {
                        String value = filterValues.next();
                        if ("createdAfter".equals(name)) {
                            filterCombinerOr.add(DateFilter.newAfterFilter(
                                    CommitListFilter.DATE_CREATED,
                                    FilterUtils.processDateString(value)));
                        } else if ("createdBefore".equals(name)) {
                            filterCombinerOr.add(DateFilter.newBeforeFilter(
                                    CommitListFilter.DATE_CREATED,
                                    FilterUtils.processDateString(value)));
                        } else if ("createdBy".equals(name)) {
                            filterCombinerOr.add(StringFilter.newEqualsFilter(
                                    CommitListFilter.CREATED_BY,
                                    value));
                        } else {
                            // Because names come from a HashMap key set, when several unknown
                            // names are sent, which one is reported depends on iteration order.
                            throw new InvalidFilterFault("Invalid filter: " + name);
                        }
                    }
                    filterCombinerAnd.add(filterCombinerOr);
                }
            }
            // Commits are listed for the repository folder resolved above, restricted by the
            // combined filter or by none when it is null.
            CommitList commitList = getScm().listCommits(getSessionKey(), folderPath, filterCombinerAnd);
            return (CommitSoapList) CommitSoapListMarshaler.getInstance().rmiToSoap(commitList);

        } catch (RBACPermissionDeniedException e) {
            throw new PermissionDeniedFault(e);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        } catch (SearchQuerySyntaxException e) {
            throw new SystemFault(e);
        }
    }

    /**
     * Resolves the commit id to an item path, checks view permission on that item, then fetches
     * and marshals the commit data.
     */
    public CommitSoapDO getCommitData(String sessionId, String commitId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {

        try {
            checkAndSaveSessionId(sessionId);
            ItemPath itemPath = getItemPath(commitId, CommitType.getType());
            checkPermission(itemPath, CommitType.CATEGORY_VIEW.VIEW);
            CommitDO commitData = getScm().getCommitData(getSessionKey(), itemPath);
            return (CommitSoapDO) CommitSoapDOMarshaler.getInstance().rmiToSoap(commitData);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    /**
     * The repository is looked up by external system and directory. Permission can only be checked
     * after the fetch, because the project path comes from the returned data.
     */
    public RepositorySoapDO getRepositoryData(String sessionId, String externalSystemId,
            String repositoryDirectory) throws InvalidSessionFault,
            PermissionDeniedFault, SystemFault, NoSuchObjectFault {
        try {
            checkAndSaveSessionId(sessionId);
            RepositoryDO repositoryData = getScm().getRepositoryData(
                    getSessionKey(), new ExternalSystemKey(externalSystemId),
                    repositoryDirectory);
            checkPermission(repositoryData.key(), RepositoryType.CATEGORY_VIEW.VIEW, repositoryData.getPath().getProjectPath());
            return (RepositorySoapDO) RepositorySoapDOMarshaler.getInstance()
                    .rmiToSoap(repositoryData);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        } catch (NoSuchRepositoryException e) {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Same flow as getRepositoryData, but the repository is found by its own key;
     * NoSuchObjectException from the lookup becomes NoSuchObjectFault.
     */
    public RepositorySoapDO getRepositoryDataById(String sessionId,
            String repositoryId) throws InvalidSessionFault,
            PermissionDeniedFault, SystemFault, NoSuchObjectFault {
        try {
            checkAndSaveSessionId(sessionId);
            RepositoryDO repositoryData = getScm().getRepositoryData(
                    getSessionKey(), new RepositoryKey(repositoryId));
            checkPermission(repositoryData.key(), RepositoryType.CATEGORY_VIEW.VIEW, repositoryData.getPath().getProjectPath());
            return (RepositorySoapDO) RepositorySoapDOMarshaler.getInstance()
                    .rmiToSoap(repositoryData);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }

    }

    /**
     * Loads the repository, checks view permission in its project, then asks the repository's
     * external system to build the checkout string for the given user name and repository path.
     */
    public String getSCMCheckoutCommand(String sessionId, String repositoryId, String userName)
    throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault {
        try {
            checkAndSaveSessionId(sessionId);
            RepositoryDO repositoryData = getScm().getRepositoryData(
                    getSessionKey(), new RepositoryKey(repositoryId));
            checkPermission(repositoryData.key(), RepositoryType.CATEGORY_VIEW.VIEW, repositoryData.getPath().getProjectPath());
            ExternalSystemDO system = getSfMain().getExternalSystemData(getSessionKey(), repositoryData.getSystemId());
            // Only an SCM system can produce a checkout command; the SfSystemException thrown here
            // is caught below and returned as SystemFault.
            if (!(system instanceof ScmSystemDO)) {
                throw new SfSystemException("External system is not an SCM system!");
            }
            ScmSystemDO scmSystem = (ScmSystemDO) system;
            return scmSystem.getCheckoutString(userName, repositoryData.getRepositoryPath());
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * The caller needs CREATE_REPOSITORY on the project's SCM application folder before the server
     * is asked to create anything.
     */
    public RepositorySoapDO createRepository(String sessionId, String projectId, String externalSystemId,
            String repositoryDirectory, String title, String description, boolean idRequiredOnCommit,
            boolean hideMonitoringDetails, String comment) throws InvalidSessionFault, PermissionDeniedFault, SystemFault,
            NoSuchObjectFault {
        try {
            checkAndSaveSessionId(sessionId);
            ProjectPath projectPath = getProjectPath(projectId);
            checkPermission(ScmApplication.getApplicationFolder( projectPath ), ScmAppFolderType.CATEGORY_CREATE.CREATE_REPOSITORY);
            // The server call takes comment before hideMonitoringDetails, the reverse of their
            // order in this method's signature, so both must stay matched when either list
            // changes.
            RepositoryDO repositoryData = getScm().createRepository(getSessionKey(), projectPath,
                    repositoryDirectory, title, description, idRequiredOnCommit, new ExternalSystemKey(externalSystemId), comment, hideMonitoringDetails);
            return (RepositorySoapDO) RepositorySoapDOMarshaler.getInstance().rmiToSoap(repositoryData);
        } catch (InvalidNameException e) {
            throw new SystemFault(e);
        } catch (ScmLimitationException e) {
            throw new SystemFault(e);
        } catch (ObjectAlreadyExistsException e) {
            throw new SystemFault(e);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        } catch (CouldNotCreateRepositoryException e) {
            throw new SystemFault(e);
        }
    }

    /**
     * Moving needs DELETE on the repository where it now lives and CREATE_REPOSITORY on the
     * destination project's SCM folder, so both checks run before moveRepository.
     */
    public RepositorySoapDO moveRepository(String sessionId, String repositoryId, String projectId)
        throws InvalidSessionFault, NoSuchObjectFault, ObjectAlreadyExistsFault, PermissionDeniedFault, SystemFault {
        try {
            checkAndSaveSessionId(sessionId);
            UserSessionKey sessionKey = getSessionKey();
            RepositoryKey repositoryKey = new RepositoryKey(repositoryId);
            // The destination id is used twice: as a ProjectKey for the move and as a ProjectPath
            // for the permission check.
            ProjectKey destinationProjectKey = new ProjectKey(projectId);
            ProjectPath destinationProjectPath = getProjectPath(projectId);
            Scm scm = getScm();
            RepositoryDO repositoryData = scm.getRepositoryData(sessionKey, repositoryKey);
            checkPermission(repositoryData.getPath(), RepositoryType.CATEGORY_DELETE.DELETE);
            checkPermission( ScmApplication.getApplicationFolder( destinationProjectPath ), ScmAppFolderType.CATEGORY_CREATE.CREATE_REPOSITORY);
            scm.moveRepository(sessionKey, repositoryKey, destinationProjectKey);
            // The repository data is read again after the move so the returned object reflects the
            // new project rather than the pre-move copy.
            repositoryData = scm.getRepositoryData(sessionKey, repositoryKey);
            return (RepositorySoapDO) RepositorySoapDOMarshaler.getInstance().rmiToSoap(repositoryData);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        } catch (ObjectAlreadyExistsException e) {
            throw new ObjectAlreadyExistsFault(e);
        } catch (IllegalRepositoryMoveException e) {
            throw new SystemFault(e);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    /**
     * Only a super user or a holder of the site-wide EDIT_SCM permission may list adapters; anyone
     * else gets PermissionDeniedFault before any server call.
     */
    public String[] getScmAdapterNames(String sessionId) throws InvalidSessionFault, PermissionDeniedFault, SystemFault {
        checkAndSaveSessionId(sessionId);
        if (!isSuperUser() && !hasSiteWidePermission(IntegrationType.CATEGORY_EDIT.EDIT_SCM)) {
            throw new PermissionDeniedFault(
                    "You must be a site administrator to list the SCM adapter names.");
        }

        UserSessionKey sessionKey = getSessionKey();
        // The SfMain stub comes straight from ClientSideApiStubFactory here instead of from the
        // getSfMain helper used by other methods.
        SfMain sfMain = (SfMain) ClientSideApiStubFactory
                .getClientSideApiStub(SfMain.class);
        String adapterCategory = "SCM";
        AdapterList adapterList = sfMain.listAdapters(sessionKey,
                adapterCategory);
        // A null or empty adapter list yields an empty array, so callers never receive null.
        if (adapterList == null || adapterList.size() == 0) {
            return new String[0];
        } else {
            // Names are copied in the list's iteration order, one slot per row, so the array
            // length equals adapterList.size().
            String[] adapterNames = new String[adapterList.size()];
            Iterator iterator = adapterList.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                AdapterRow adapter = (AdapterRow) iterator.next();
                adapterNames[i] = adapter.getAdapterName();
                i++;
            }
            return adapterNames;
        }
    }

    /**
     * Returns one name/value pair per parameter the adapter declares, where the value is the
     * parameter's type string; the same admin gate as getScmAdapterNames applies.
     */
    public SoapNamedValues getScmAdapterParameterNamesWithType(String sessionId, String adapterName)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        checkAndSaveSessionId(sessionId);
        if (!isSuperUser() && !hasSiteWidePermission(IntegrationType.CATEGORY_EDIT.EDIT_SCM)) {
            throw new PermissionDeniedFault(
                "You must be a site administrator to get the adapter parameter names with "
                + "types.");
        }
        UserSessionKey sessionKey = getSessionKey();
        SfMain sfMain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
        AdapterDO adapterData = null;
        try {
            adapterData = sfMain.getAdapterData(sessionKey, adapterName);
        } catch (NoSuchObjectException e) {
            // An unknown adapter name becomes NoSuchObjectFault; other failures of getAdapterData
            // propagate unchanged.
            throw new NoSuchObjectFault(e);
        }
        SoapNamedValues adapterParamTypesSoap = new SoapNamedValues();
        NamedValue[] adapterParamTypes = adapterData.getAdapterParamTypes();
        int numOfAdapterParamTypes = adapterParamTypes.length;
        // Names and values go into two parallel arrays, with index i of each describing the same
        // parameter; an adapter with no parameters yields two empty arrays.
        String[] adapterParamTypesNames = new String[numOfAdapterParamTypes];
        String[] adapterParamTypesValues = new String[numOfAdapterParamTypes];
        for (int i = 0; i < numOfAdapterParamTypes; i++) {
            NamedValue adapterParamType = adapterParamTypes[i];
            adapterParamTypesNames[i] = adapterParamType.getName();
            adapterParamTypesValues[i] = adapterParamType.getValue();
        }
        adapterParamTypesSoap.setNames(adapterParamTypesNames);
        adapterParamTypesSoap.setValues(adapterParamTypesValues);
        return adapterParamTypesSoap;
    }

    /**
     * Registers a new SCM external system from an adapter type and its parameters, and returns the
     * GUID of the created system's id.
     */
    public String addExternalSystem(String sessionId, String adapterType,
            String title, String description, SoapNamedValues adapterTypeParameters)
            throws InvalidSessionFault, PermissionDeniedFault, SystemFault,
            NoSuchObjectFault {
        try {
            // Arguments are validated before the session is checked, so a malformed request fails
            // with SystemFault even when the session id is invalid.
            if (StringUtil.isEmpty(adapterType)) {
                throw new SystemFault("The adapter type must be provided.");
            }
            if (StringUtil.isEmpty(title)) {
                throw new SystemFault("The title must be provided.");
            }
            if (StringUtil.isEmpty(description)) {
                throw new SystemFault("The description must be provided.");
            }
            // At least one parameter is required, and the names and values arrays must have equal
            // length so that each name pairs with one value.
            if ((adapterTypeParameters == null)
                    || (adapterTypeParameters.getNames().length == 0)
                    || (adapterTypeParameters.getValues().length == 0)) {
                throw new SystemFault(
                        "There must be at least one adapter parameter with "
                                + "name and related value.");
            }
            if (adapterTypeParameters.getNames().length != adapterTypeParameters
                    .getValues().length) {
                throw new SystemFault(
                        "The parameters names and values do not match.");
            }
            checkAndSaveSessionId(sessionId);
            if (!isSuperUser()
                    && !hasSiteWidePermission(IntegrationType.CATEGORY_EDIT.EDIT_SCM)) {
                throw new PermissionDeniedFault(
                        "You must be a site administrator to add an external system.");
            }
            SfMain sfMain = getSfMain();
            UserSessionKey userSessionKey = getSessionKey();
            // Sites with integration-server creation disabled refuse the request even for
            // administrators.
            if (sfMain.getConfiguration(userSessionKey)
                    .getIsIntegrationServersCreationDisabled()) {
                throw new SystemFault(
                        "This site does not allow external integrations.");
            }
            AdapterDO selectedAdapterData = sfMain.getAdapterData(
                    userSessionKey, adapterType);
            // A null adapter record is treated the same as an unknown adapter type.
            if (selectedAdapterData == null) {
                throw new NoSuchObjectFault("The adapter type '" + adapterType
                        + "' is invalid.");
            }
            NamedValue[] adapterParamTypes = selectedAdapterData
                    .getAdapterParamTypes();
            // The SOAP names/values pair is converted into a server NamedValues map, which is then
            // walked key by key.
            NamedValues externalParams = (NamedValues) NamedValuesMarshaler
                    .getInstance().soapToRmi(adapterTypeParameters);
            Set externalParamNames = externalParams.keySet();
            // The array is sized from the map, and the loop fills exactly one slot per key, so
            // every slot is set when the loop ends.
            NamedValue[] newParams = new NamedValue[externalParams.size()];
            int i = 0;
            for (Iterator it = externalParamNames.iterator(); it.hasNext();) {
                String externalParamNameKey = (String) it.next();
                String externalParamValue = externalParams
                        .get(externalParamNameKey);
                // Each supplied parameter must match a declared parameter type; the
                // NoSuchObjectException thrown here is caught below and returned as
                // NoSuchObjectFault.
                if (!isAdapterTypeValid(adapterParamTypes,
                        externalParamNameKey, externalParamValue)) {
                    throw new NoSuchObjectException("The parameter type/value '"
                            + externalParamNameKey + "=" + externalParamValue
                            + "' is invalid for the adapter type '"
                            + adapterType + "'");
                }
                newParams[i] = new NamedValue(externalParamNameKey,
                        externalParamValue);
                i++;
            }
            ExternalSystemDO systemData = sfMain.addExternalSystem(
                    userSessionKey, title, description, adapterType, "SCM",
                    newParams);
            return systemData.getId().getGuid();
        } catch (ExternalSystemInvalidException e) {
            throw new SystemFault(e);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * The first declared parameter whose name equals the given name decides the result: its value
     * is used as the type, and validate must return 1. A name not declared by the adapter passes
     * only when it is isCSVN and its value validates as "boolean"; every other undeclared name
     * returns false.
     */
    private boolean isAdapterTypeValid(NamedValue[] adapterTypeParams,
        String givenParamName, String givenParamValue) {
        for (int i = 0; i < adapterTypeParams.length; i++) {
            if (adapterTypeParams[i].getName().equals(givenParamName)) {
                String parameterType = adapterTypeParams[i].getValue();
                return AdapterParamTypeUtil.validate(parameterType,
                        givenParamValue) == 1;
            }
        }
        // if we can't check the parameter type, then we should at least check the parameter of isCSVN
        if (givenParamName.equals("isCSVN")) {
            return AdapterParamTypeUtil.validate("boolean", givenParamValue)
                    == 1;
        }
        return false;
    }

    /**
     * Maps a revision in a given external system and repository path to a commit id. No permission
     * is checked here; a denial raised inside getCommitID becomes PermissionDeniedFault.
     */
    public String getCommitId(String sessionId, String revision,
            String externalSystemId, String repoPath) throws InvalidSessionFault, PermissionDeniedFault, SystemFault,
            NoSuchObjectFault {
        try {
            checkAndSaveSessionId(sessionId);
            return getScm().getCommitID(getSessionKey(), revision, externalSystemId, repoPath);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        } catch (RBACPermissionDeniedException e) {
            throw new PermissionDeniedFault(e);
        }
    }

    /**
     * Lists the SCM external systems that can host replicas. There is no permission check in this
     * method, and only SfSystemException is mapped to a fault.
     */
    public ReplicableScmExternalSystemSoapList getReplicableScmExternalSystemList(String sessionId)
    throws SystemFault, InvalidSessionFault {
        try {
            checkAndSaveSessionId(sessionId);
            UserSessionKey sessionKey = getSessionKey();
            ReplicableScmExternalSystemList replicableSys = getScm().getReplicableScmExternalSystemsList(sessionKey);
            SoapMarshaler marshaller = ReplicableScmExternalSystemSoapListMarshaler.getInstance();
            return (ReplicableScmExternalSystemSoapList)marshaller.rmiToSoap(replicableSys);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        }

    }

    /**
     * The master repository is loaded first so view permission can be checked in its project
     * before any replica data is read.
     */
    public ReplicatedRepositorySoapList getReplicatedRepositoryList(String sessionId, String masterRepositoryId)
    throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault {
        try {
            checkAndSaveSessionId(sessionId);
            RepositoryKey masterRepoKey = new RepositoryKey(masterRepositoryId);
            RepositoryDO repositoryData = getScm().getRepositoryData(getSessionKey(), masterRepoKey);
            checkPermission(masterRepoKey, RepositoryType.CATEGORY_VIEW.VIEW, repositoryData.getPath().getProjectPath());
            // getRepositoryReplicaMap takes a collection, so a one-element collection holding the
            // master's id is built, and the entry for the master key is taken from the returned
            // map.
            Collection repos = new ArrayList<RepositoryKey>();
            repos.add((RepositoryKey) repositoryData.getId());
            RepositoryWithReplicasDO repoReplicasDO = getScm().getRepositoryReplicaMap(getSessionKey(), repos);
            RepositoryReplicaServerList replicaServerList = repoReplicasDO.getRepoReplicaMap().get(masterRepoKey);
            // The marshaler gets the user name, the master repository data and the full replica
            // result, in addition to the server list it converts.
            ReplicatedRepositorySoapListMarshaler marshaler = new ReplicatedRepositorySoapListMarshaler(getUserName(), repositoryData, repoReplicasDO);
            return (ReplicatedRepositorySoapList) marshaler.rmiToSoap(replicaServerList);
        }
        catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
    }
}
