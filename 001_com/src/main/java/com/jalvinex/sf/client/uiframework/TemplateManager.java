package com.jalvinex.sf.client.uiframework;

import java.util.Properties;

import org.apache.velocity.Template;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.RuntimeConstants;
import org.apache.velocity.runtime.log.JdkLogChute;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

/**
 * The web UI's Velocity templates, read from the class path.
 */
public class TemplateManager {

    /**
     * Built on the first getTemplate call and only under the class lock.
     */
    private static VelocityEngine smEngine;

    private TemplateManager() {
    }

    /**
     * @param name the template's class path resource name, for example "ia_application.vm"
     * @throws Exception if there is no such template or it does not parse
     */
    public static synchronized Template getTemplate(String name) throws Exception {
        // smEngine is assigned only after init succeeds, so a failed init leaves it null and the
        // next call tries again.
        if (smEngine == null) {
            Properties properties = new Properties();
            properties.setProperty(RuntimeConstants.RESOURCE_LOADER, "classpath");
            properties.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());
            // Velocity logs as the platform does, through java.util.logging.
            properties.setProperty(RuntimeConstants.RUNTIME_LOG_LOGSYSTEM_CLASS, JdkLogChute.class.getName());
            VelocityEngine engine = new VelocityEngine();
            engine.init(properties);
            smEngine = engine;
        }
        // Templates are read as UTF-8 whatever the platform's default encoding.
        return smEngine.getTemplate(name, "UTF-8");
    }
}
