/*
 * Builds two XML descriptor strings for one integrated app by looking up its stored data through
 * the pluggable-components API stub and merging that data into two Velocity templates.
 * getIntegratedApplicationDescriptors fills a single VelocityContext and then calls
 * generateXmlString once per template name, so both templates see the same "plugDO", "iterator"
 * and "esc" entries. Lookup failures and template failures both reach the caller as
 * SfSystemException.
 */
package com.jalvinex.sf.client.apps.pluggable;

import com.jalvinex.sf.client.uiframework.TemplateManager;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.pluggable.PluggableComponents;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentDO;
import com.jalvinex.sf.server.types.PluggableComponentKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.StringWriter;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.tools.generic.EscapeTool;
import org.apache.velocity.tools.generic.IteratorTool;

/**
 * Generate the XML descriptor files for the integrated applications to be
 * deployed.
 *
 */
public class IntegratedAppXmlGenerator  {

    public String[] getIntegratedApplicationDescriptors(UserSessionKey userSessionKey, String plugId) {
    	
        PluggableComponents pluggableComponent = (PluggableComponents)ClientSideApiStubFactory.getClientSideApiStub(PluggableComponents.class);
    
        PluggableComponentKey plugKey = null;
        PluggableComponentDO plugDO = null;
        try {
        	// With a null plugId no lookup is made, and "plugDO" goes into the context as null.
        	if (plugId != null) {
        		plugKey = new PluggableComponentKey(plugId);
        		plugDO = pluggableComponent.getPluggableAppData(userSessionKey, plugKey);
        	}
        } catch (NoSuchObjectException e) {
        	// plugKey is set by this point, since the exception can only come from the lookup made
        	// after the key is built.
        	throw new SfSystemException("Cannot find Integrated App with key: " + plugKey.getGuid());
        }
        
        VelocityContext context = new VelocityContext();
        context.put("plugDO", plugDO);
        context.put("iterator", new IteratorTool());
        context.put("esc", new EscapeTool());
        
        // Slot 0 holds the ia_application.vm output and slot 1 the ia_deploy.vm output, an order
        // fixed by the two lines below.
        String[] generatedXml = new String[2];
        generatedXml[0] = generateXmlString(context, "ia_application.vm");
        generatedXml[1] = generateXmlString(context, "ia_deploy.vm");
        
        return generatedXml;
    }
    
    private String generateXmlString(VelocityContext context, String templateName){
        StringWriter intAppXML = new StringWriter();
        try {
            // Any exception from loading or merging the template, checked or not, is wrapped so
            // the caller sees only SfSystemException.
            Template template = TemplateManager.getTemplate(templateName);
            template.merge(context, intAppXML);
        }
        catch (Exception ex) {
            throw new SfSystemException(ex);
        }      
        return intAppXML.toString();
    }
}
