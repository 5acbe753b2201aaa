package com.galroto.teamforge.ia;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.galroto.teamforge.ia package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Element names must match the WSDL namespace exactly or JAXB will not bind these wrappers.
     */
    private final static QName _OneTimeToken_QNAME = new QName("http://www.collab.net/teamforge/integratedapp", "OneTimeToken");
    private final static QName _IntegratedAppFault_QNAME = new QName("http://www.collab.net/teamforge/integratedapp", "IntegratedAppFault");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.galroto.teamforge.ia
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SCMPreCommitResponse }
     * 
     */
    public SCMPreCommitResponse createSCMPreCommitResponse() {
        // Every factory method returns a new empty instance with no fields set; callers fill it
        // before sending.
        return new SCMPreCommitResponse();
    }

    /**
     * Create an instance of {@link BaseResponse }
     * 
     */
    public BaseResponse createBaseResponse() {
        // Plain constructor call; no defaults are applied here beyond the class's own.
        return new BaseResponse();
    }

    /**
     * Create an instance of {@link SearchRequest }
     * 
     */
    public SearchRequest createSearchRequest() {
        // As with the other request builders, nothing is validated until the service processes the
        // request.
        return new SearchRequest();
    }

    /**
     * Create an instance of {@link BaseRequest }
     * 
     */
    public BaseRequest createBaseRequest() {
        // Base type instances are created directly as well.
        return new BaseRequest();
    }

    /**
     * Create an instance of {@link CreateTemplatizedProjectConfigurationRequest }
     * 
     */
    public CreateTemplatizedProjectConfigurationRequest createCreateTemplatizedProjectConfigurationRequest() {
        return new CreateTemplatizedProjectConfigurationRequest();
    }

    /**
     * Create an instance of {@link Configuration }
     * 
     */
    public Configuration createConfiguration() {
        // A fresh object on each call; instances are never shared between callers.
        return new Configuration();
    }

    /**
     * Create an instance of {@link GetTemplateContentResponse }
     * 
     */
    public GetTemplateContentResponse createGetTemplateContentResponse() {
        return new GetTemplateContentResponse();
    }

    /**
     * Create an instance of {@link KeyValuesPair }
     * 
     */
    public KeyValuesPair createKeyValuesPair() {
        // Distinct from KeyValuePair below; the two are built by separate methods.
        return new KeyValuesPair();
    }

    /**
     * Create an instance of {@link PageComponentContentRequest }
     * 
     */
    public PageComponentContentRequest createPageComponentContentRequest() {
        return new PageComponentContentRequest();
    }

    /**
     * Create an instance of {@link ValidateParametersForTemplatizedProjectRequest }
     * 
     */
    public ValidateParametersForTemplatizedProjectRequest createValidateParametersForTemplatizedProjectRequest() {
        return new ValidateParametersForTemplatizedProjectRequest();
    }

    /**
     * Create an instance of {@link KeyValuePair }
     * 
     */
    public KeyValuePair createKeyValuePair() {
        // A single-value counterpart to createKeyValuesPair.
        return new KeyValuePair();
    }

    /**
     * Create an instance of {@link EditProjectConfigurationRequest }
     * 
     */
    public EditProjectConfigurationRequest createEditProjectConfigurationRequest() {
        return new EditProjectConfigurationRequest();
    }

    /**
     * Create an instance of {@link GetTemplateMetadataRequest }
     * 
     */
    public GetTemplateMetadataRequest createGetTemplateMetadataRequest() {
        return new GetTemplateMetadataRequest();
    }

    /**
     * Create an instance of {@link GetConfigurationParametersRequest }
     * 
     */
    public GetConfigurationParametersRequest createGetConfigurationParametersRequest() {
        return new GetConfigurationParametersRequest();
    }

    /**
     * Create an instance of {@link DetailedSCMPreCommitResponse }
     * 
     */
    public DetailedSCMPreCommitResponse createDetailedSCMPreCommitResponse() {
        return new DetailedSCMPreCommitResponse();
    }

    /**
     * Create an instance of {@link GetConfigurationParametersResponse }
     * 
     */
    public GetConfigurationParametersResponse createGetConfigurationParametersResponse() {
        return new GetConfigurationParametersResponse();
    }

    /**
     * Create an instance of {@link ConfigurationParameter }
     * 
     */
    public ConfigurationParameter createConfigurationParameter() {
        return new ConfigurationParameter();
    }

    /**
     * Create an instance of {@link IntegratedAppFaultDetail }
     * 
     */
    public IntegratedAppFaultDetail createIntegratedAppFaultDetail() {
        // This is the bare fault detail; createIntegratedAppFault below wraps it as an XML
        // element.
        return new IntegratedAppFaultDetail();
    }

    /**
     * Create an instance of {@link DetailedSCMPostCommitRequest }
     * 
     */
    public DetailedSCMPostCommitRequest createDetailedSCMPostCommitRequest() {
        return new DetailedSCMPostCommitRequest();
    }

    /**
     * Create an instance of {@link ScmFile }
     * 
     */
    public ScmFile createScmFile() {
        // Returns an empty file entry for SCM requests.
        return new ScmFile();
    }

    /**
     * Create an instance of {@link GetProjectIdResponse }
     * 
     */
    public GetProjectIdResponse createGetProjectIdResponse() {
        return new GetProjectIdResponse();
    }

    /**
     * Create an instance of {@link GetTemplateMetadataResponse }
     * 
     */
    public GetTemplateMetadataResponse createGetTemplateMetadataResponse() {
        return new GetTemplateMetadataResponse();
    }

    /**
     * Create an instance of {@link CreateProjectConfigurationRequest }
     * 
     */
    public CreateProjectConfigurationRequest createCreateProjectConfigurationRequest() {
        return new CreateProjectConfigurationRequest();
    }

    /**
     * Create an instance of {@link GetTitleResponse }
     * 
     */
    public GetTitleResponse createGetTitleResponse() {
        return new GetTitleResponse();
    }

    /**
     * Create an instance of {@link SearchResponse }
     * 
     */
    public SearchResponse createSearchResponse() {
        return new SearchResponse();
    }

    /**
     * Create an instance of {@link SCMPreCommitRequest }
     * 
     */
    public SCMPreCommitRequest createSCMPreCommitRequest() {
        return new SCMPreCommitRequest();
    }

    /**
     * Create an instance of {@link SCMPostCommitRequest }
     * 
     */
    public SCMPostCommitRequest createSCMPostCommitRequest() {
        return new SCMPostCommitRequest();
    }

    /**
     * Create an instance of {@link CreateTemplateRequest }
     * 
     */
    public CreateTemplateRequest createCreateTemplateRequest() {
        return new CreateTemplateRequest();
    }

    /**
     * Create an instance of {@link DeleteProjectConfigurationRequest }
     * 
     */
    public DeleteProjectConfigurationRequest createDeleteProjectConfigurationRequest() {
        return new DeleteProjectConfigurationRequest();
    }

    /**
     * Create an instance of {@link DetailedSCMPreCommitRequest }
     * 
     */
    public DetailedSCMPreCommitRequest createDetailedSCMPreCommitRequest() {
        return new DetailedSCMPreCommitRequest();
    }

    /**
     * Create an instance of {@link PageComponentContentResponse }
     * 
     */
    public PageComponentContentResponse createPageComponentContentResponse() {
        return new PageComponentContentResponse();
    }

    /**
     * Create an instance of {@link GetTemplateContentRequest }
     * 
     */
    public GetTemplateContentRequest createGetTemplateContentRequest() {
        return new GetTemplateContentRequest();
    }

    /**
     * Create an instance of {@link GetTitleRequest }
     * 
     */
    public GetTitleRequest createGetTitleRequest() {
        return new GetTitleRequest();
    }

    /**
     * Create an instance of {@link GetPageComponentParametersRequest }
     * 
     */
    public GetPageComponentParametersRequest createGetPageComponentParametersRequest() {
        return new GetPageComponentParametersRequest();
    }

    /**
     * Create an instance of {@link CreateUserRequest }
     * 
     */
    public CreateUserRequest createCreateUserRequest() {
        return new CreateUserRequest();
    }

    /**
     * Create an instance of {@link User }
     * 
     */
    public User createUser() {
        // Not related to createCreateUserRequest; this builds the user value object only.
        return new User();
    }

    /**
     * Create an instance of {@link GetProjectIdRequest }
     * 
     */
    public GetProjectIdRequest createGetProjectIdRequest() {
        return new GetProjectIdRequest();
    }

    /**
     * Create an instance of {@link UpdateUserRequest }
     * 
     */
    public UpdateUserRequest createUpdateUserRequest() {
        return new UpdateUserRequest();
    }

    /**
     * Create an instance of {@link GetPageComponentParametersResponse }
     * 
     */
    public GetPageComponentParametersResponse createGetPageComponentParametersResponse() {
        return new GetPageComponentParametersResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.collab.net/teamforge/integratedapp", name = "OneTimeToken")
    public JAXBElement<String> createOneTimeToken(String value) {
        // The declared scope is null, so the element is global; a null value yields an element
        // with no content.
        return new JAXBElement<String>(_OneTimeToken_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IntegratedAppFaultDetail }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.collab.net/teamforge/integratedapp", name = "IntegratedAppFault")
    public JAXBElement<IntegratedAppFaultDetail> createIntegratedAppFault(IntegratedAppFaultDetail value) {
        // Wraps the detail under the IntegratedAppFault element name so it can be marshalled as a
        // fault body.
        return new JAXBElement<IntegratedAppFaultDetail>(_IntegratedAppFault_QNAME, IntegratedAppFaultDetail.class, null, value);
    }

}
