/*
 * Turns two kinds of XML descriptor into property objects using Apache Commons Digester. Each
 * public parse method builds a fresh validating Digester, installs an entity resolver that accepts
 * only one expected DTD file name, installs the shared error handler, registers the element rules
 * for that descriptor and returns the root object that parsing produced. The application
 * descriptor has nested permissions, a page component, config parameters with options, snippets
 * and resource bundles, each linked to its parent with a set-next rule. The deployment descriptor
 * has only flat child elements of the root.
 */
package com.jalvinex.sf.server.apps.pluggable;

import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.common.util.DtdResolver;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.digester.AbstractObjectCreationFactory;
import org.apache.commons.digester.Digester;
import org.xml.sax.Attributes;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Parser to parse an integrated application descriptor xml file, using Apache Commons Digester.
 */
public class IntegratedApplicationParser
{
    /**
     * Shared by both parse methods, which log the parsed result at info level.
     */
    private final static Logger smLogger = Logger.getLogger(IntegratedApplicationParser.class);

    /**
     * Error handler that ignores warnings and rethrows errors and fatal errors.
     */
    class DigesterErrorHandler implements ErrorHandler {

        /**
         * DigesterErrorHandler Constructors
         */
        DigesterErrorHandler(){
        }

        /**
         * Warning
         * @param exception parse exception
         */
        public void warning(SAXParseException exception)
                throws SAXException {
        }

        /**
         * error
         * @param exception parse exception
         */
        public void error(SAXParseException exception)
                throws SAXException {
            // Rethrowing makes a recoverable error, including a DTD validation failure, stop the
            // parse and propagate out of digester.parse to the caller; warnings, in contrast, are
            // silently dropped.
            throw exception;
        }

        /**
         * fatalError
         * @param exception parse exception
         */
        public void fatalError(SAXParseException exception)
                throws SAXException {
            // Fatal errors such as malformed XML also propagate to the caller unchanged.
            throw exception;
        }

    } // internal class: DigesterErrorHandler

    /*
      Static Constants
    */
    private final static String DEP_DTD = "sf-pluggable-deploy-descriptor_1_0.dtd";
    /**
     * Each resolver compares only the last path segment of the document's system id against one of
     * these names, so the directory or URL in front of the file name does not matter.
     */
    private final static String APP_DTD = "sf-pluggable-application-descriptor_1_0.dtd";

    /**
     * Reads the integrated app descriptor file to get all the configuration details.
     *
     * @param in InputStream for integrated app descriptor file.
     * @return IntegratedAppApplicationProperties object containing all the info of the parsed integrated app
     *         descriptor file.
     * @throws IOException if the integrated app descriptor can't be parsed.
     * @throws SAXException if the integrated app descriptor has improper XML.
     */
    public IntegratedAppApplicationProperties parseApplicationDescriptor (InputStream in)
            throws IOException, SAXException
    {
        // A new Digester is built per call, so rules and object stacks are never shared between
        // parses.
        Digester digester = new Digester();
        digester.setValidating(true);
        // The resolver first lets DtdResolver resolve the entity and then rejects any external
        // entity whose file name is not APP_DTD, which ties the document to the application
        // descriptor DTD.
        digester.setEntityResolver(new DtdResolver()
        {
            public InputSource resolveEntity(String publicId, String systemId)
                    throws SAXException, IOException
            {
                InputSource is = super.resolveEntity(publicId, systemId);
                String systemIdBaseName = systemId.substring(systemId.lastIndexOf('/') + 1);
                if (!systemIdBaseName.equals(APP_DTD))
                {
                    throw new  SAXException("The DTD of Application Descriptor should be "+ APP_DTD);
                }
                return is;
            }
        });
        // Without this handler, validation errors would not end the parse, because setValidating
        // alone does not make them fatal.
        digester.setErrorHandler(new DigesterErrorHandler());

        // Rules must be registered before parse is called, since Digester matches element paths
        // against them while streaming.
        addApplicationDescriptorRules(digester);
        // digester.parse returns the object created for the root element, which
        // addApplicationDescriptorRules configures as IntegratedAppApplicationProperties, so the
        // cast matches that rule.
        IntegratedAppApplicationProperties intAppDef =
            (IntegratedAppApplicationProperties) digester.parse(in);
        smLogger.info("[ Integrated App Application Descriptor: \n" + intAppDef.toString() +"\n ]");
        return intAppDef;
    }

    /**
     * Configuring digester to parse the integrated app descriptor file.
     *
     * @param digester Digester object to be configured to parse the integrated app descriptor.
     * @throws SAXException if the integrated app descriptor file has improper syntax.
     */
    @SuppressWarnings("unchecked")
    private void addApplicationDescriptorRules(Digester digester)
            throws SAXException
    {
        /*
          <integrated-application>
        */
        digester.addObjectCreate("integrated-application", IntegratedAppApplicationProperties.class);
        /*
          <name>
        */
        digester.addBeanPropertySetter("integrated-application/name");
        /*
          <description>
        */
        digester.addBeanPropertySetter("integrated-application/description");
        /*
          <prefix>
        */
        digester.addBeanPropertySetter("integrated-application/prefix");
        /*
          <id-pattern>
        */
        digester.addCallMethod("integrated-application/id-pattern", "setIdPattern", 1);
        // A call parameter with no attribute name takes the element's body text, so setIdPattern
        // receives the text inside id-pattern.
        digester.addCallParam("integrated-application/id-pattern", 0);
        /*
          <require-per-project-prefix>
        */
        digester.addCallMethod("integrated-application/require-per-project-prefix", "setRequireprefixproject", 1);
        digester.addCallParam("integrated-application/require-per-project-prefix", 0);

        /*
          <require-scm-integration>
        */
        digester.addCallMethod("integrated-application/require-scm-integration", "setRequirescmintegration", 1);
        digester.addCallParam("integrated-application/require-scm-integration", 0);
        /*
          <permissions>
          <permission>
        */
        digester.addFactoryCreate("integrated-application/permissions/permission",
                new AbstractObjectCreationFactory()
                {
                    public Object createObject(Attributes attributes) throws Exception
                    {
                        IntegratedAppApplicationProperties iapa = new IntegratedAppApplicationProperties();
                        // Each Permission gets a new, separate IntegratedAppApplicationProperties
                        // as its enclosing instance rather than the root being parsed; it reaches
                        // the root only through the addPermission set-next rule below.
                        return iapa.new Permission();
                    }
                }
        );
        /*
          <name>
        */
        digester.addCallMethod("integrated-application/permissions/permission", "setName", 1);
        digester.addCallParam("integrated-application/permissions/permission", 0);
        /*
          <istoolAdmin>
        */
        digester.addCallMethod("integrated-application/permissions/permission", "setToolAdmin", 1);
        // With an attribute name, the parameter is read from that attribute of the permission
        // element instead of from its body text.
        digester.addCallParam("integrated-application/permissions/permission", 0, "isToolAdmin");
        /*
          <dapMappedTo>
        */
        digester.addCallMethod("integrated-application/permissions/permission", "setDapMappedTo", 1);
        digester.addCallParam("integrated-application/permissions/permission", 0, "dapMappedTo");
        // When a permission element ends, Digester calls addPermission on the object beneath it on
        // the stack, the root properties object, passing the new Permission.
        digester.addSetNext("integrated-application/permissions/permission", "addPermission");
        /*
          <page-component>
        */
        digester.addFactoryCreate("integrated-application/page-component",
                new AbstractObjectCreationFactory()
                {
                    public Object createObject(Attributes attributes) throws Exception
                    {
                        IntegratedAppApplicationProperties iapa = new IntegratedAppApplicationProperties();
                        // The enclosing instance of the PageComponent is again a throwaway object;
                        // the component is attached to the root only by setPageComponent.
                        return iapa.new PageComponent();
                    }
                }
        );
        /*
          <requirePageComponent>
        */
        digester.addCallMethod("integrated-application/page-component/require-page-component",
                "setRequirePageComponent", 1);
        digester.addCallParam("integrated-application/page-component/require-page-component", 0);
        // Set-next fires at the end of page-component, after any nested page-component-details has
        // already been attached to this PageComponent.
        digester.addSetNext("integrated-application/page-component", "setPageComponent");

        /*
          <page-component-details>
        */
        digester.addFactoryCreate("integrated-application/page-component/page-component-details",
                new AbstractObjectCreationFactory()
                {
                    public Object createObject(Attributes attributes) throws Exception
                    {
                        IntegratedAppApplicationProperties iapa = new IntegratedAppApplicationProperties();
                        IntegratedAppApplicationProperties.PageComponent ipc = iapa.new PageComponent();
                        // PageComponentDetails is an inner class of PageComponent, so a temporary
                        // PageComponent is built only to serve as its enclosing instance.
                        return ipc.new PageComponentDetails();
                    }
                }
        );
        /*
          <inputtype>
        */
        digester.addBeanPropertySetter("integrated-application/page-component/page-component-details/inputtype");
        /*
          <resultformat>
        */
        digester.addBeanPropertySetter("integrated-application/page-component/page-component-details/resultformat");
        /*
          <description>
        */
        digester.addBeanPropertySetter("integrated-application/page-component/page-component-details/description");
        /*
          <title>
        */
        digester.addBeanPropertySetter("integrated-application/page-component/page-component-details/title");

        // At the end of page-component-details, the PageComponent beneath it on the stack receives
        // the details object through setPageComponentDetails.
        digester.addSetNext("integrated-application/page-component/page-component-details",
                "setPageComponentDetails");
        /*
          <config-parameters>
          <param>
        */
        digester.addFactoryCreate("integrated-application/config-parameters/param",
                new AbstractObjectCreationFactory()
                {
                    public Object createObject(Attributes attributes) throws Exception
                    {
                        IntegratedAppApplicationProperties iapa = new IntegratedAppApplicationProperties();
                        return iapa.new Param();
                    }
                }
        );
        /*
          <title>
        */
        digester.addBeanPropertySetter("integrated-application/config-parameters/param/title");
        /*
          <name>
        */
        digester.addBeanPropertySetter("integrated-application/config-parameters/param/name");
        /*
          <description>
        */
        digester.addBeanPropertySetter("integrated-application/config-parameters/param/description");
        /*
          <defaultvalue>
        */
        digester.addBeanPropertySetter("integrated-application/config-parameters/param/defaultvalue");
        /*
          <displaytype>
        */
        digester.addBeanPropertySetter("integrated-application/config-parameters/param/displaytype");
        // displaytype creates no object of its own, so its attributes are copied onto the Param at
        // the top of the stack, while its body text goes to the displaytype property set just
        // above.
        digester.addSetProperties("integrated-application/config-parameters/param/displaytype");
        // Top-level config parameters are added to the root with addConfigParam, whereas snippet
        // parameters further down use addConfigParameter on the Snippet.
        digester.addSetNext("integrated-application/config-parameters/param", "addConfigParam");
        /*
          <option>
         */
        digester.addFactoryCreate("integrated-application/config-parameters/param/option",
                new AbstractObjectCreationFactory()
                {
                    public Object createObject(Attributes attributes) throws Exception
                    {
                        IntegratedAppApplicationProperties iapa = new IntegratedAppApplicationProperties();
                        IntegratedAppApplicationProperties.Param param = iapa.new Param();
                        // Option is an inner class of Param, so a temporary Param built on a
                        // temporary root serves only as its enclosing instance.
                        return param.new Option();
                    }
                }
        );
        /*
          <value>
         */
        digester.addCallMethod("integrated-application/config-parameters/param/option", "setValue", 1);
        // setValue takes the option element's body text, and setName below takes its name
        // attribute.
        digester.addCallParam("integrated-application/config-parameters/param/option", 0);
        /*
          <name>
         */
        digester.addCallMethod("integrated-application/config-parameters/param/option", "setName", 1);
        digester.addCallParam("integrated-application/config-parameters/param/option", 0 , "name");

        // Each option is handed to its enclosing Param through addOption when the option element
        // ends.
        digester.addSetNext("integrated-application/config-parameters/param/option", "addOption");
        /*
          <editable>
        */
        digester.addBeanPropertySetter("integrated-application/config-parameters/param/editable");
        /*
          <snippets>
          <snippet>
        */
        digester.addFactoryCreate("integrated-application/snippets/snippet",
                new AbstractObjectCreationFactory()
                {
                    public Object createObject(Attributes attributes) throws Exception
                    {
                        IntegratedAppApplicationProperties iapa = new IntegratedAppApplicationProperties();
                        return iapa.new Snippet();
                    }
                }
        );
        /*
          <appname>
        */
        digester.addBeanPropertySetter("integrated-application/snippets/snippet/appname");
        /*
          <action>
        */
        digester.addBeanPropertySetter("integrated-application/snippets/snippet/action");
        // Each snippet is added to the root with addSnippet when its element ends, so its nested
        // parameters have already been attached to it by then.
        digester.addSetNext("integrated-application/snippets/snippet", "addSnippet");
        /*
	          <config-parameters>
	          <param>
	        */
        digester.addFactoryCreate("integrated-application/snippets/snippet/config-parameters/param",
                new AbstractObjectCreationFactory()
                {
                    public Object createObject(Attributes attributes) throws Exception
                    {
                        IntegratedAppApplicationProperties iapa = new IntegratedAppApplicationProperties();
                        return iapa.new Param();
                    }
                }
        );
        /*
          <title>
        */
        digester.addBeanPropertySetter("integrated-application/snippets/snippet/config-parameters/param/title");
        /*
          <name>
        */
        digester.addBeanPropertySetter("integrated-application/snippets/snippet/config-parameters/param/name");
        /*
          <description>
        */
        digester.addBeanPropertySetter("integrated-application/snippets/snippet/config-parameters/param/description");
        /*
          <defaultvalue>
        */
        digester.addBeanPropertySetter("integrated-application/snippets/snippet/config-parameters/param/defaultvalue");
        /*
          <displaytype>
        */
        digester.addBeanPropertySetter("integrated-application/snippets/snippet/config-parameters/param/displaytype");
        // As with top-level parameters, attributes of displaytype are applied to the enclosing
        // Param object.
        digester.addSetProperties("integrated-application/snippets/snippet/config-parameters/param/displaytype");
        // The object beneath the Param here is a Snippet, so addConfigParameter is called on the
        // Snippet and not on the root.
        digester.addSetNext("integrated-application/snippets/snippet/config-parameters/param",
                "addConfigParameter");
        /*
	         <option>
	        */
        digester.addFactoryCreate("integrated-application/snippets/snippet/config-parameters/param/option",
                new AbstractObjectCreationFactory()
                {
                    public Object createObject(Attributes attributes) throws Exception
                    {
                        IntegratedAppApplicationProperties iapa = new IntegratedAppApplicationProperties();
                        IntegratedAppApplicationProperties.Param param = iapa.new Param();
                        // These rules duplicate the top-level option rules under the snippet path;
                        // the Option still attaches to its Param through addOption.
                        return param.new Option();
                    }
                }
        );
        /*
          <value>
        */
        digester.addCallMethod("integrated-application/snippets/snippet/config-parameters/param/option", "setValue",
                1);
        digester.addCallParam("integrated-application/snippets/snippet/config-parameters/param/option", 0);
        /*
	          <name>
	        */
        digester.addCallMethod("integrated-application/snippets/snippet/config-parameters/param/option", "setName",
                1);
        digester.addCallParam("integrated-application/snippets/snippet/config-parameters/param/option", 0 , "name");

        digester.addSetNext("integrated-application/snippets/snippet/config-parameters/param/option", "addOption");

        /*
         * <bundles>
         * <bundle>
        */
        digester.addFactoryCreate("integrated-application/bundles/bundle",
                new AbstractObjectCreationFactory()
                {
                    public Object createObject(Attributes attributes) throws Exception
                    {
                        IntegratedAppApplicationProperties iapa = new IntegratedAppApplicationProperties();
                        return iapa.new Bundle();
                    }
                }
        );
        // Attributes of the bundle element are copied onto the Bundle's matching bean properties.
        digester.addSetProperties("integrated-application/bundles/bundle");
        // key creates no object, so addResource is called on the Bundle at the top of the stack
        // with two arguments: the key's name attribute as the first and its body text as the
        // second.
        digester.addCallMethod("integrated-application/bundles/bundle/key", "addResource", 2);
        digester.addCallParam("integrated-application/bundles/bundle/key", 0, "name");
        digester.addCallParam("integrated-application/bundles/bundle/key", 1);
        
        // When a bundle element ends, after all its keys have been added, the Bundle is handed to
        // the root through addBundle.
        digester.addSetNext("integrated-application/bundles/bundle", "addBundle");
    }

    /**
     * Reads the integrated app deployment descriptor file to get all the configuration details
     *
     * @param in InputStream for integrated app deployment descriptor file
     * @return  IntegratedAppDeploymentProperties object containing all the info of the parsed integrated app
     *                  deployment descriptor file.
     * @throws IOException if the integrated app deployment descriptor can't be parsed.
     * @throws SAXException if the integrated app deployment descriptor has improper XML.
     */
    public IntegratedAppDeploymentProperties parseDeploymentDescriptor (InputStream in)
            throws IOException, SAXException
    {
        // Same setup as parseApplicationDescriptor, but with the deployment rules and a resolver
        // that accepts only DEP_DTD.
        Digester digester = new Digester();
        digester.setValidating(true);
        digester.setEntityResolver(new DtdResolver()
        {
            public InputSource resolveEntity(String publicId, String systemId)
                    throws SAXException, IOException
            {
                // The base name is taken the same way as in the application resolver, so an
                // application descriptor DTD given to this method is rejected with a SAXException.
                InputSource is = super.resolveEntity(publicId, systemId);
                String systemIdBaseName = systemId.substring(systemId.lastIndexOf('/') + 1);
                if (!systemIdBaseName.equals(DEP_DTD))
                {
                    throw new  SAXException("The DTD of Deploy Descriptor should be "+ DEP_DTD);
                }
                return is;
            }
        });
        // Validation errors in the deployment descriptor likewise stop the parse.
        digester.setErrorHandler(new DigesterErrorHandler());

        addDeploymentDescriptorRules(digester);
        // The cast relies on addDeploymentDescriptorRules creating
        // IntegratedAppDeploymentProperties for the root element.
        IntegratedAppDeploymentProperties intAppDepDef =
                (IntegratedAppDeploymentProperties) digester.parse(in);
        // The logged text comes from the result's own toString.
        smLogger.info("[ Integrated Application Deployment Descriptor: \n" + intAppDepDef.toString() +"\n ]");
        return intAppDepDef;
    }

    /**
     * Configuring digester to parse the integrated app deployment descriptor file
     *
     * @param digester Digester object to be configured to parse the integrated app deployment descriptor
     * @throws SAXException if the integrated app deployment descriptor file has improper syntax.
     */
    private void addDeploymentDescriptorRules(Digester digester)
            throws SAXException
    {
        /*
         * <integrated-application>
        */
        digester.addObjectCreate("integrated-application", IntegratedAppDeploymentProperties.class);
        /*
          <name>
        */
        digester.addBeanPropertySetter("integrated-application/name");
        /*
          <baseurl>
        */
        digester.addBeanPropertySetter("integrated-application/baseurl");
        /*
          <gourl>
        */
        digester.addBeanPropertySetter("integrated-application/gourl");
        /*
          <endpoint>
        */
        digester.addBeanPropertySetter("integrated-application/endpoint");
        /*
          <servicetype>
        */
        digester.addBeanPropertySetter("integrated-application/servicetype");
        /*
          <adminurl>
        */
        digester.addBeanPropertySetter("integrated-application/adminurl");
    }
}
