/*
 * Validates the deployment and application descriptors of an integrated application before it is
 * created or updated. At the first rule that fails it throws an exception carrying a message key
 * and, for some rules, the offending value. The public validate entry point checks that the names
 * agree, then runs the deployment-descriptor checks and then the application-descriptor checks.
 * Both consult entity finders through the lookup helpers below, so that a base URL, name or prefix
 * already held elsewhere is rejected. A null PluggableComponentLocal means a new component; a
 * non-null one means an update, where name, prefix and per-project flag must not change and the
 * component's own stored record never counts as a clash. The remaining helpers answer existence
 * questions through finders or a query, and validateProjectPrefix writes into a map instead of
 * throwing.
 */
package com.jalvinex.sf.server.apps.pluggable;

import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.server.apps.sfmain.core.ProjectLocal;
import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.clause.EqualityClause;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.pluggable.LinkPluggableComponentFields;
import com.jalvinex.sf.server.services.pluggable.IntegratedApplicationConstants;
import com.jalvinex.sf.server.types.PluggableComponentKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.ejb.FinderException;

import org.apache.commons.lang.StringUtils;

class IntegratedApplicationValidatorUtil {

    private static final Logger smLogger = Logger.getLogger(com.jalvinex.sf.server.apps.pluggable.PluggableComponentHelperBean.class);

    /**
     * Entry point for a new component: passing null makes every uniqueness lookup treat any
     * existing match as a clash and turns on the prefix format, uniqueness and length checks that
     * apply only to new components.
     */
    public static void validate(IntegratedAppDeploymentProperties deplProps, IntegratedAppApplicationProperties appProps)
            throws InvalidDeploymentProperties, InvalidApplicationProperties {
        validate(deplProps, appProps, null);
    }

    /**
     * validates the set of properties, containing both deployment descriptor and application descriptor
     *
     * @param deplProps        deployment descriptor properties
     * @param appProps         application descriptor properties
     * @param pluggableLocal local representation of this object
     * @throws InvalidDeploymentProperties  if any deployment descriptor attributes are incorrect
     * @throws InvalidApplicationProperties if any application descriptor attributes are incorrect
     */
    public static void validate(IntegratedAppDeploymentProperties deplProps, IntegratedAppApplicationProperties appProps,
                                PluggableComponentLocal pluggableLocal)
            throws InvalidDeploymentProperties, InvalidApplicationProperties {

        // The two descriptors must name the same application; a missing name is reported below.
        if (appProps.getName() != null && !appProps.getName().equals(deplProps.getName())) {
            // The comparison is case-sensitive, so an application name "Foo" against a deployment
            // name "foo" fails here. A null application name skips this check and is reported
            // later as errors.name.required.
            throw new InvalidApplicationProperties("error.name.not.match");
        }

        // On update the stored name must equal the incoming one exactly, so renaming through a
        // redeploy is refused before any other field is examined.
        if (pluggableLocal != null && !(pluggableLocal.getName().equals(appProps.getName()))) {
            throw new InvalidApplicationProperties("error.name.cannot.change");
        }

        // Deployment checks run first, so a deployment error is reported even when the application
        // descriptor is also invalid.
        validateIntegratedAppDeployDescriptor(deplProps, pluggableLocal);
        validateIntegratedAppApplicationDescriptor(appProps, pluggableLocal);
    }

    private static void validateIntegratedAppDeployDescriptor(IntegratedAppDeploymentProperties deplProps,
                                                              PluggableComponentLocal pluggableLocal)
            throws InvalidDeploymentProperties {

        // Each required value is trimmed before the emptiness test, so a value made only of spaces
        // counts as missing. The first missing field in this order is the one reported.
        if (deplProps.getName() == null || "".equals(deplProps.getName().trim())) {
            throw new InvalidDeploymentProperties("errors.name.required");
        }
        if (deplProps.getBaseurl() == null || "".equals(deplProps.getBaseurl().trim())) {
            throw new InvalidDeploymentProperties("errors.baseurl.required");
        }
        if (deplProps.getGourl() == null || "".equals(deplProps.getGourl().trim())) {
            throw new InvalidDeploymentProperties("errors.gourl.required");
        }

        if (deplProps.getEndpoint() == null || "".equals(deplProps.getEndpoint().trim())) {
            throw new InvalidDeploymentProperties("errors.endpoint.required");
        }

        // Runs only once all four required fields are present; the base URL is looked up as given,
        // without trimming.
        if (IntegratedApplicationValidatorUtil.isComponentExists(pluggableLocal, deplProps.getBaseurl())) {
            throw new InvalidDeploymentProperties("error.object.already.exists.base.url");
        }

        String servicetype = deplProps.getServicetype();
        // An absent or empty service type is accepted. Otherwise the match is case-insensitive, so
        // "rest" and "Soap" pass, while any other value fails with that value as the message
        // argument.
        if (servicetype != null && !servicetype.equals("")) {
            if (!servicetype.equalsIgnoreCase("REST") &&
                    !servicetype.equalsIgnoreCase("SOAP")) {
                throw new InvalidDeploymentProperties("error.service.type.not.supported",
                        new String[]{servicetype});

            }
        }
    }

    private static void validateIntegratedAppApplicationDescriptor(IntegratedAppApplicationProperties appProps,
                                                                   PluggableComponentLocal pluggableLocal)
            throws InvalidApplicationProperties {

        // Presence checks run in a fixed order and the first failure wins. Page component and
        // config params are only null-checked here, so an empty config parameter list passes.
        if (appProps.getName() == null || "".equals(appProps.getName().trim())) {
            throw new InvalidApplicationProperties("errors.name.required");
        }
        if (appProps.getDescription() == null || "".equals(appProps.getDescription().trim())) {
            throw new InvalidApplicationProperties("errors.description.required");
        }
        if (appProps.getPermissions() == null || appProps.getPermissions().isEmpty()) {
            throw new InvalidApplicationProperties("errors.permission.required");
        }
        if (appProps.getPrefix() == null || "".equals(appProps.getPrefix().trim())) {
            throw new InvalidApplicationProperties("errors.prefix.required");
        }

        if (appProps.getRequireprefixproject() == null || "".equals(appProps.getRequireprefixproject().trim())) {
            throw new InvalidApplicationProperties("errors.require.per.project.prefix.required");
        }
        if (appProps.getRequirescmintegration() == null || "".equals(appProps.getRequirescmintegration().trim())) {
            throw new InvalidApplicationProperties("errors.require.scm.integration.required");
        }
        if (appProps.getPageComponent() == null) {
            throw new InvalidApplicationProperties("errors.page.component.required");
        }
        if (appProps.getConfigParams() == null) {
            throw new InvalidApplicationProperties("errors.config.parameter.required");
        }
        if (IntegratedApplicationValidatorUtil.isComponentNameExists(pluggableLocal, appProps.getName())) {
            throw new InvalidApplicationProperties("error.object.already.exists.name");
        }
        // A comma-separated prefix list cannot be combined with a per-project prefix. The flag is
        // compared exactly, so "AB,CD" with "true" fails, but the same prefix with "TRUE" is not
        // caught here.
        if (appProps.getPrefix().contains(",") && appProps.getRequireprefixproject().equals("true")) {
            throw new InvalidApplicationProperties("error.object.mismatch.condition.prefix.perproject");
        }
        // These checks apply only to new components whose prefix is not per-project: format, then
        // uniqueness among project links, then length. Each test sees the whole prefix string,
        // commas included.
        if (pluggableLocal == null && !(appProps.getRequireprefixproject().equals("true"))) {
            String prefix = appProps.getPrefix();
            if (!IntegratedApplicationConstants.PREFIX_PATTERN.matcher(prefix).matches()) {
                throw new InvalidApplicationProperties("errors.prefix.must.contain.only.alphanumeric",
                        new Object[]{prefix});
            }

            if (IntegratedApplicationValidatorUtil.isProjectPrefixExists(appProps.getPrefix())) {
                throw new InvalidApplicationProperties("error.object.already.exists.prefix");
            }
            checkPrefixLengthValidation(appProps);
        }
        // Update path: the stored prefix and the stored per-project flag must match the incoming
        // values exactly, so neither can be changed by a redeploy.
        if (pluggableLocal != null && !(pluggableLocal.getPrefix().equals(appProps.getPrefix()))) {
            throw new InvalidApplicationProperties("error.prefix.cannot.change");
        }

        if (pluggableLocal != null && !(pluggableLocal.getPrefixInXml().equals(appProps.getRequireprefixproject()))) {
            throw new InvalidApplicationProperties("error.require.per.project.prefix.cannot.change");
        }

        List<IntegratedAppApplicationProperties.Param> configParams = appProps.getConfigParams();
        // Parameters of type "snippet" are skipped entirely, so they need neither a default value
        // nor a value type.
        for (IntegratedAppApplicationProperties.Param param : configParams) {
            if ("snippet".equals(param.getParamType())) {
                continue;
            }

            String title = param.getTitle();
            String valueType = param.getValuetype();
            String value = param.getDefaultvalue() != null ? param.getDefaultvalue().trim() : null;
            int maxLength = param.getMaxlength();
            // A maxlength of 0 falls back to CONFIG_PARAMETER_VALUE_LENGTH. For example, maxlength
            // 20 with a 25-character TEXT default fails with error.parameter.value.maxlength.
            maxLength = maxLength == 0 ? IntegratedApplicationConstants.CONFIG_PARAMETER_VALUE_LENGTH : maxLength;
            // The default is trimmed first, so "  " counts as missing and " 42 " is checked as
            // "42".
            if (value == null || "".equals(value)) {
                throw new InvalidApplicationProperties("error.require.parameter.value",
                        new String[]{title});
            }
            // Only NumberFormatException is caught, so the missing-type and max-length exceptions
            // thrown inside this block pass through unchanged.
            try {
                if (valueType == null || valueType.equals("")) {
                    throw new InvalidApplicationProperties("error.require.parameter.value.type",
                            new String[]{title});
                }
                // Integer and Long are both checked with Long.parseLong, so an Integer default of
                // "3000000000" passes. Float uses Float.parseFloat, which also accepts forms such
                // as "1e3".
                if (valueType.equals("Integer") || valueType.equals("Long")) {
                    Long.parseLong(value);
                } else if (valueType.equals("Float")) {
                    Float.parseFloat(value);
                } else if (param.getDisplaytype().equalsIgnoreCase("TEXT")) {
                    if (value.length() > maxLength) {
                        throw new InvalidApplicationProperties("error.parameter.value.maxlength",
                                new String[]{title});
                    }
                }
            } catch (NumberFormatException e) {
                throw new InvalidApplicationProperties("error.invalid.parameter.value",
                        new String[]{title});
            }
        }

        // Details are demanded only when the flag is exactly "true". The details object and its
        // input type, description, result format and title must then all be non-null.
        if (appProps.getPageComponent().getRequirePageComponent().equals("true")) {
            if (appProps.getPageComponent().getPageComponentDetails() == null || appProps.getPageComponent().getPageComponentDetails()
                    .getInputtype() == null ||
                    appProps.getPageComponent().getPageComponentDetails().getDescription() == null ||
                    appProps.getPageComponent().getPageComponentDetails().getResultformat() == null ||
                    appProps.getPageComponent().getPageComponentDetails().getTitle() == null) {
                throw new InvalidApplicationProperties("error.page.component.details.required");
            }
        }
        // Only the syntax of the id pattern is checked; the compiled pattern is discarded, and the
        // compiler's message becomes the error argument.
        if (appProps.getIdPattern() != null) {
            try {
                Pattern.compile(appProps.getIdPattern());
            } catch (PatternSyntaxException e) {
                throw new InvalidApplicationProperties("error.regex.invalid", new Object[]{e.getMessage()});
            }
        }

        // Permission rules: only the first permission with a default mapping may have one, and
        // that mapping must be "View". A mapped permission may not also be tool-admin, and any
        // later mapped permission fails with invalid.3. Example: [A unmapped, non-admin; B mapped
        // to View] passes; [A alone] fails below with default.not.found; a list of tool-admin
        // permissions only passes.
        boolean hasProjectPerm = false;
        boolean hasDefaultPerm = false;

        for (Iterator iterator = appProps.getPermissions().iterator(); iterator.hasNext();) {
            IntegratedAppApplicationProperties.Permission perm = (IntegratedAppApplicationProperties.Permission) iterator.next();
            String toolAdmin = perm.getToolAdmin();
            // A blank tool-admin value is read as "false". A value that is neither "true" nor
            // "false" (ignoring case) makes the permission count neither as admin nor as a project
            // permission.
            toolAdmin = (toolAdmin == null || toolAdmin.trim().length() == 0) ? "false" : toolAdmin;
            if (perm.getDapMappedTo() != null && toolAdmin.equalsIgnoreCase("true")) {
                throw new InvalidApplicationProperties("error.permission.invalid.1", new Object[]{perm.getName()});
            } else if (!hasDefaultPerm && perm.getDapMappedTo() != null) {
                if ((perm.getDapMappedTo()).equals("View")) {
                    hasProjectPerm = true;
                    hasDefaultPerm = true;
                } else {
                    throw new InvalidApplicationProperties("error.permission.invalid.2", new Object[]{perm.getName()});
                }
            } else if (hasDefaultPerm && perm.getDapMappedTo() != null) {
                throw new InvalidApplicationProperties("error.permission.invalid.3");
            } else if (!hasProjectPerm && toolAdmin.equalsIgnoreCase("false")) {
                hasProjectPerm = true;
            }
        }
        // A project permission without a permission mapped to View is rejected. A list with no
        // project permission needs no default.
        if (hasProjectPerm && !hasDefaultPerm) {
            throw new InvalidApplicationProperties("error.permission.default.not.found");
        }
        // Bundles are optional, but when any are given at least one must be English.
        List bundles = appProps.getBundles();
        boolean englishFound = false;
        if (bundles != null && !bundles.isEmpty()) {
            for (Iterator iter = bundles.iterator(); iter.hasNext();) {
                IntegratedAppApplicationProperties.Bundle bundle = (IntegratedAppApplicationProperties.Bundle) iter.next();
                // Only the language part before the first underscore is kept, and Locale
                // lowercases it, so "en_US" and "EN_GB" both count as English.
                Locale loc = new Locale(bundle.getLocale().split("_")[0]);

                if (loc.getLanguage().equals(java.util.Locale.ENGLISH.getLanguage())) {
                    englishFound = true;
                }
            }
            if (!englishFound) {
                throw new InvalidApplicationProperties("error.bundle.english.not.found");
            }
        }

    }

    /**
     * Returns false when no component has this base URL (FinderException). For a new component
     * (null param) any match is a clash. For an update, a match is a clash only when its guid
     * differs from the component's own.
     */
    public static boolean isComponentExists(PluggableComponentLocal param, String baseUrl) {
        try {
            PluggableComponentLocal tmpParam = PluggableComponentUtil.localHome().findByPluggableComponentUrl(baseUrl);
            if (param == null) {
                return true;
            } else if (!tmpParam.key().getGuid().equals(param.key().getGuid())) {
                return true;
            } else {
                return false;
            }

        } catch (FinderException e) {
            return false;
        }
    }

    /**
     * A single prefix longer than PREFIX_LENGTH fails with that prefix as argument. For a comma
     * list every overlong entry is collected and all are reported together, for example "X,Y" when
     * both X and Y are too long. Entries are not trimmed, so a leading space counts toward the
     * length.
     */
    public static void checkPrefixLengthValidation(IntegratedAppApplicationProperties appProps)
            throws InvalidApplicationProperties {
        String prefix = appProps.getPrefix();
        String longPrefix = "";
        if (!appProps.getPrefix().contains(",") && prefix.length() > IntegratedApplicationConstants.PREFIX_LENGTH) {
            throw new InvalidApplicationProperties("errors.prefix.exceeds.limit", new Object[]{prefix});
        }
        if (appProps.getPrefix().contains(",")) {
            String[] prefixArr = appProps.getPrefix().split(",");
            List lengthyPrefix = new ArrayList();
            for (int ctr = 0; ctr < prefixArr.length; ctr++) {
                if (prefixArr[ctr].length() > IntegratedApplicationConstants.PREFIX_LENGTH) {
                    lengthyPrefix.add(prefixArr[ctr]);
                }
            }
            if (!lengthyPrefix.isEmpty()) {
                longPrefix = StringUtils.join(lengthyPrefix, ",");
                throw new InvalidApplicationProperties("errors.prefix.exceeds.limit", new Object[]{longPrefix});
            }
        }
    }

    /**
     * For a new component, any component with this name is a clash. For an update, the result is
     * false as soon as one match carries the component's own guid, and true otherwise. A
     * FinderException yields false.
     */
    public static boolean isComponentNameExists(PluggableComponentLocal param, String name) {
        try {
            Collection list = PluggableComponentUtil.localHome().findByPluggableComponentName(name);
            if (param == null) {
                if (list.size() > 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                PluggableComponentLocal tmpParam = null;
                for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                    tmpParam = (PluggableComponentLocal) iterator.next();
                    if (tmpParam.key().getGuid().equals(param.key().getGuid())) {
                        return false;
                    }
                }
                return true;
            }
        } catch (FinderException e) {
            return false;
        }
    }

    /**
     * Searches link-component records, the prefixes used within projects, rather than the
     * component records searched by isPrefixExists. An empty result or a FinderException yields
     * false.
     */
    public static boolean isProjectPrefixExists(String prefix) {
        try {

            Collection prefixList = LinkPluggableComponentUtil.localHome().findByLinkPluggableComponentPrefix(prefix);

            if (prefixList.isEmpty()) {
                return false;
            } else {
                return true;
            }

        } catch (FinderException fe) {

            return false;
        }

    }

    /**
     * Searches pluggable component records by prefix; a null or empty result and a FinderException
     * both yield false.
     */
    public static boolean isPrefixExists(String prefix) {

        try {
            Collection plugComponents = PluggableComponentUtil.localHome().findByPluggableComponentPrefix(prefix);
            if (plugComponents == null || plugComponents.isEmpty()) {
                return false;
            } else {
                return true;
            }

        } catch (FinderException fe) {

            return false;
        }
    }

    /**
     * Existence is inferred from the finder returning without a FinderException; the found entity
     * itself is not used.
     */
    public static boolean isPermissionExists(String plugId, String permName) {
        PluggablePermissionLocalHome plugPermHome = PluggablePermissionUtil.localHome();
        try {
            plugPermHome.findByPluggableIdAndPermission(plugId, permName);
            return true;
        } catch (FinderException fe) {
            return false;
        }
    }

    /**
     * An empty or null mapping returns false without calling the finder.
     */
    public static boolean isDefaultPermissionExists(String plugId, String dapMappedTo) {
        PluggablePermissionLocalHome plugPermHome = PluggablePermissionUtil.localHome();
        try {
            if (dapMappedTo == null || dapMappedTo.equals("")) return false;
            plugPermHome.findByPlugIdAndDefaultPerm(plugId, dapMappedTo);
            return true;
        } catch (FinderException fe) {
            return false;
        }
    }

    /**
     * Builds a query on link records filtered by project id and component guid, selecting only the
     * component id; any row means the component is linked to the project.
     */
    public static boolean isAssociatedToProject(ProjectLocal project, PluggableComponentKey pckey) {
        Query query = new Query();
        LinkPluggableComponentFields linkPlugFields = new LinkPluggableComponentFields();
        FieldElement projectId = query.addMember(linkPlugFields.project().id(), "projectId");
        FieldElement plugId = query.addMember(linkPlugFields.pluggableId().id(), "plugid");
        query.addWhere(new EqualityClause(projectId, 0, project.getId()));
        query.addWhere(new EqualityClause(plugId, 0, pckey.getGuid()));
        query.addSelect(plugId);
        List list = query.execute();
        return !list.isEmpty();
    }

    /**
     * Records at most one error per call in errMap instead of throwing, under the key "Prefix".
     */
    public static void validateProjectPrefix(Map errMap, String projectPath, String prefix) {
        if (prefix == null || prefix.equals("")) {
            errMap.put("Prefix", "error.required");
        } else {
            // Checks stop at the first failure in this order: format, then length, then
            // uniqueness. The uniqueness lookup is skipped for project paths starting with
            // "templates." or "pgroups.".
            if (!IntegratedApplicationConstants.PREFIX_PATTERN.matcher(prefix).matches()) {
                errMap.put("Prefix", "errors.prefix.must.contain.only.alphanumeric");
            } else if (prefix.length() > IntegratedApplicationConstants.PREFIX_LENGTH) {
                errMap.put("Prefix", "errors.prefix.exceeds.limit");
            }

            else if (!projectPath.startsWith("templates.") && !projectPath.startsWith("pgroups.")) {
                if (isProjectPrefixExists(prefix)) {
                    errMap.put("Prefix", "errors.prefix.already.exists");

                }
            }
        }

    }


}
