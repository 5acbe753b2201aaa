/*
 * Stands in for the application server's integrated application session bean, as far as the
 * server's other parts (StandInPluggableComponents) use it: it hands them the checks of this
 * package's validator.
 */
package com.jalvinex.sf.server.apps.pluggable;

import com.jalvinex.sf.server.apps.sfmain.core.ProjectLocal;
import com.jalvinex.sf.server.types.PluggableComponentKey;

import java.util.Map;

public class PluggableComponentHelperBean {

    private PluggableComponentHelperBean() {
    }

    /**
     * @param existing the stored application the descriptors are for, or null for a new one
     */
    public static void validate(IntegratedAppDeploymentProperties deployment,
            IntegratedAppApplicationProperties application, PluggableComponentLocal existing)
            throws InvalidDeploymentProperties, InvalidApplicationProperties {
        IntegratedApplicationValidatorUtil.validate(deployment, application, existing);
    }

    public static boolean isAssociatedToProject(ProjectLocal project, PluggableComponentKey key) {
        return IntegratedApplicationValidatorUtil.isAssociatedToProject(project, key);
    }

    /** Puts the refusal of a project's prefix, if any, into the map. */
    public static void validateProjectPrefix(Map refusals, String projectPath, String prefix) {
        IntegratedApplicationValidatorUtil.validateProjectPrefix(refusals, projectPath, prefix);
    }
}
