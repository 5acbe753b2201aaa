/*
 * Calls each operation of the IntegratedAppSoap port once, in a fixed sequence, and prints what
 * comes back. main first settles the WSDL location, using IntegratedAppService.WSDL_LOCATION or a
 * file or URL given in args[0]. It then builds an IntegratedAppService and one port proxy, which
 * all twenty calls share. Each call runs in its own brace block, so the local names never clash,
 * and sends an empty token and a null request. An IntegratedAppFault is printed and the run moves
 * on to the next call; any other exception leaves main at once, skipping the remaining calls and
 * the final System.exit.
 */
package com.galroto.teamforge.ia;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

/**
 * Final, with a private constructor, so the class is never instantiated or extended; its only
 * entry point is the static main.
 */
final public class IntegratedAppSoap_IntegratedAppSOAP_Client {

    /**
     * Same namespace and local name as IntegratedAppService.SERVICE; it is passed explicitly to
     * the two-argument constructor below.
     */
    private static final QName SERVICE_NAME = new QName("http://www.collab.net/teamforge/integratedapp", "IntegratedAppService");

    private IntegratedAppSoap_IntegratedAppSOAP_Client() {
    }

    /**
     * Declared to throw Exception, so a WebServiceException or runtime error from any port call is
     * not caught here and propagates out of main.
     */
    public static void main(String[] args)
        throws java.lang.Exception
    {
        // The default location stays in effect when no usable argument is given, and it is null if
        // IntegratedAppService could not build its URL.
        URL wsdlURL = IntegratedAppService.WSDL_LOCATION;
        // An argument is used only when it is present, non-null and non-empty; anything else keeps
        // the default.
        if (args.length > 0 && args[0] != null && !"".equals(args[0])) { 
            File wsdlFile = new File(args[0]);
            try {
                // An existing path takes priority over URL parsing: for example, wsdl/local.wsdl,
                // if that file exists, becomes an absolute file: URL through toURI.
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    // A string that is not an existing file must parse as a full URL with a
                    // protocol. A missing plain path such as other.wsdl has no protocol, so it
                    // throws MalformedURLException and leaves the default in place.
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
                // The failure is only printed; execution continues with whatever wsdlURL held
                // before, so a bad argument silently falls back to the default.
                e.printStackTrace();
            }
        }
      
        // A WSDL problem surfaces here or in getIntegratedAppSOAP, outside any try, so it ends
        // main before the first operation is invoked.
        IntegratedAppService ss = new IntegratedAppService(wsdlURL, SERVICE_NAME);
        // One proxy serves every call below, and no other state passes between the calls, so their
        // order only decides the order of the printed output.
        IntegratedAppSoap port = ss.getIntegratedAppSOAP();  
        
        {
        System.out.println("Invoking getPageComponentParameters...");
        // Every block passes an empty token and a null request exactly as declared, so each
        // outcome depends on how the server treats that input.
        java.lang.String _getPageComponentParameters_oneTimeToken = "";
        com.galroto.teamforge.ia.GetPageComponentParametersRequest _getPageComponentParameters_request = null;
        try {
            // The response is printed through string concatenation, so the output shows whatever
            // its toString gives, or null if the port returns null.
            com.galroto.teamforge.ia.GetPageComponentParametersResponse _getPageComponentParameters__return = port.getPageComponentParameters(_getPageComponentParameters_oneTimeToken, _getPageComponentParameters_request);
            System.out.println("getPageComponentParameters.result=" + _getPageComponentParameters__return);


        } catch (IntegratedAppFault e) { 
            // Only IntegratedAppFault is caught; after it is printed, control leaves the block and
            // the next operation still runs.
            System.out.println("Expected exception: IntegratedAppFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking scmPostCommit...");
        java.lang.String _scmPostCommit_oneTimeToken = "";
        com.galroto.teamforge.ia.SCMPostCommitRequest _scmPostCommit_request = null;
        try {
            // scmPostCommit returns nothing, so success shows only the Invoking line, with no
            // result line after it.
            port.scmPostCommit(_scmPostCommit_oneTimeToken, _scmPostCommit_request);


        } catch (IntegratedAppFault e) { 
            System.out.println("Expected exception: IntegratedAppFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking search...");
        java.lang.String _search_oneTimeToken = "";
        com.galroto.teamforge.ia.SearchRequest _search_request = null;
        try {
            // SearchResponse is printed the same way as the first result; a null response prints
            // as search.result=null.
            com.galroto.teamforge.ia.SearchResponse _search__return = port.search(_search_oneTimeToken, _search_request);
            System.out.println("search.result=" + _search__return);


        } catch (IntegratedAppFault e) { 
            System.out.println("Expected exception: IntegratedAppFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking scmPreCommit...");
        java.lang.String _scmPreCommit_oneTimeToken = "";
        com.galroto.teamforge.ia.SCMPreCommitRequest _scmPreCommit_request = null;
        try {
            // Unlike scmPostCommit earlier, scmPreCommit returns a response, so this block prints
            // a result line on success.
            com.galroto.teamforge.ia.SCMPreCommitResponse _scmPreCommit__return = port.scmPreCommit(_scmPreCommit_oneTimeToken, _scmPreCommit_request);
            System.out.println("scmPreCommit.result=" + _scmPreCommit__return);


        } catch (IntegratedAppFault e) { 
            System.out.println("Expected exception: IntegratedAppFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking editProjectConfiguration...");
        java.lang.String _editProjectConfiguration_oneTimeToken = "";
        com.galroto.teamforge.ia.EditProjectConfigurationRequest _editProjectConfiguration_request = null;
        try {
            // As with every void call here, success is silent; the only output besides the
            // Invoking line is a printed fault or an escaping exception.
            port.editProjectConfiguration(_editProjectConfiguration_oneTimeToken, _editProjectConfiguration_request);


        } catch (IntegratedAppFault e) { 
            System.out.println("Expected exception: IntegratedAppFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking validateParametersForTemplatizedProject...");
        java.lang.String _validateParametersForTemplatizedProject_oneTimeToken = "";
        com.galroto.teamforge.ia.ValidateParametersForTemplatizedProjectRequest _validateParametersForTemplatizedProject_request = null;
        try {
            port.validateParametersForTemplatizedProject(_validateParametersForTemplatizedProject_oneTimeToken, _validateParametersForTemplatizedProject_request);


        } catch (IntegratedAppFault e) { 
            // e.toString() gives the exception's class name followed by its message, if it has
            // one.
            System.out.println("Expected exception: IntegratedAppFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking deleteProjectConfiguration...");
        java.lang.String _deleteProjectConfiguration_oneTimeToken = "";
        com.galroto.teamforge.ia.DeleteProjectConfigurationRequest _deleteProjectConfiguration_request = null;
        try {
            // A fault here is caught inside this block, so getProjectId below is still called.
            port.deleteProjectConfiguration(_deleteProjectConfiguration_oneTimeToken, _deleteProjectConfiguration_request);


        } catch (IntegratedAppFault e) { 
            System.out.println("Expected exception: IntegratedAppFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking getProjectId...");
        java.lang.String _getProjectId_oneTimeToken = "";
        com.galroto.teamforge.ia.GetProjectIdRequest _getProjectId_request = null;
        try {
            // The returned GetProjectIdResponse is printed whole; this client reads no field out
            // of it.
            com.galroto.teamforge.ia.GetProjectIdResponse _getProjectId__return = port.getProjectId(_getProjectId_oneTimeToken, _getProjectId_request);
            System.out.println("getProjectId.result=" + _getProjectId__return);


        } catch (IntegratedAppFault e) { 
            System.out.println("Expected exception: IntegratedAppFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking detailedScmPreCommit...");
        java.lang.String _detailedScmPreCommit_oneTimeToken = "";
        com.galroto.teamforge.ia.DetailedSCMPreCommitRequest _detailedScmPreCommit_request = null;
        try {
            // The detailed pre-commit call returns a DetailedSCMPreCommitResponse and prints it;
            // the detailed post-commit call further down returns nothing.
            com.galroto.teamforge.ia.DetailedSCMPreCommitResponse _detailedScmPreCommit__return = port.detailedScmPreCommit(_detailedScmPreCommit_oneTimeToken, _detailedScmPreCommit_request);
            System.out.println("detailedScmPreCommit.result=" + _detailedScmPreCommit__return);


        } catch (IntegratedAppFault e) { 
            System.out.println("Expected exception: IntegratedAppFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking getConfigurationParameters...");
        java.lang.String _getConfigurationParameters_oneTimeToken = "";
        com.galroto.teamforge.ia.GetConfigurationParametersRequest _getConfigurationParameters_request = null;
        try {
            // Printed like the other responses; no result is fed into a later call, each block
            // builds its own arguments.
            com.galroto.teamforge.ia.GetConfigurationParametersResponse _getConfigurationParameters__return = port.getConfigurationParameters(_getConfigurationParameters_oneTimeToken, _getConfigurationParameters_request);
            System.out.println("getConfigurationParameters.result=" + _getConfigurationParameters__return);


        } catch (IntegratedAppFault e) { 
            System.out.println("Expected exception: IntegratedAppFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking updateUser...");
        java.lang.String _updateUser_oneTimeToken = "";
        com.galroto.teamforge.ia.UpdateUserRequest _updateUser_request = null;
        try {
            // updateUser returns nothing; only a fault or an escaping exception shows that
            // something went wrong.
            port.updateUser(_updateUser_oneTimeToken, _updateUser_request);


        } catch (IntegratedAppFault e) { 
            System.out.println("Expected exception: IntegratedAppFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking getTemplateContent...");
        java.lang.String _getTemplateContent_oneTimeToken = "";
        com.galroto.teamforge.ia.GetTemplateContentRequest _getTemplateContent_request = null;
        try {
            // A null return from the proxy is not treated specially; it simply prints as null.
            com.galroto.teamforge.ia.GetTemplateContentResponse _getTemplateContent__return = port.getTemplateContent(_getTemplateContent_oneTimeToken, _getTemplateContent_request);
            System.out.println("getTemplateContent.result=" + _getTemplateContent__return);


        } catch (IntegratedAppFault e) { 
            System.out.println("Expected exception: IntegratedAppFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking pageComponentContent...");
        java.lang.String _pageComponentContent_oneTimeToken = "";
        com.galroto.teamforge.ia.PageComponentContentRequest _pageComponentContent_request = null;
        try {
            // Same pattern: empty token, null request, result printed, IntegratedAppFault reported
            // and skipped.
            com.galroto.teamforge.ia.PageComponentContentResponse _pageComponentContent__return = port.pageComponentContent(_pageComponentContent_oneTimeToken, _pageComponentContent_request);
            System.out.println("pageComponentContent.result=" + _pageComponentContent__return);


        } catch (IntegratedAppFault e) { 
            System.out.println("Expected exception: IntegratedAppFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking createProjectConfiguration...");
        java.lang.String _createProjectConfiguration_oneTimeToken = "";
        com.galroto.teamforge.ia.CreateProjectConfigurationRequest _createProjectConfiguration_request = null;
        try {
            // createProjectConfiguration returns nothing, so no result line follows on success.
            port.createProjectConfiguration(_createProjectConfiguration_oneTimeToken, _createProjectConfiguration_request);


        } catch (IntegratedAppFault e) { 
            System.out.println("Expected exception: IntegratedAppFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking createTemplatizedProjectConfiguration...");
        java.lang.String _createTemplatizedProjectConfiguration_oneTimeToken = "";
        com.galroto.teamforge.ia.CreateTemplatizedProjectConfigurationRequest _createTemplatizedProjectConfiguration_request = null;
        try {
            // Void like createProjectConfiguration; its own request type is still passed as null.
            port.createTemplatizedProjectConfiguration(_createTemplatizedProjectConfiguration_oneTimeToken, _createTemplatizedProjectConfiguration_request);


        } catch (IntegratedAppFault e) { 
            System.out.println("Expected exception: IntegratedAppFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking getTemplateMetadata...");
        java.lang.String _getTemplateMetadata_oneTimeToken = "";
        com.galroto.teamforge.ia.GetTemplateMetadataRequest _getTemplateMetadata_request = null;
        try {
            // GetTemplateMetadataResponse is printed through its toString, like every other
            // result.
            com.galroto.teamforge.ia.GetTemplateMetadataResponse _getTemplateMetadata__return = port.getTemplateMetadata(_getTemplateMetadata_oneTimeToken, _getTemplateMetadata_request);
            System.out.println("getTemplateMetadata.result=" + _getTemplateMetadata__return);


        } catch (IntegratedAppFault e) { 
            System.out.println("Expected exception: IntegratedAppFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking detailedScmPostCommit...");
        java.lang.String _detailedScmPostCommit_oneTimeToken = "";
        com.galroto.teamforge.ia.DetailedSCMPostCommitRequest _detailedScmPostCommit_request = null;
        try {
            // The detailed post-commit variant is void, unlike detailedScmPreCommit, so success
            // adds no output.
            port.detailedScmPostCommit(_detailedScmPostCommit_oneTimeToken, _detailedScmPostCommit_request);


        } catch (IntegratedAppFault e) { 
            System.out.println("Expected exception: IntegratedAppFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking getTitle...");
        java.lang.String _getTitle_oneTimeToken = "";
        com.galroto.teamforge.ia.GetTitleRequest _getTitle_request = null;
        try {
            // GetTitleResponse is printed directly; an empty token is sent here as in every block.
            com.galroto.teamforge.ia.GetTitleResponse _getTitle__return = port.getTitle(_getTitle_oneTimeToken, _getTitle_request);
            System.out.println("getTitle.result=" + _getTitle__return);


        } catch (IntegratedAppFault e) { 
            System.out.println("Expected exception: IntegratedAppFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking createUser...");
        java.lang.String _createUser_oneTimeToken = "";
        com.galroto.teamforge.ia.CreateUserRequest _createUser_request = null;
        try {
            // createUser returns nothing; a fault is printed and the run continues to
            // createTemplate.
            port.createUser(_createUser_oneTimeToken, _createUser_request);


        } catch (IntegratedAppFault e) { 
            System.out.println("Expected exception: IntegratedAppFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking createTemplate...");
        java.lang.String _createTemplate_oneTimeToken = "";
        com.galroto.teamforge.ia.CreateTemplateRequest _createTemplate_request = null;
        try {
            // This is the final operation; a fault here is printed and control still reaches
            // System.exit.
            port.createTemplate(_createTemplate_oneTimeToken, _createTemplate_request);


        } catch (IntegratedAppFault e) { 
            System.out.println("Expected exception: IntegratedAppFault has occurred.");
            System.out.println(e.toString());
        }
        }

        // Reached only when no exception escaped the blocks above. It exits with status 0 even if
        // some calls printed faults, and it also stops the JVM if the web-service runtime left
        // non-daemon threads running.
        System.exit(0);
    }

}
