/*
 * Serves the integrated-application REST endpoints under /ctfapi, each keyed by a one-time token
 * path segment and exchanging XML, and holds helpers for talking to the hosting platform. The SOAP
 * helpers form a chain: getCTFBaseURL reads a servlet init parameter, getSoapURL appends the
 * services path, and the three stub getters pass that URL to ClientSoapStubFactory.
 * getSoapSessionId uses the main stub to trade a one-time token for a session id.
 * convertSearchResultsToXML renders search results as an XML row set, cleaning column names with
 * the shared compiled pattern before using them as tag names.
 */
package com.galroto.pebble.rs;

import com.galroto.ce.soap60.webservices.ClientSoapStubFactory;
import com.galroto.ce.soap60.webservices.cemain.IGalroToSoap;
import com.galroto.ce.soap60.webservices.pluggable.IPluggableAppSoap;
import com.galroto.ce.soap60.webservices.rbac.IRbacAppSoap;
import com.galroto.teamforge.ia.CreateProjectConfigurationRequest;
import com.galroto.teamforge.ia.CreateTemplateRequest;
import com.galroto.teamforge.ia.CreateTemplatizedProjectConfigurationRequest;
import com.galroto.teamforge.ia.CreateUserRequest;
import com.galroto.teamforge.ia.DetailedSCMPostCommitRequest;
import com.galroto.teamforge.ia.DetailedSCMPreCommitRequest;
import com.galroto.teamforge.ia.DetailedSCMPreCommitResponse;
import com.galroto.teamforge.ia.EditProjectConfigurationRequest;
import com.galroto.teamforge.ia.GetConfigurationParametersResponse;
import com.galroto.teamforge.ia.GetPageComponentParametersResponse;
import com.galroto.teamforge.ia.GetProjectIdResponse;
import com.galroto.teamforge.ia.GetTemplateContentResponse;
import com.galroto.teamforge.ia.GetTemplateMetadataResponse;
import com.galroto.teamforge.ia.GetTitleResponse;
import com.galroto.teamforge.ia.IntegratedAppFault;
import com.galroto.teamforge.ia.KeyValuePair;
import com.galroto.teamforge.ia.PageComponentContentRequest;
import com.galroto.teamforge.ia.PageComponentContentResponse;
import com.galroto.teamforge.ia.SCMPostCommitRequest;
import com.galroto.teamforge.ia.SCMPreCommitRequest;
import com.galroto.teamforge.ia.SCMPreCommitResponse;
import com.galroto.teamforge.ia.SearchRequest;
import com.galroto.teamforge.ia.SearchResponse;
import com.galroto.teamforge.ia.UpdateUserRequest;
import com.galroto.teamforge.ia.ValidateParametersForTemplatizedProjectRequest;

import java.rmi.RemoteException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

import org.apache.commons.lang.StringEscapeUtils;

@Path("/ctfapi")
public class IntegratedAppRestService {

    private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    private static final String COLUMN_HEADER_OPEN_TAG = "<columnHeader>";
    private static final String COLUMN_HEADER_CLOSE_TAG = "</columnHeader>";
    private static final String ROWSET_CLOSE_TAG = "</rowset>";
    private static final String ROW_OPEN_TAG = "<row>";
    private static final String ROW_CLOSE_TAG = "</row>";
    /**
     * Starts with a space because it is appended directly after the tag name.
     */
    private static final String INTEGRATEDAPPLINK_ATTRIBUTE = " absoluteUrl=\"false\"";
    private static final String INTEGRATEDAPPLICATION_CLOSE_TAG = "</IntegratedApplication>";
    /**
     * Character class matching an apostrophe, a dot, an underscore or any other non-word
     * character. Removing every match leaves only ASCII letters and digits, since Java's \W treats
     * non-ASCII letters as non-word by default.
     */
    private static final String SPECIAL_CHARS = "['\\W_\\.]";
    private static final String COLUMN_NAME_START_TAG = "<columnName name=\"";
    private static final String COLUMN_NAME_END_TAG = "\"></columnName>";
    /**
     * Compared against column names after cleaning, so a column given as Integrated App Link also
     * matches.
     */
    private static final String INTEGRATEDAPP_LINK = "IntegratedAppLink";
    // Create a Pattern object
    private static final Pattern pattern = Pattern.compile(SPECIAL_CHARS);
    /**
     * Name of the servlet context init parameter that holds the platform's base URL.
     */
    private static final String CTF_BASEURL = "ctfbaseurl";

    /**
     * This POST shares its path with the PUT editProjectConfiguration, and the DELETE
     * deleteProjectConfiguration adds a projectId segment to the same prefix; JAX-RS picks among
     * them by HTTP method.
     */
    @POST
    @Consumes("application/xml")
    @Path("/ProjectConfiguration/{onetimetoken}")
    public void createProjectConfiguration(
	    @PathParam("onetimetoken") String oneTimeToken,
	    CreateProjectConfigurationRequest request)
	    throws IntegratedAppFault {
    }

    @PUT
    @Produces("application/xml")
    @Consumes("application/xml")
    @Path("/ProjectConfiguration/{onetimetoken}")
    public void editProjectConfiguration(
	    @PathParam("onetimetoken") String oneTimeToken,
	    EditProjectConfigurationRequest request)
	    throws IntegratedAppFault {
    }

    @GET
    @Produces("application/xml")
    @Consumes("application/xml")
    @Path("/ProjectId/{onetimetoken}/{objectId}")
    public GetProjectIdResponse getProjectId(
	    @PathParam("onetimetoken") String oneTimeToken,
	    @PathParam("objectId") String objectId)
	    throws IntegratedAppFault {
	GetProjectIdResponse response = new GetProjectIdResponse();
	// FIXME:Hard code for now
	response.setProjectId("proj1001");
	return response;
    }

    @GET
    @Produces("application/xml")
    @Consumes("application/xml")
    @Path("/TemplateMetadata/{onetimetoken}/{locale}")
    public GetTemplateMetadataResponse getTemplateMetadata(
	    @PathParam("onetimetoken") String oneTimeToken,
	    @PathParam("locale") String locale)
	    throws IntegratedAppFault {
	return null;
    }

    @GET
    @Produces("application/xml")
    @Consumes("application/xml")
    @Path("/TemplateContent/{onetimetoken}/{templateName}/{locale}")
    public GetTemplateContentResponse getTemplateContent(
	    @PathParam("onetimetoken") String oneTimeToken,
	    @PathParam("templateName") String templateName,
	    @PathParam("locale") String locale)
	    throws IntegratedAppFault {
	return null;
    }

    @POST
    @Consumes("application/xml")
    @Path("/TemplatizedProjectConfiguration/{onetimetoken}")
    public void createTemplatizedProjectConfiguration(
	    @PathParam("onetimetoken") String oneTimeToken,
	    CreateTemplatizedProjectConfigurationRequest request)
	    throws IntegratedAppFault {
    }
    
    @POST
    @Produces("application/xml")
    @Consumes("application/xml")
    @Path("/Search/{onetimetoken}")
    public SearchResponse search(@PathParam("onetimetoken") String oneTimeToken, SearchRequest request)
	    throws IntegratedAppFault{
	return  null;
    }

    @POST
    @Produces("application/xml")
    @Consumes("application/xml")
    @Path("/ScmPreCommit/{onetimetoken}")
    public SCMPreCommitResponse scmPreCommit(
	    @PathParam("onetimetoken") String oneTimeToken,
	    SCMPreCommitRequest request)
	    throws IntegratedAppFault {
	return null;
    }

    @POST
    @Consumes("application/xml")
    @Path("/Template/{onetimetoken}")
    public void createTemplate(
	    @PathParam("onetimetoken") String oneTimeToken,
	    CreateTemplateRequest request)
	    throws IntegratedAppFault {
    }

    @GET
    @Produces("application/xml")
    @Consumes("application/xml")
    @Path("/GetPageComponentParameters/{onetimetoken}/{projectId}/{locale}")
    public GetPageComponentParametersResponse getPageComponentParameters(
	    @PathParam("onetimetoken") String oneTimeToken,
	    @PathParam("projectId") String projectId,
	    @PathParam("locale") String locale)
	    throws IntegratedAppFault {
	return null;
    }

    @POST
    @Consumes("application/xml")
    @Path("/ScmPostCommit/{onetimetoken}")
    public void scmPostCommit(
	    @PathParam("onetimetoken") String oneTimeToken,
	    SCMPostCommitRequest request)
	    throws IntegratedAppFault {
    }

    @GET
    @Produces("application/xml")
    @Consumes("application/xml")
    @Path("/ConfigurationParameters/{onetimetoken}/{projectId}")
    public GetConfigurationParametersResponse getConfigurationParameters(
	    @PathParam("onetimetoken") String oneTimeToken,
	    @PathParam("projectId") String projectId)
	    throws IntegratedAppFault {
	return null;
    }

    @GET
    @Produces("application/xml")
    @Consumes("application/xml")
    @Path("/Title/{onetimetoken}/{objectId}")
    public GetTitleResponse getTitle(
	    @PathParam("onetimetoken") String oneTimeToken,
	    @PathParam("objectId") String objectId)
	    throws IntegratedAppFault {
	return null;
    }

    @DELETE
    @Consumes("application/xml")
    @Path("/ProjectConfiguration/{onetimetoken}/{projectId}")
    public void deleteProjectConfiguration(
	    @PathParam("onetimetoken") String oneTimeToken,
	    @PathParam("projectId") String projectId)
	    throws IntegratedAppFault {
    }

    @POST
    @Consumes("application/xml")
    @Path("/validateParametersForTemplatizedProject/{onetimetoken}")
    public void validateParametersForTemplatizedProject(
	    @PathParam("onetimetoken") String oneTimeToken,
	    ValidateParametersForTemplatizedProjectRequest request)
	    throws IntegratedAppFault{
    }

    @POST
    @Produces("application/xml")
    @Consumes("application/xml")
    @Path("/PageComponentContent/{onetimetoken}")
    public PageComponentContentResponse pageComponentContent(
	    @PathParam("onetimetoken") String oneTimeToken,
	    PageComponentContentRequest request)
	    throws IntegratedAppFault {
	return null;
    }

    @PUT
    @Produces("application/xml")
    @Consumes("application/xml")
    @Path("/User/{onetimetoken}")
    public void updateUser(
	    @PathParam("onetimetoken") String oneTimeToken,
	    UpdateUserRequest request)
	    throws IntegratedAppFault {
    }

    @POST
    @Produces("application/xml")
    @Consumes("application/xml")
    @Path("/User/{onetimetoken}")
    public void createUser(
	    @PathParam("onetimetoken") String oneTimeToken,
	    CreateUserRequest request)
	    throws IntegratedAppFault {
    }

    /**
     * Method to get soap sessionid given onetimetoken
     * 
     * @param oneTimeToken
     * @param context
     * @return the soap session id
     * @throws IntegratedAppFault
     */
    public String getSoapSessionId(String oneTimeToken, ServletContext context)
	    throws IntegratedAppFault {
	// Builds a stub for the platform's main SOAP service from the context and asks it for the
	// session id. A RemoteException becomes an IntegratedAppFault carrying the same message and
	// cause, so callers handle one fault type.
	try {
	    return this.getGalroToSoap(context)
		    .getSessionId(oneTimeToken);
	} catch (RemoteException e) {
	    throw new IntegratedAppFault(e.getMessage(), e);
	}
    }

    /**
     * get soap URL from the CTF base URL.
     * 
     * @return
     */
    public String getSoapURL(ServletContext context) {
	// Plain concatenation adds no separator, so the init parameter must end in a slash: a base of
	// .../ctf/ gives .../ctf/ce-soap60/services.
	return this.getCTFBaseURL(context) + "ce-soap60/services";
    }

    /**
     * get CTF Base URL from the servlet context init parameters.
     * 
     * @return
     */
    public String getCTFBaseURL(ServletContext context) {
	// Returns null when the parameter is not set, as ServletContext.getInitParameter does for
	// unknown names.
	return context.getInitParameter(CTF_BASEURL);
    }

    /**
     * return galroto soap using configured properties
     */
    public IGalroToSoap getGalroToSoap(ServletContext context) {
	// All three stub getters use the same services URL and differ only in the interface passed to
	// the factory. The cast matches that interface, and a stub is requested from the factory on
	// every call.
	return (IGalroToSoap) ClientSoapStubFactory.getSoapStub(
		IGalroToSoap.class, getSoapURL(context));
    }    
    
    /**
     * return pluggableapp soap using configured properties
     */
    public IPluggableAppSoap getPluggableAppSoap(ServletContext context) {
 	return (IPluggableAppSoap) ClientSoapStubFactory.getSoapStub(
 		IPluggableAppSoap.class, getSoapURL(context));
     }
    
    /**
     * return rbac app soap using configured properties
     */
    public IRbacAppSoap getRbacAppSoap(ServletContext context) {
 	return (IRbacAppSoap) ClientSoapStubFactory.getSoapStub(
 		IRbacAppSoap.class, getSoapURL(context));
     }
    
	/**
	 * Builds the search-result XML by string concatenation. The title key and value are escaped
	 * for their attributes.
	 */
	public String convertSearchResultsToXML(KeyValuePair title,
			List<String> columns, List<String[]> searchResults) {
		// Preconditions: title is not null, columns is a mutable list, and every row has at least
		// as many entries as there are columns. A shorter row throws
		// ArrayIndexOutOfBoundsException, and extra entries are ignored.
		StringBuilder responseXml = new StringBuilder();
		// The count attribute holds the number of rows in searchResults and is written before any
		// row is rendered.
		responseXml.append(XML_HEADER);

		//----IntegratedApplication--------------------------------------
		responseXml.append("<IntegratedApplication count=\""
				+ searchResults.size() + "\"> ");

		//----columnHeader------------------
		responseXml.append(COLUMN_HEADER_OPEN_TAG);
		// Column names are cleaned in place, so the caller's list holds the cleaned names
		// afterwards and the row loop below reads them back.
		for (int i = 0; i < columns.size(); i++) {
			// For example, Created By becomes CreatedBy. Cleaned names contain no quote or angle
			// bracket, so they go inside the name attribute unescaped.
			columns.set(i, removeSpecialCharacters(columns.get(i)));
			responseXml.append(COLUMN_NAME_START_TAG
					+ columns.get(i) + COLUMN_NAME_END_TAG);
		}
		responseXml.append(COLUMN_HEADER_CLOSE_TAG);
		//----columnHeader-----------------

		//----rowset---------------------------------------------------------
		responseXml.append("<rowset type=\"" + StringEscapeUtils.escapeXml(title.getKey()) + "\" " + "url=\""
				+ StringEscapeUtils.escapeXml(title.getValue()) + "\">");

		//----rows-----------------------------------------------
		for (String[] result : searchResults) {
			responseXml.append(ROW_OPEN_TAG);
			// Values are matched to columns by position: result[columnIndex] fills the element for
			// columns.get(columnIndex).
			for (int columnIndex = 0; columnIndex < columns.size(); columnIndex++) {
				String column = columns.get(columnIndex);
				// IntegratedAppLink is a special tag.
				if (column.equals(INTEGRATEDAPP_LINK)) {
					// The link column opens as <IntegratedAppLink absoluteUrl="false" > and closes
					// with the same tag name as every other column.
					responseXml.append("<");
					responseXml.append(column);
					responseXml.append(INTEGRATEDAPPLINK_ATTRIBUTE);
					responseXml.append(" >");
				} else {
					responseXml.append("<");
					// spaces are not allowed in tag names,
					// so spaces are replaced with dashes.
					responseXml.append(column.replace(" ", "-"));
					responseXml.append(">");
				}
				// Wrapping each value in CDATA lets characters such as < and & pass unescaped. For
				// example, the value a]]>b is written as <![CDATA[a]]]]><![CDATA[>b]]>, which a
				// parser reads back as a]]>b.
				responseXml.append("<![CDATA[");
				// split any CDATA terminator inside the value so it cannot end the section
				String value = result[columnIndex];
				// A null value is appended as an empty value.
				responseXml.append(value == null ? "" : value.replace("]]>", "]]]]><![CDATA[>"));
				responseXml.append("]]>");
				// The closing tag repeats the space-to-dash replacement, so it always spells the
				// same name as the opening tag.
				responseXml.append("</");
				// spaces are not allowed in tag names,
				// so spaces are replaced with dashes.
				responseXml.append(column.replace(" ", "-"));
				responseXml.append(">");
			}
			// Rows follow the column header and the rowset opening, and the closing tags are
			// appended in reverse order of opening.
			responseXml.append(ROW_CLOSE_TAG);
		}
		//----rows-----------------------------------------------

		responseXml.append(ROWSET_CLOSE_TAG);
		//----rowset---------------------------------------------------------
		
		responseXml.append(INTEGRATEDAPPLICATION_CLOSE_TAG);
		
		//----IntegratedApplication--------------------------------------

		return responseXml.toString();
	}
	
	@POST
	@Produces("application/xml")
	@Consumes("application/xml")
	@Path("/DetailedScmPreCommit/{onetimetoken}")
	public DetailedSCMPreCommitResponse detailedScmPreCommit(
			@PathParam("onetimetoken") String oneTimeToken,
			DetailedSCMPreCommitRequest request)
			throws IntegratedAppFault {
		// Ignores the token and the request contents and always reports the commit as valid with a
		// fixed message.
		DetailedSCMPreCommitResponse detailedSCMPreCommitResponse = new DetailedSCMPreCommitResponse();
		detailedSCMPreCommitResponse.setValidCommit(true);
		detailedSCMPreCommitResponse.setCommitValidityMessage("Commit is valid");
		return detailedSCMPreCommitResponse;
	}

	@POST
	@Consumes("application/xml")
	@Path("/DetailedScmPostCommit/{onetimetoken}")
	public void detailedScmPostCommit(
			@PathParam("onetimetoken") String oneTimeToken,
			DetailedSCMPostCommitRequest request)
			throws IntegratedAppFault {
	}
	
	
	/**
	 * remove all special characters in passed in String.
	 * this method uses regular expression to parse.
	 *  		
	 * @param str
	 * @return
	 */
	private String removeSpecialCharacters(String str) {
		// Now create matcher object.
		Matcher m = pattern.matcher(str);
		// For example, Title_1.0 becomes Title10. When find reports no match, the original string
		// is returned unchanged; a null string throws NullPointerException from Pattern.matcher.
		if (m.find()) {
			str = m.replaceAll("");
		}
		return str;
	}
	
}
