/*
 * Implements the integrated application calls as HTTP requests through a Jersey client. Each
 * public method only picks the HTTP method, response class, body and path segments, then hands
 * them to call. call builds endpoint/ctfapi/operation/token plus any ids, sends XML and reads XML
 * back. The GET and DELETE calls send no body, while the rest POST or PUT the request object.
 * Besides the interface's methods, the class offers search and four template calls, reachable only
 * through this class's type.
 */
package com.galroto.teamforge.ia.consumer.impl;

import com.galroto.teamforge.ia.CreateProjectConfigurationRequest;
import com.galroto.teamforge.ia.CreateTemplateRequest;
import com.galroto.teamforge.ia.CreateTemplatizedProjectConfigurationRequest;
import com.galroto.teamforge.ia.DeleteProjectConfigurationRequest;
import com.galroto.teamforge.ia.DetailedSCMPostCommitRequest;
import com.galroto.teamforge.ia.DetailedSCMPreCommitRequest;
import com.galroto.teamforge.ia.DetailedSCMPreCommitResponse;
import com.galroto.teamforge.ia.EditProjectConfigurationRequest;
import com.galroto.teamforge.ia.GetConfigurationParametersRequest;
import com.galroto.teamforge.ia.GetConfigurationParametersResponse;
import com.galroto.teamforge.ia.GetPageComponentParametersRequest;
import com.galroto.teamforge.ia.GetPageComponentParametersResponse;
import com.galroto.teamforge.ia.GetProjectIdRequest;
import com.galroto.teamforge.ia.GetProjectIdResponse;
import com.galroto.teamforge.ia.GetTemplateContentRequest;
import com.galroto.teamforge.ia.GetTemplateContentResponse;
import com.galroto.teamforge.ia.GetTemplateMetadataRequest;
import com.galroto.teamforge.ia.GetTemplateMetadataResponse;
import com.galroto.teamforge.ia.GetTitleRequest;
import com.galroto.teamforge.ia.GetTitleResponse;
import com.galroto.teamforge.ia.IntegratedAppFault;
import com.galroto.teamforge.ia.PageComponentContentRequest;
import com.galroto.teamforge.ia.PageComponentContentResponse;
import com.galroto.teamforge.ia.SCMPostCommitRequest;
import com.galroto.teamforge.ia.SCMPreCommitRequest;
import com.galroto.teamforge.ia.SCMPreCommitResponse;
import com.galroto.teamforge.ia.SearchRequest;
import com.galroto.teamforge.ia.SearchResponse;
import com.galroto.teamforge.ia.ValidateParametersForTemplatizedProjectRequest;
import com.galroto.teamforge.ia.consumer.IntegratedAppConsumer;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.UniformInterfaceException;
import com.sun.jersey.api.client.WebResource;

/**
 * Calls an integrated application's REST service: the paths under &lt;endpoint&gt;/ctfapi, each
 * with the one-time token as its first segment, the bodies in XML. A refusal (status 300 or more)
 * or an unreachable application ends in IntegratedAppFault.
 */
public class IntegratedAppRestConsumer implements IntegratedAppConsumer {

    private static final String XML = "application/xml";

    /**
     * Shared by every consumer instance; call builds a new WebResource from it each time, so no
     * per-request state is kept on it.
     */
    private static final Client smClient = Client.create();

    private final String mBaseUrl;

    private final String mAppName;

    /**
     * Appends ctfapi after exactly one slash: endpoints "a/b" and "a/b/" both give "a/b/ctfapi". A
     * null endPoint throws NullPointerException here.
     */
    public IntegratedAppRestConsumer(String endPoint, String appName) {
        mBaseUrl = (endPoint.endsWith("/") ? endPoint : endPoint + "/") + "ctfapi";
        mAppName = appName;
    }

    public void createProjectConfiguration(String oneTimeToken, CreateProjectConfigurationRequest request)
            throws IntegratedAppFault {
        call("POST", null, request, "ProjectConfiguration", oneTimeToken);
    }

    public void editProjectConfiguration(String oneTimeToken, EditProjectConfigurationRequest request)
            throws IntegratedAppFault {
        call("PUT", null, request, "ProjectConfiguration", oneTimeToken);
    }

    public void deleteProjectConfiguration(String oneTimeToken, DeleteProjectConfigurationRequest request)
            throws IntegratedAppFault {
        // DELETE sends no body, so the project id moves into the path; if getConfiguration()
        // returns null, this throws NullPointerException before any request.
        call("DELETE", null, null, "ProjectConfiguration", oneTimeToken,
                request.getConfiguration().getProjectId());
    }

    public GetConfigurationParametersResponse getConfigurationParameters(String oneTimeToken,
            GetConfigurationParametersRequest request) throws IntegratedAppFault {
        // A null project id becomes the segment "null", giving
        // ctfapi/ConfigurationParameters/{token}/null.
        return call("GET", GetConfigurationParametersResponse.class, null, "ConfigurationParameters", oneTimeToken,
                request.getProjectId());
    }

    public GetTitleResponse getTitle(String oneTimeToken, GetTitleRequest request) throws IntegratedAppFault {
        return call("GET", GetTitleResponse.class, null, "Title", oneTimeToken, request.getObjectId());
    }

    public GetProjectIdResponse getProjectId(String oneTimeToken, GetProjectIdRequest request)
            throws IntegratedAppFault {
        return call("GET", GetProjectIdResponse.class, null, "ProjectId", oneTimeToken, request.getObjectId());
    }

    public PageComponentContentResponse pageComponentContent(String oneTimeToken, PageComponentContentRequest request)
            throws IntegratedAppFault {
        // Uses POST with the request as the body, unlike the other reads, so all five fields reach
        // the application without becoming path segments.
        return call("POST", PageComponentContentResponse.class, request, "PageComponentContent", oneTimeToken);
    }

    public GetPageComponentParametersResponse getPageComponentParameters(String oneTimeToken,
            GetPageComponentParametersRequest request) throws IntegratedAppFault {
        // This segment keeps its Get prefix, unlike Title or ProjectId; the project id and then
        // the locale follow the token.
        return call("GET", GetPageComponentParametersResponse.class, null, "GetPageComponentParameters",
                oneTimeToken, request.getProjectId(), request.getLocale());
    }

    public void validateParametersForTemplatizedProject(String oneTimeToken,
            ValidateParametersForTemplatizedProjectRequest request) throws IntegratedAppFault {
        // This is the only segment here in lower camel case, and it is sent exactly as written.
        call("POST", null, request, "validateParametersForTemplatizedProject", oneTimeToken);
    }

    public SCMPreCommitResponse scmPreCommit(String oneTimeToken, SCMPreCommitRequest request)
            throws IntegratedAppFault {
        // A status of 300 or more makes Jersey throw UniformInterfaceException, which call turns
        // into IntegratedAppFault.
        return call("POST", SCMPreCommitResponse.class, request, "ScmPreCommit", oneTimeToken);
    }

    public DetailedSCMPreCommitResponse detailedScmPreCommit(String oneTimeToken, DetailedSCMPreCommitRequest request)
            throws IntegratedAppFault {
        return call("POST", DetailedSCMPreCommitResponse.class, request, "DetailedScmPreCommit", oneTimeToken);
    }

    public void scmPostCommit(String oneTimeToken, SCMPostCommitRequest request) throws IntegratedAppFault {
        // With no response type, call discards the body and checks the status itself.
        call("POST", null, request, "ScmPostCommit", oneTimeToken);
    }

    public void detailedScmPostCommit(String oneTimeToken, DetailedSCMPostCommitRequest request)
            throws IntegratedAppFault {
        call("POST", null, request, "DetailedScmPostCommit", oneTimeToken);
    }

    public SearchResponse search(String oneTimeToken, SearchRequest request) throws IntegratedAppFault {
        return call("POST", SearchResponse.class, request, "Search", oneTimeToken);
    }

    public void createTemplate(String oneTimeToken, CreateTemplateRequest request) throws IntegratedAppFault {
        call("POST", null, request, "Template", oneTimeToken);
    }

    public void createTemplatizedProjectConfiguration(String oneTimeToken,
            CreateTemplatizedProjectConfigurationRequest request) throws IntegratedAppFault {
        call("POST", null, request, "TemplatizedProjectConfiguration", oneTimeToken);
    }

    public GetTemplateContentResponse getTemplateContent(String oneTimeToken, GetTemplateContentRequest request)
            throws IntegratedAppFault {
        // Template name, then locale, follow the token; either one unset is sent as "null".
        return call("GET", GetTemplateContentResponse.class, null, "TemplateContent", oneTimeToken,
                request.getTemplateName(), request.getLocale());
    }

    public GetTemplateMetadataResponse getTemplateMetadata(String oneTimeToken, GetTemplateMetadataRequest request)
            throws IntegratedAppFault {
        return call("GET", GetTemplateMetadataResponse.class, null, "TemplateMetadata", oneTimeToken,
                request.getLocale());
    }

    /**
     * Sends one request to the path made of the given segments and reads the response into
     * responseType (null: no response body is read). A segment the request leaves out (as the
     * project id of a request for no project) goes as "null", so that the request still reaches
     * the application.
     */
    private <T> T call(String method, Class<T> responseType, Object body, String... segments)
            throws IntegratedAppFault {
        WebResource resource = smClient.resource(mBaseUrl);
        for (String segment : segments) {
            // String.valueOf turns a null segment into "null" instead of throwing; segments
            // ("ProjectId", token, null) give ctfapi/ProjectId/{token}/null.
            resource = resource.path(String.valueOf(segment));
        }
        // Accept is always XML, even when no body is read; Content-Type is set only when a body
        // goes out, so GET and DELETE carry none.
        WebResource.Builder builder = resource.accept(XML);
        if (body != null) {
            builder = builder.type(XML);
        }
        try {
            if (responseType == null) {
                // Asking Jersey for a ClientResponse returns the response whatever its status,
                // instead of throwing, so the status is checked by hand below.
                ClientResponse response = builder.method(method, ClientResponse.class, body);
                // Releases the connection without reading the body; the status was already
                // received, so it stays readable afterwards.
                response.close();
                if (response.getStatus() >= 300) {
                    // Throwing UniformInterfaceException routes this case into the same catch as
                    // the typed calls, so both produce the same fault message.
                    throw new UniformInterfaceException(response);
                }
                return null;
            }
            // For a typed response, Jersey throws UniformInterfaceException on any status of 300
            // or more; otherwise it unmarshals the XML body into responseType.
            return builder.method(method, responseType, body);
        } catch (UniformInterfaceException e) {
            // For example, appName "Tracker" with POST and status 403 gives "Tracker refused POST
            // {uri}: HTTP 403", with the Jersey exception kept as the cause.
            throw new IntegratedAppFault(mAppName + " refused " + method + " " + resource.getURI() + ": HTTP "
                    + e.getResponse().getStatus(), e);
        } catch (ClientHandlerException e) {
            // Both connection failures and errors while writing or reading the XML arrive as
            // ClientHandlerException and are reported as unreachable, with Jersey's message
            // appended.
            throw new IntegratedAppFault(mAppName + " could not be reached at " + resource.getURI() + ": "
                    + e.getMessage(), e);
        }
    }
}
