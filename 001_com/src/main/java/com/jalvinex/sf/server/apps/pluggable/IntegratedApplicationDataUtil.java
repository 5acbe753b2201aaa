/*
 * Translates integrated-application descriptions between three shapes: the application and
 * deployment property objects, the PluggableComponentDO transfer object, and the stored EJB local
 * entities. One path builds a DO from the two property objects, turning nested parameters,
 * options, permissions, snippets and resource bundles into arrays. The reverse path rebuilds
 * property objects from a DO. A third path reads stored entities through their local homes'
 * finders and wraps any FinderException as NoSuchObjectException; for top-level configuration
 * parameters it also calls the integrated application's service to take its current default
 * values. Every method is static and the class holds no fields.
 */
package com.jalvinex.sf.server.apps.pluggable;

import com.galroto.teamforge.ia.IntegratedAppFault;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.util.StringUtil;
import com.jalvinex.sf.server.common.pluggable.IntegratedAppConfigParamDO;
import com.jalvinex.sf.server.services.pluggable.IntegratedAppResourceBundleDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterValueDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentSnippetDO;
import com.jalvinex.sf.server.services.pluggable.PluggablePermissionDO;
import com.jalvinex.sf.server.types.PluggableComponentKey;
import com.jalvinex.sf.server.types.PluggableComponentParameterValueKey;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.FinderException;

/**
 * Converts an IntegratedAppApplicationProperties object to a PluggableComponentDO object and vice versa.
 *
 * @see IntegratedAppApplicationProperties
 * @see PluggableComponentDO
 */
public class IntegratedApplicationDataUtil {

    /**
     * Builds a new DO from the application and deployment property objects, which must both be
     * non-null. The required-project and SCM flags and each permission's tool-admin flag must be
     * non-null, because toLowerCase is called on them. The permission, snippet, bundle and
     * parameter lists must also be non-null. An empty list gives a zero-length array rather than
     * null.
     */
    public static PluggableComponentDO getPluggableComponentDO(IntegratedAppApplicationProperties applicationProperties,
                                                               IntegratedAppDeploymentProperties deploymentProperties) {
        PluggableComponentDO pluggableComponentDO = new PluggableComponentDO();
        // Populate information from the application properties
        pluggableComponentDO.setName(applicationProperties.getName());
        pluggableComponentDO.setPrefix(applicationProperties.getPrefix());
        pluggableComponentDO.setDescription(applicationProperties.getDescription());
        // Lowercasing stores the flag in one form, so "True" is kept as "true". A null flag throws
        // NullPointerException here.
        pluggableComponentDO.setPrefixinxml(applicationProperties.getRequireprefixproject().toLowerCase());
        pluggableComponentDO.setIsScmRequired(applicationProperties.getRequirescmintegration().toLowerCase());
        pluggableComponentDO.setIdPattern(applicationProperties.getIdPattern());

        // Populate information from the deployment properties
        pluggableComponentDO.setBaseurl(deploymentProperties.getBaseurl());
        pluggableComponentDO.setGourl(deploymentProperties.getGourl());
        pluggableComponentDO.setEndpoint(deploymentProperties.getEndpoint());
        // Service type is optional. A null leaves the DO field unset, and any other value is
        // upper-cased, so "soap" becomes "SOAP".
        if (deploymentProperties.getServicetype() != null) {
            pluggableComponentDO.setServiceType(deploymentProperties.getServicetype().toUpperCase());
        }
        pluggableComponentDO.setAdminurl(deploymentProperties.getAdminurl());

        // Fill in the page component details
        IntegratedAppApplicationProperties.PageComponent pageComponent = applicationProperties.getPageComponent();
        // This value must be non-null, because the check below calls equals on it.
        pluggableComponentDO.setIsPageComponentRequired(pageComponent.getRequirePageComponent());

        IntegratedAppApplicationProperties.PageComponent.PageComponentDetails pageComponentDetails;
        pageComponentDetails = pageComponent.getPageComponentDetails();
        // The match is case-sensitive. Only the exact string "true" together with a details block
        // copies the four page-component fields. "TRUE", "false" or missing details set all four
        // to null, so stale values are never carried over.
        if (pageComponent.getRequirePageComponent().equals("true") && pageComponentDetails != null) {
            pluggableComponentDO.setPceInputType(pageComponentDetails.getInputtype());
            pluggableComponentDO.setPceResultFormat(pageComponentDetails.getResultformat());
            pluggableComponentDO.setPceDescription(pageComponentDetails.getDescription());
            pluggableComponentDO.setPceTitle(pageComponentDetails.getTitle());
        } else {
            pluggableComponentDO.setPceInputType(null);
            pluggableComponentDO.setPceResultFormat(null);
            pluggableComponentDO.setPceDescription(null);
            pluggableComponentDO.setPceTitle(null);
        }

        // Fill in the configuration parameters.
        List<IntegratedAppApplicationProperties.Param> params = applicationProperties.getConfigParams();
        // Top-level parameters go through the same helper that converts each snippet's parameters
        // below.
        pluggableComponentDO.setConfigParameters(getPluggableComponentParameterDOs(params));

        // A single index fills three arrays in turn. It is reset to zero before the snippet and
        // bundle loops, and each array is sized from its list, so every slot is filled in list
        // order.
        int index = 0;
        // Set all the permissions
        List<IntegratedAppApplicationProperties.Permission> permList = applicationProperties.getPermissions();
        PluggablePermissionDO[] permArray = new PluggablePermissionDO[permList.size()];
        for (IntegratedAppApplicationProperties.Permission p : permList) {
            PluggablePermissionDO permissionDO = new PluggablePermissionDO();
            permissionDO.setPermission(p.getName());
            // The tool-admin flag is lowercased the same way as the component flags, and it must
            // be non-null.
            permissionDO.setIsAdminTool(p.getToolAdmin().toLowerCase());
            permissionDO.setDapMappedTo(p.getDapMappedTo());
            permArray[index++] = permissionDO;
        }
        pluggableComponentDO.setPermissions(permArray);

        // Set the snippets
        List<IntegratedAppApplicationProperties.Snippet> snippets = applicationProperties.getSnippets();
        index = 0;
        PluggableComponentSnippetDO[] snippetDOs = new PluggableComponentSnippetDO[snippets.size()];
        for (IntegratedAppApplicationProperties.Snippet thisSnip : snippets) {
            snippetDOs[index] = new PluggableComponentSnippetDO();

            snippetDOs[index].setAppName(thisSnip.getAppname());
            snippetDOs[index].setAction(thisSnip.getAction());

            List<IntegratedAppApplicationProperties.Param> snippetParams = thisSnip.getConfigParams();
            // Snippet parameters follow the same rules as top-level ones: max length is copied
            // only for TEXT, and options are attached only when present.
            snippetDOs[index].setConfigParams(getPluggableComponentParameterDOs(snippetParams));
            index++;
        }
        pluggableComponentDO.setSnippetParameters(snippetDOs);

        index = 0;
        // Fill in the resource bundle array
        List<IntegratedAppApplicationProperties.Bundle> bundles = applicationProperties.getBundles();
        IntegratedAppResourceBundleDO[] bundleDO = new IntegratedAppResourceBundleDO[bundles.size()];
        for (IntegratedAppApplicationProperties.Bundle b : bundles) {
            IntegratedAppResourceBundleDO bundle = new IntegratedAppResourceBundleDO();
            bundle.setLocale(b.getLocale());
            // Each key from getKeys is paired with getValue(key) in a fresh map. If getValue
            // returns null, the key is still stored, with a null value.
            HashMap keyValueMap = new HashMap();
            String[] keys = b.getKeys();
            for (String key : keys) {
                keyValueMap.put(key, b.getValue(key));
            }
            bundle.setResources(keyValueMap);
            bundleDO[index++] = bundle;
        }
        pluggableComponentDO.setResourceBundles(bundleDO);

        return pluggableComponentDO;
    }

    /**
     * Converts each Param into a PluggableComponentParameterDO and keeps the list order, with one
     * array slot per parameter. Each parameter's display type and option list must be non-null,
     * because equalsIgnoreCase and isEmpty are called on them.
     */
    private static PluggableComponentParameterDO[] getPluggableComponentParameterDOs(List<IntegratedAppApplicationProperties.Param> params) {
        PluggableComponentParameterDO[] paramDO = new PluggableComponentParameterDO[params.size()];
        int index = 0;
        for (IntegratedAppApplicationProperties.Param param : params) {
            paramDO[index] = new PluggableComponentParameterDO();
            paramDO[index].setTitle(param.getTitle());
            paramDO[index].setName(param.getName());
            paramDO[index].setDescription(param.getDescription());
            paramDO[index].setDefaultValue(param.getDefaultvalue());
            paramDO[index].setDisplayType(param.getDisplaytype());
            paramDO[index].setEditable(param.getEditable());
            // Max length is copied only for the TEXT display type, in any letter case ("text",
            // "Text"). For other types the DO keeps its own default max length.
            if (param.getDisplaytype().equalsIgnoreCase("TEXT")) {
                paramDO[index].setMaxLength(param.getMaxlength());
            }
            paramDO[index].setValueType(param.getValuetype());
            paramDO[index].setParamType(param.getParamType());
            List<IntegratedAppApplicationProperties.Param.Option> options = param.getOptions();
            // When a parameter has no options, setOptions is not called, so the DO keeps whatever
            // options value it was built with instead of an empty array.
            if (!options.isEmpty()) {
                PluggableComponentParameterValueDO[] paramValueDO =
                        new PluggableComponentParameterValueDO[options.size()];

                int i = 0;
                for (IntegratedAppApplicationProperties.Param.Option o : options) {
                    PluggableComponentParameterValueDO valueDO = new PluggableComponentParameterValueDO();
                    valueDO.setName(o.getName());
                    valueDO.setValue(o.getValue());
                    paramValueDO[i++] = valueDO;
                }
                paramDO[index].setOptions(paramValueDO);
            }
            index++;
        }
        return paramDO;
    }

    public static PluggableComponentDO getPluggableComponentDO(PluggableComponentLocal componentLocal)
            throws NoSuchObjectException {
        // The null project id is passed on to the integrated application's configuration call.
        return getPluggableComponentDO(componentLocal, null);
    }

    /**
     * Creates and populates a pluggableComponentDO object from the EJB representation
     *
     * @param componentLocal the EJB local component to be mapped to the DO
     * @param projectId      the project passed to the integrated application when its configuration
     *                       parameter values are fetched; may be null
     */
    public static PluggableComponentDO getPluggableComponentDO(PluggableComponentLocal componentLocal, String projectId)
            throws NoSuchObjectException {
        // Copies the scalar columns of the stored component directly. It loads permissions,
        // snippets and resource bundles by the component key, and loads configuration parameters
        // through getPluggableComponentParameterData, which also contacts the integrated
        // application. A finder failure surfaces as NoSuchObjectException.
        PluggableComponentDO pluggableComponentDO = new PluggableComponentDO();
        PluggableComponentKey key = componentLocal.key();
        pluggableComponentDO.setId(key);
        pluggableComponentDO.setName(componentLocal.getName());
        pluggableComponentDO.setBaseurl(componentLocal.getBaseurl());
        pluggableComponentDO.setIconKey(componentLocal.getIconKey());
        pluggableComponentDO.setPrefix(componentLocal.getPrefix());
        pluggableComponentDO.setGourl(componentLocal.getGoUrl());
        pluggableComponentDO.setDescription(componentLocal.getDescription());
        // This step makes a remote call to the integrated application, so building the DO needs
        // that service to be reachable. A RemoteException or IntegratedAppFault raised there
        // becomes SfSystemException.
        pluggableComponentDO.setConfigParameters(getPluggableComponentParameterData(componentLocal, projectId));
        pluggableComponentDO.setEndpoint(componentLocal.getEndPoint());
        pluggableComponentDO.setPrefixinxml(componentLocal.getPrefixInXml());
        pluggableComponentDO.setIsScmRequired(componentLocal.getIsScmRequired());
        pluggableComponentDO.setAdminurl(componentLocal.getAdminUrl());
        pluggableComponentDO.setIsPageComponentRequired(componentLocal.getIsPageComponentRequired());
        pluggableComponentDO.setPceInputType(componentLocal.getPceInputType());
        pluggableComponentDO.setPceResultFormat(componentLocal.getPceResultFormat());
        pluggableComponentDO.setPceDescription(componentLocal.getPceDescription());
        pluggableComponentDO.setPceTitle(componentLocal.getPceTitle());
        pluggableComponentDO.setEnabled(componentLocal.getEnabled());
        pluggableComponentDO.setPermissions(getIntegratedAppPermissions(key));
        pluggableComponentDO.setIdPattern(componentLocal.getIdPattern());
        pluggableComponentDO.setServiceType(componentLocal.getServiceType());
        pluggableComponentDO.setSnippetParameters(getPluggableComponentSnippetDO(key));
        pluggableComponentDO.setResourceBundles(getIntegratedAppResourceBundleDO(key));
        return pluggableComponentDO;

    }

    private static IntegratedAppResourceBundleDO[] getIntegratedAppResourceBundleDO(PluggableComponentKey plugComponentKey)
            throws NoSuchObjectException {
        Collection<PluggableAppMessageResourceLocal> messageResources;
        try {
            // Message resources are looked up by the component's guid. Their grouping into one
            // bundle per locale is done by the public helper below.
            messageResources = PluggableAppMessageResourceUtil.localHome()
                    .findMessageResourceStringsByIntegratedApplication(plugComponentKey.getGuid());
        } catch (FinderException e) {
            // Here the exception carries only the component key, without the finder exception as a
            // cause.
            throw new NoSuchObjectException(plugComponentKey);
        }
        return getIntegratedAppResourceBundleDOs(messageResources);
    }

    /**
     * Loads every snippet of the component by guid. For each snippet it runs another finder for
     * that snippet's parameters, and for each of those parameters one more finder for its option
     * values. The number of lookups therefore grows with snippets times parameters. Snippet
     * parameters keep their stored defaults and are never sent to the remote service.
     */
    private static PluggableComponentSnippetDO[] getPluggableComponentSnippetDO(PluggableComponentKey key)
            throws NoSuchObjectException {
        Collection<PluggableComponentSnippetLocal> snippets = null;
        try {
            snippets = PluggableComponentSnippetUtil.localHome().findPluggableComponentSnippets(key.getGuid());
            PluggableComponentSnippetDO[] componentSnippetDOs = new PluggableComponentSnippetDO[snippets.size()];
            int snippetIndex = 0;

            for (PluggableComponentSnippetLocal snippetLocal : snippets) {
                PluggableComponentSnippetDO plugSnippetDO = new PluggableComponentSnippetDO();
                plugSnippetDO.setId(snippetLocal.key());
                plugSnippetDO.setAppName(snippetLocal.getAppName());
                plugSnippetDO.setAction(snippetLocal.getAction());
                Collection<PluggableComponentParameterLocal> plugCompParamLocal =
                        PluggableComponentParameterUtil.localHome().findSnippetConfigParameters(snippetLocal.key().getGuid());
                int i = 0;
                PluggableComponentParameterDO[] componentParameterDOs =
                        new PluggableComponentParameterDO[plugCompParamLocal.size()];
                for (PluggableComponentParameterLocal paramlocal : plugCompParamLocal) {
                    PluggableComponentParameterDO paramDO = getPluggableComponentParameterDO(paramlocal);
                    componentParameterDOs[i++] = paramDO;
                }
                plugSnippetDO.setConfigParams(componentParameterDOs);
                componentSnippetDOs[snippetIndex++] = plugSnippetDO;
            }
            return componentSnippetDOs;
        } catch (FinderException e) {
            // A FinderException from either the snippet query or a snippet-parameter query is
            // reported against the component's guid, with the cause kept.
            throw new NoSuchObjectException(key.getGuid(), e);
        }
    }

    private static PluggablePermissionDO[] getIntegratedAppPermissions(PluggableComponentKey plugCompKey)
            throws NoSuchObjectException {
        // Permissions are collected into a list and then copied into a typed array. An empty
        // finder result gives a zero-length array.
        List<PluggablePermissionDO> permList = new ArrayList<PluggablePermissionDO>();

        try {
            Collection<PluggablePermissionLocal> permissions = PluggablePermissionUtil.localHome()
                    .findAllPermissions(plugCompKey.getGuid());
            for (PluggablePermissionLocal local : permissions) {
                permList.add(getPluggablePermissionDO(local));
            }
        } catch (FinderException e) {
            throw new NoSuchObjectException(plugCompKey);
        }
        return permList.toArray(new PluggablePermissionDO[permList.size()]);
    }

    /**
     * Loads the component's non-snippet parameters from the store, then asks the integrated
     * application for its configuration parameters for projectId. Each stored parameter whose name
     * exactly equals a returned name takes that returned default value. The first match wins, and
     * parameters with no match keep their stored default. Example: stored "timeout" with default
     * "30" and a returned "timeout" with "60" give a DO default of "60". Output order follows the
     * finder's collection.
     */
    public static PluggableComponentParameterDO[] getPluggableComponentParameterData(PluggableComponentLocal pluggableComponentLocal, String projectId)
            throws NoSuchObjectException {

        Collection<PluggableComponentParameterLocal> plugCompParamLocals;
        try {
            plugCompParamLocals = PluggableComponentParameterUtil.localHome().findNonSnippetConfigParameters
                    (pluggableComponentLocal.getId());
        } catch (FinderException e) {
            throw new NoSuchObjectException(pluggableComponentLocal.getId(), e);
        }

        // The remote call happens only after the finder succeeds, so a component without stored
        // parameters records fails before any remote traffic.
        IntegratedAppServiceHelper serviceHelper = new IntegratedAppServiceHelper(pluggableComponentLocal);

        IntegratedAppConfigParamDO[] iaConfigParamDO;
        try {
            iaConfigParamDO = serviceHelper.callGetConfigurationParameters(projectId);
        } catch (RemoteException e) {
            throw new SfSystemException(e);
        } catch (IntegratedAppFault e) {
            throw new SfSystemException(e);
        }

        PluggableComponentParameterDO[] componentParameterDOs =
                new PluggableComponentParameterDO[plugCompParamLocals.size()];

        int i = 0;
        for (PluggableComponentParameterLocal paramlocal : plugCompParamLocals) {
            PluggableComponentParameterDO paramDO = getPluggableComponentParameterDO(paramlocal);

            // Each stored parameter is compared with every returned entry. The returned array must
            // be non-null, and each stored name must be non-null, because equals is called on it.
            for (IntegratedAppConfigParamDO iaConfig : iaConfigParamDO) {
                if (paramDO.getName().equals(iaConfig.getName())) {
                    paramDO.setDefaultValue(iaConfig.getDefaultValue());
                    break;
                }
            }
            componentParameterDOs[i++] = paramDO;
        }
        return componentParameterDOs;
    }

    /**
     * Builds a parameter DO from a stored parameter entity plus the option values found by the
     * parameter's id. Max length is copied whatever the display type is, and options are always
     * set. With no stored values the options are a zero-length array.
     */
    public static PluggableComponentParameterDO getPluggableComponentParameterDO(PluggableComponentParameterLocal paramlocal)
            throws NoSuchObjectException {
        Collection plugCompParaValuesLocal;
        try {
            plugCompParaValuesLocal = PluggableComponentParameterValueUtil.localHome().findPluggableComponentParameterValues(paramlocal.getId());
        } catch (FinderException e) {
            throw new NoSuchObjectException(paramlocal.getId(), e);
        }
        PluggableComponentParameterDO paramDO = new PluggableComponentParameterDO();
        paramDO.setId(paramlocal.key());

        paramDO.setTitle(paramlocal.getTitle());
        paramDO.setName(paramlocal.getName());
        paramDO.setDescription(paramlocal.getDescription());
        paramDO.setDefaultValue(paramlocal.getDefaultValue());
        paramDO.setDisplayType(paramlocal.getDisplayType());
        paramDO.setValueType(paramlocal.getValueType());
        paramDO.setMaxLength(paramlocal.getMaxLength());
        paramDO.setEditable(paramlocal.getEditable());
        // Records the owning component's id on the parameter DO.
        paramDO.setPlugId(paramlocal.getPluggableComponent());

        PluggableComponentParameterValueDO[] options = new PluggableComponentParameterValueDO[plugCompParaValuesLocal.size()];
        int i = 0;
        PluggableComponentParameterValueLocal valueLocal;
        // The collection is raw, so each element is cast. An element of another type would throw
        // ClassCastException.
        for (Iterator valueItr = plugCompParaValuesLocal.iterator(); valueItr.hasNext();) {
            valueLocal = (PluggableComponentParameterValueLocal) valueItr.next();
            PluggableComponentParameterValueDO localOption = new PluggableComponentParameterValueDO();
            localOption.setName(valueLocal.getName());
            localOption.setValue(valueLocal.getValue());
            // Each option's key is built from the value entity's own id.
            localOption.setId(new PluggableComponentParameterValueKey(valueLocal.getId()));
            options[i++] = localOption;
        }
        paramDO.setOptions(options);
        return paramDO;
    }

    /**
     * Creates a IntegratedAppApplicationProperties from a PluggableComponentDO
     */
    public static IntegratedAppApplicationProperties getApplicationProperties(PluggableComponentDO pluggableComponentDO) {
        // Rebuilds application properties from a DO. The page component and its details are always
        // created, even when no page component is required, so null page-component fields are
        // carried over as nulls. The DO's resource bundle, configuration parameter, permission and
        // snippet arrays must all be non-null, because each is iterated directly.
        IntegratedAppApplicationProperties applicationProperties = new IntegratedAppApplicationProperties();
        applicationProperties.setDescription(pluggableComponentDO.getDescription());
        applicationProperties.setIdPattern(pluggableComponentDO.getIdPattern());
        applicationProperties.setName(pluggableComponentDO.getName());
        // PageComponent and PageComponentDetails are inner classes, so each needs an enclosing
        // instance. That is why they are created through applicationProperties.new and
        // pageComponent.new.
        IntegratedAppApplicationProperties.PageComponent pageComponent = applicationProperties.new PageComponent();
        IntegratedAppApplicationProperties.PageComponent.PageComponentDetails pageCompDetails = pageComponent.new PageComponentDetails();
        pageCompDetails.setDescription(pluggableComponentDO.getPceDescription());
        pageCompDetails.setInputtype(pluggableComponentDO.getPceInputType());
        pageCompDetails.setResultformat(pluggableComponentDO.getPceResultFormat());
        pageCompDetails.setTitle(pluggableComponentDO.getPceTitle());
        pageComponent.setPageComponentDetails(pageCompDetails);
        pageComponent.setRequirePageComponent(pluggableComponentDO.getIsPageComponentRequired());
        applicationProperties.setPageComponent(pageComponent);
        applicationProperties.setPrefix(pluggableComponentDO.getPrefix());
        // The prefix-in-XML field maps back to the require-prefix-project property. Values are
        // copied as stored, so a flag that was lowercased when the DO was built stays lowercase.
        applicationProperties.setRequireprefixproject(pluggableComponentDO.getPrefixinxml());
        applicationProperties.setRequirescmintegration(pluggableComponentDO.getIsScmRequired());

        IntegratedAppResourceBundleDO[] bundleDOs = pluggableComponentDO.getResourceBundles();

        // Each bundle's entries are added one by one. A HashMap-backed resource map has no fixed
        // order, so the entry order can differ from the source order.
        for (IntegratedAppResourceBundleDO bundleDO : bundleDOs) {
            IntegratedAppApplicationProperties.Bundle bundle = applicationProperties.new Bundle();
            bundle.setLocale(bundleDO.getLocale());
            Map<String, String> resources = bundleDO.getResources();
            for (Map.Entry<String, String> entry : resources.entrySet()) {
                bundle.addResource(entry.getKey(), entry.getValue());
            }
            applicationProperties.getBundles().add(bundle);
        }

        // Add the configuration parameters
        applicationProperties.getConfigParams().addAll(
                getConfigurationparameters(pluggableComponentDO.getConfigParameters(), applicationProperties));

        // Add the permissions
        PluggablePermissionDO[] permissionDOs = pluggableComponentDO.getPermissions();
        // Permissions are copied field for field into inner Permission objects owned by the same
        // properties instance.
        for (PluggablePermissionDO permissionDO : permissionDOs) {
            IntegratedAppApplicationProperties.Permission permission = applicationProperties.new Permission();
            permission.setDapMappedTo(permissionDO.getDapMappedTo());
            permission.setName(permissionDO.getPermission());
            permission.setToolAdmin(permissionDO.getIsAdminTool());
            applicationProperties.getPermissions().add(permission);
        }

        // Add the snippets
        PluggableComponentSnippetDO[] snippetDOs = pluggableComponentDO.getSnippetParameters();
        for (PluggableComponentSnippetDO snippetDO : snippetDOs) {
            IntegratedAppApplicationProperties.Snippet snippet = applicationProperties.new Snippet();
            snippet.setAction(snippetDO.getAction());
            snippet.setAppname(snippetDO.getAppName());
            // Snippet parameters use the same helper and the same enclosing instance as top-level
            // parameters.
            snippet.setConfigParams(getConfigurationparameters(snippetDO.getConfigParams(), applicationProperties));
            applicationProperties.getSnippets().add(snippet);
        }

        return applicationProperties;
    }

    /**
     * Converts each parameter DO into a Param owned by the given properties object. Every field,
     * including max length, is copied regardless of display type. Each DO's options must be a
     * non-null array.
     */
    private static List<IntegratedAppApplicationProperties.Param> getConfigurationparameters(PluggableComponentParameterDO[] parameterDOs, IntegratedAppApplicationProperties applicationProperties) {
        List<IntegratedAppApplicationProperties.Param> params = new ArrayList<IntegratedAppApplicationProperties.Param>();
        for (PluggableComponentParameterDO parameterDO : parameterDOs) {
            IntegratedAppApplicationProperties.Param param = applicationProperties.new Param();
            param.setDefaultvalue(parameterDO.getDefaultValue());
            param.setDescription(parameterDO.getDescription());
            param.setDisplaytype(parameterDO.getDisplayType());
            param.setEditable(parameterDO.getEditable());
            param.setMaxlength(parameterDO.getMaxLength());
            param.setName(parameterDO.getName());
            param.setParamType(parameterDO.getParamType());
            param.setTitle(parameterDO.getTitle());
            param.setValuetype(parameterDO.getValueType());
            PluggableComponentParameterValueDO[] valueDOs = parameterDO.getOptions();
            // The options loop needs a non-null array. DOs built by
            // getPluggableComponentParameterDO always have one, possibly of zero length.
            for (PluggableComponentParameterValueDO valueDO : valueDOs) {
                IntegratedAppApplicationProperties.Param.Option option = param.new Option();
                option.setName(valueDO.getName());
                option.setValue(valueDO.getValue());
                param.getOptions().add(option);
            }
            params.add(param);
        }
        return params;
    }


    /**
     * Creates a IntegratedAppDeploymentProperties from a PluggableComponentDO
     */
    public static IntegratedAppDeploymentProperties getDeploymentProperties(PluggableComponentDO pluggableComponentDO) {
        // Copies the deployment fields, including the name. Service type is copied as stored,
        // which is upper-cased when the DO comes from getPluggableComponentDO.
        IntegratedAppDeploymentProperties deploymentProperties = new IntegratedAppDeploymentProperties();
        deploymentProperties.setAdminurl(pluggableComponentDO.getAdminurl());
        deploymentProperties.setBaseurl(pluggableComponentDO.getBaseurl());
        deploymentProperties.setEndpoint(pluggableComponentDO.getEndpoint());
        deploymentProperties.setGourl(pluggableComponentDO.getGourl());
        deploymentProperties.setName(pluggableComponentDO.getName());
        deploymentProperties.setServicetype(pluggableComponentDO.getServiceType());

        return deploymentProperties;
    }

    /**
     * Groups the message resources by locale into one resource bundle per locale.
     */
    public static IntegratedAppResourceBundleDO[] getIntegratedAppResourceBundleDOs(
            Collection<PluggableAppMessageResourceLocal> messageResources) {
        // Groups resources by locale. The first resource seen for a locale creates that locale's
        // map, and later ones add to it. A key repeated within one locale keeps the last value
        // seen. Example: (en,a,1), (fr,a,2), (en,b,3) give en{a=1,b=3} and fr{a=2}. A null locale
        // is a legal HashMap key, so all such resources form a single bundle.
        Map<String, Map> resourceBundles = new HashMap<String, Map>();

        for (PluggableAppMessageResourceLocal resource : messageResources) {
            String locale = resource.getLocale();
            HashMap keyValue = null;
            if (resourceBundles.containsKey(locale)) {
                keyValue = (HashMap) resourceBundles.get(locale);
            } else {
                keyValue = new HashMap();
                resourceBundles.put(locale, keyValue);
            }
            keyValue.put(resource.getKey(), resource.getValue());
        }

        // The array holds one bundle per distinct locale. Its order follows the HashMap's key
        // order, not the input order.
        IntegratedAppResourceBundleDO[] bundleDOs = new IntegratedAppResourceBundleDO[resourceBundles.size()];
        int index = 0;
        String locale;
        for (Iterator it = resourceBundles.keySet().iterator(); it.hasNext();) {
            locale = (String) it.next();
            IntegratedAppResourceBundleDO bundle = new IntegratedAppResourceBundleDO();
            bundle.setLocale(locale);
            bundle.setResources(resourceBundles.get(locale));
            bundleDOs[index] = bundle;
            index++;
        }
        return bundleDOs;
    }


    /**
     * Maps a stored permission into a DO, keeping its key and owning component id.
     */
    public static PluggablePermissionDO getPluggablePermissionDO(PluggablePermissionLocal local) {
        PluggablePermissionDO permissionDO = new PluggablePermissionDO();
        permissionDO.setId(local.key());
        permissionDO.setPlug_id(local.getPlugId());
        // The DAP mapping is copied only when StringUtil.isEmpty says it is not empty. Otherwise
        // the DO keeps its default for that field.
        if (!StringUtil.isEmpty(local.getDapMappedTo())) {
            permissionDO.setDapMappedTo(local.getDapMappedTo());
        }
        permissionDO.setIsAdminTool(local.getIsToolAdmin());
        permissionDO.setPermission(local.getPermission());
        return permissionDO;
    }
}
