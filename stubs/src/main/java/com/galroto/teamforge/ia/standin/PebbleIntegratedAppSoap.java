/*
 * Stands in for an integrated application's SOAP endpoint (the port IntegratedAppSoap of service
 * IntegratedAppService, as the JAX-WS client in com.galroto.teamforge.ia calls it): it hands each
 * call to the Pebble IA, the IA this tree holds, through its REST service object. It keeps
 * nothing of its own; the Pebble IA keeps its blogs and project mapping in its data folder.
 */
package com.galroto.teamforge.ia.standin;

import javax.jws.WebService;

import com.galroto.pebble.rs.PebbleRestService;
import com.galroto.teamforge.ia.CreateProjectConfigurationRequest;
import com.galroto.teamforge.ia.CreateTemplateRequest;
import com.galroto.teamforge.ia.CreateTemplatizedProjectConfigurationRequest;
import com.galroto.teamforge.ia.CreateUserRequest;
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
import com.galroto.teamforge.ia.IntegratedAppSoap;
import com.galroto.teamforge.ia.PageComponentContentRequest;
import com.galroto.teamforge.ia.PageComponentContentResponse;
import com.galroto.teamforge.ia.SCMPostCommitRequest;
import com.galroto.teamforge.ia.SCMPreCommitRequest;
import com.galroto.teamforge.ia.SCMPreCommitResponse;
import com.galroto.teamforge.ia.SearchRequest;
import com.galroto.teamforge.ia.SearchResponse;
import com.galroto.teamforge.ia.UpdateUserRequest;
import com.galroto.teamforge.ia.ValidateParametersForTemplatizedProjectRequest;

/**
 * The Pebble IA behind the IntegratedAppSoap port. An operation whose request the Pebble IA reads
 * answers IntegratedAppFault when the request is missing; search, which needs the servlet context
 * that Jersey gives the Pebble IA (the platform's URL), is served at its REST path only.
 */
@WebService(serviceName = "IntegratedAppService", portName = "IntegratedAppSOAP",
    targetNamespace = "http://www.collab.net/teamforge/integratedapp",
    endpointInterface = "com.galroto.teamforge.ia.IntegratedAppSoap")
public class PebbleIntegratedAppSoap implements IntegratedAppSoap {
  private final PebbleRestService mPebble = new PebbleRestService();

  private static <T> T need(T request, String name) throws IntegratedAppFault {
    if (request == null) {
      throw new IntegratedAppFault("no " + name + " in the call");
    }
    return request;
  }

  public GetPageComponentParametersResponse getPageComponentParameters(String oneTimeToken,
      GetPageComponentParametersRequest request) throws IntegratedAppFault {
    need(request, "GetPageComponentParametersRequest");
    return mPebble.getPageComponentParameters(oneTimeToken, request.getProjectId(),
        request.getLocale());
  }

  public void scmPostCommit(String oneTimeToken, SCMPostCommitRequest request)
      throws IntegratedAppFault {
    mPebble.scmPostCommit(oneTimeToken, request);
  }

  public SearchResponse search(String oneTimeToken, SearchRequest request)
      throws IntegratedAppFault {
    throw new IntegratedAppFault(
        "search needs the servlet context of the Pebble IA's REST service: use its Search path");
  }

  public SCMPreCommitResponse scmPreCommit(String oneTimeToken, SCMPreCommitRequest request)
      throws IntegratedAppFault {
    return mPebble.scmPreCommit(oneTimeToken, request);
  }

  public void editProjectConfiguration(String oneTimeToken,
      EditProjectConfigurationRequest request) throws IntegratedAppFault {
    mPebble.editProjectConfiguration(oneTimeToken,
        need(request, "EditProjectConfigurationRequest"));
  }

  public void validateParametersForTemplatizedProject(String oneTimeToken,
      ValidateParametersForTemplatizedProjectRequest request) throws IntegratedAppFault {
    mPebble.validateParametersForTemplatizedProject(oneTimeToken, request);
  }

  public void deleteProjectConfiguration(String oneTimeToken,
      DeleteProjectConfigurationRequest request) throws IntegratedAppFault {
    need(request, "DeleteProjectConfigurationRequest");
    mPebble.deleteProjectConfiguration(oneTimeToken,
        need(request.getConfiguration(), "configuration").getProjectId());
  }

  public GetProjectIdResponse getProjectId(String oneTimeToken, GetProjectIdRequest request)
      throws IntegratedAppFault {
    return mPebble.getProjectId(oneTimeToken,
        need(request, "GetProjectIdRequest").getObjectId());
  }

  public DetailedSCMPreCommitResponse detailedScmPreCommit(String oneTimeToken,
      DetailedSCMPreCommitRequest request) throws IntegratedAppFault {
    return mPebble.detailedScmPreCommit(oneTimeToken, request);
  }

  public GetConfigurationParametersResponse getConfigurationParameters(String oneTimeToken,
      GetConfigurationParametersRequest request) throws IntegratedAppFault {
    return mPebble.getConfigurationParameters(oneTimeToken,
        need(request, "GetConfigurationParametersRequest").getProjectId());
  }

  public void updateUser(String oneTimeToken, UpdateUserRequest request)
      throws IntegratedAppFault {
    mPebble.updateUser(oneTimeToken, request);
  }

  public GetTemplateContentResponse getTemplateContent(String oneTimeToken,
      GetTemplateContentRequest request) throws IntegratedAppFault {
    need(request, "GetTemplateContentRequest");
    return mPebble.getTemplateContent(oneTimeToken, request.getTemplateName(),
        request.getLocale());
  }

  public PageComponentContentResponse pageComponentContent(String oneTimeToken,
      PageComponentContentRequest request) throws IntegratedAppFault {
    return mPebble.pageComponentContent(oneTimeToken,
        need(request, "PageComponentContentRequest"));
  }

  public void createProjectConfiguration(String oneTimeToken,
      CreateProjectConfigurationRequest request) throws IntegratedAppFault {
    mPebble.createProjectConfiguration(oneTimeToken,
        need(request, "CreateProjectConfigurationRequest"));
  }

  public void createTemplatizedProjectConfiguration(String oneTimeToken,
      CreateTemplatizedProjectConfigurationRequest request) throws IntegratedAppFault {
    mPebble.createTemplatizedProjectConfiguration(oneTimeToken,
        need(request, "CreateTemplatizedProjectConfigurationRequest"));
  }

  public GetTemplateMetadataResponse getTemplateMetadata(String oneTimeToken,
      GetTemplateMetadataRequest request) throws IntegratedAppFault {
    return mPebble.getTemplateMetadata(oneTimeToken,
        need(request, "GetTemplateMetadataRequest").getLocale());
  }

  public void detailedScmPostCommit(String oneTimeToken, DetailedSCMPostCommitRequest request)
      throws IntegratedAppFault {
    mPebble.detailedScmPostCommit(oneTimeToken, request);
  }

  public GetTitleResponse getTitle(String oneTimeToken, GetTitleRequest request)
      throws IntegratedAppFault {
    return mPebble.getTitle(oneTimeToken, need(request, "GetTitleRequest").getObjectId());
  }

  public void createUser(String oneTimeToken, CreateUserRequest request)
      throws IntegratedAppFault {
    mPebble.createUser(oneTimeToken, request);
  }

  public void createTemplate(String oneTimeToken, CreateTemplateRequest request)
      throws IntegratedAppFault {
    mPebble.createTemplate(oneTimeToken, need(request, "CreateTemplateRequest"));
  }
}
