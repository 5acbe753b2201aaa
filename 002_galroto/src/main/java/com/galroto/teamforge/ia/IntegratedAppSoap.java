/*
 * Declares the SOAP port of the integrated application contract for JAX-WS, in the contract's
 * namespace. With the bare parameter style, each request object is the whole SOAP body element,
 * named by its @WebParam. The one-time token travels separately as the OneTimeToken header, and
 * @WebResult names the response element. @XmlSeeAlso adds ObjectFactory to the JAXB context built
 * for this port. Every operation here except createUser and updateUser has a same-named method in
 * IntegratedAppRestConsumer.
 */
package com.galroto.teamforge.ia;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * The SOAP side of the integrated application contract (port type IntegratedAppSoap): the
 * operations of the REST contract, each taking the caller's one-time token as the OneTimeToken
 * header element and its request as the body, answering its response (or an empty body) or
 * IntegratedAppFault. Each operation has its SOAP action, which routes a call whose request is
 * missing (an empty body).
 */
@WebService(targetNamespace = "http://www.collab.net/teamforge/integratedapp", name = "IntegratedAppSoap")
@XmlSeeAlso({ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface IntegratedAppSoap {

    // Over REST the same call is GET
    // ctfapi/GetPageComponentParameters/{token}/{projectId}/{locale}, with no body.
    @WebMethod(action = "GetPageComponentParameters")
    @WebResult(name = "GetPageComponentParametersResponse")
    GetPageComponentParametersResponse getPageComponentParameters(
        @WebParam(name = "OneTimeToken", header = true) String oneTimeToken,
        @WebParam(name = "GetPageComponentParametersRequest")
        GetPageComponentParametersRequest request) throws IntegratedAppFault;

    // Returns nothing, so success shows only as the absence of IntegratedAppFault; REST posts it
    // to ctfapi/ScmPostCommit/{token}.
    @WebMethod(action = "ScmPostCommit")
    void scmPostCommit(
        @WebParam(name = "OneTimeToken", header = true) String oneTimeToken,
        @WebParam(name = "SCMPostCommitRequest")
        SCMPostCommitRequest request) throws IntegratedAppFault;

    // Its REST counterpart, IntegratedAppRestConsumer.search, is not part of
    // IntegratedAppConsumer.
    @WebMethod(action = "Search")
    @WebResult(name = "SearchResponse")
    SearchResponse search(
        @WebParam(name = "OneTimeToken", header = true) String oneTimeToken,
        @WebParam(name = "SearchRequest")
        SearchRequest request) throws IntegratedAppFault;

    // SCMPreCommitResponse holds one primitive boolean, so a response without that element reads
    // as false.
    @WebMethod(action = "ScmPreCommit")
    @WebResult(name = "SCMPreCommitResponse")
    SCMPreCommitResponse scmPreCommit(
        @WebParam(name = "OneTimeToken", header = true) String oneTimeToken,
        @WebParam(name = "SCMPreCommitRequest")
        SCMPreCommitRequest request) throws IntegratedAppFault;

    // REST sends the same request with PUT to the ProjectConfiguration path that create uses with
    // POST.
    @WebMethod(action = "EditProjectConfiguration")
    void editProjectConfiguration(
        @WebParam(name = "OneTimeToken", header = true) String oneTimeToken,
        @WebParam(name = "EditProjectConfigurationRequest")
        EditProjectConfigurationRequest request) throws IntegratedAppFault;

    // Returns nothing; a refusal of the parameters can only arrive as IntegratedAppFault.
    @WebMethod(action = "ValidateParametersForTemplatizedProject")
    void validateParametersForTemplatizedProject(
        @WebParam(name = "OneTimeToken", header = true) String oneTimeToken,
        @WebParam(name = "ValidateParametersForTemplatizedProjectRequest")
        ValidateParametersForTemplatizedProjectRequest request) throws IntegratedAppFault;

    // The REST counterpart sends no body, only the configuration's project id in the path.
    @WebMethod(action = "DeleteProjectConfiguration")
    void deleteProjectConfiguration(
        @WebParam(name = "OneTimeToken", header = true) String oneTimeToken,
        @WebParam(name = "DeleteProjectConfigurationRequest")
        DeleteProjectConfigurationRequest request) throws IntegratedAppFault;

    // Over REST the object id goes in the path: GET ctfapi/ProjectId/{token}/{objectId}.
    @WebMethod(action = "GetProjectId")
    @WebResult(name = "GetProjectIdResponse")
    GetProjectIdResponse getProjectId(
        @WebParam(name = "OneTimeToken", header = true) String oneTimeToken,
        @WebParam(name = "GetProjectIdRequest")
        GetProjectIdRequest request) throws IntegratedAppFault;

    // REST posts it to ctfapi/DetailedScmPreCommit/{token} and reads the response back as XML.
    @WebMethod(action = "DetailedScmPreCommit")
    @WebResult(name = "DetailedSCMPreCommitResponse")
    DetailedSCMPreCommitResponse detailedScmPreCommit(
        @WebParam(name = "OneTimeToken", header = true) String oneTimeToken,
        @WebParam(name = "DetailedSCMPreCommitRequest")
        DetailedSCMPreCommitRequest request) throws IntegratedAppFault;

    // Over REST this is GET ctfapi/ConfigurationParameters/{token}/{projectId}, with no body.
    @WebMethod(action = "GetConfigurationParameters")
    @WebResult(name = "GetConfigurationParametersResponse")
    GetConfigurationParametersResponse getConfigurationParameters(
        @WebParam(name = "OneTimeToken", header = true) String oneTimeToken,
        @WebParam(name = "GetConfigurationParametersRequest")
        GetConfigurationParametersRequest request) throws IntegratedAppFault;

    // UpdateUserRequest declares no fields, so its body element carries no content.
    @WebMethod(action = "UpdateUser")
    void updateUser(
        @WebParam(name = "OneTimeToken", header = true) String oneTimeToken,
        @WebParam(name = "UpdateUserRequest")
        UpdateUserRequest request) throws IntegratedAppFault;

    // Over REST the template name and the locale both go in the path after the token.
    @WebMethod(action = "GetTemplateContent")
    @WebResult(name = "GetTemplateContentResponse")
    GetTemplateContentResponse getTemplateContent(
        @WebParam(name = "OneTimeToken", header = true) String oneTimeToken,
        @WebParam(name = "GetTemplateContentRequest")
        GetTemplateContentRequest request) throws IntegratedAppFault;

    // REST posts the whole request, unlike the other reads, which put ids in the path.
    @WebMethod(action = "PageComponentContent")
    @WebResult(name = "PageComponentContentResponse")
    PageComponentContentResponse pageComponentContent(
        @WebParam(name = "OneTimeToken", header = true) String oneTimeToken,
        @WebParam(name = "PageComponentContentRequest")
        PageComponentContentRequest request) throws IntegratedAppFault;

    // REST posts the request to the same path that edit uses with PUT.
    @WebMethod(action = "CreateProjectConfiguration")
    void createProjectConfiguration(
        @WebParam(name = "OneTimeToken", header = true) String oneTimeToken,
        @WebParam(name = "CreateProjectConfigurationRequest")
        CreateProjectConfigurationRequest request) throws IntegratedAppFault;

    // REST posts it to ctfapi/TemplatizedProjectConfiguration/{token}.
    @WebMethod(action = "CreateTemplatizedProjectConfiguration")
    void createTemplatizedProjectConfiguration(
        @WebParam(name = "OneTimeToken", header = true) String oneTimeToken,
        @WebParam(name = "CreateTemplatizedProjectConfigurationRequest")
        CreateTemplatizedProjectConfigurationRequest request) throws IntegratedAppFault;

    // Over REST only the locale goes in the path after the token.
    @WebMethod(action = "GetTemplateMetadata")
    @WebResult(name = "GetTemplateMetadataResponse")
    GetTemplateMetadataResponse getTemplateMetadata(
        @WebParam(name = "OneTimeToken", header = true) String oneTimeToken,
        @WebParam(name = "GetTemplateMetadataRequest")
        GetTemplateMetadataRequest request) throws IntegratedAppFault;

    // Returns nothing; REST posts it to ctfapi/DetailedScmPostCommit/{token}.
    @WebMethod(action = "DetailedScmPostCommit")
    void detailedScmPostCommit(
        @WebParam(name = "OneTimeToken", header = true) String oneTimeToken,
        @WebParam(name = "DetailedSCMPostCommitRequest")
        DetailedSCMPostCommitRequest request) throws IntegratedAppFault;

    // Over REST this is GET ctfapi/Title/{token}/{objectId}.
    @WebMethod(action = "GetTitle")
    @WebResult(name = "GetTitleResponse")
    GetTitleResponse getTitle(
        @WebParam(name = "OneTimeToken", header = true) String oneTimeToken,
        @WebParam(name = "GetTitleRequest")
        GetTitleRequest request) throws IntegratedAppFault;

    // Returns nothing; a failure can only arrive as IntegratedAppFault.
    @WebMethod(action = "CreateUser")
    void createUser(
        @WebParam(name = "OneTimeToken", header = true) String oneTimeToken,
        @WebParam(name = "CreateUserRequest")
        CreateUserRequest request) throws IntegratedAppFault;

    // REST posts it to ctfapi/Template/{token}.
    @WebMethod(action = "CreateTemplate")
    void createTemplate(
        @WebParam(name = "OneTimeToken", header = true) String oneTimeToken,
        @WebParam(name = "CreateTemplateRequest")
        CreateTemplateRequest request) throws IntegratedAppFault;
}
