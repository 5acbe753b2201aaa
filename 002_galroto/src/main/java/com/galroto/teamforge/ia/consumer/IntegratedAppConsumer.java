/*
 * Declares the calls the platform makes on an integrated application, each taking the caller's
 * one-time token and one request object. IntegratedAppRestConsumer implements them over HTTP,
 * putting the token in the URL path. IntegratedAppConsumerFactory returns that implementation for
 * the REST service type. Void methods report success only by returning normally; the others return
 * the application's answer, read from the response body.
 */
package com.galroto.teamforge.ia.consumer;

import com.galroto.teamforge.ia.CreateProjectConfigurationRequest;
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
import com.galroto.teamforge.ia.GetTitleRequest;
import com.galroto.teamforge.ia.GetTitleResponse;
import com.galroto.teamforge.ia.IntegratedAppFault;
import com.galroto.teamforge.ia.PageComponentContentRequest;
import com.galroto.teamforge.ia.PageComponentContentResponse;
import com.galroto.teamforge.ia.SCMPostCommitRequest;
import com.galroto.teamforge.ia.SCMPreCommitRequest;
import com.galroto.teamforge.ia.SCMPreCommitResponse;
import com.galroto.teamforge.ia.ValidateParametersForTemplatizedProjectRequest;

/**
 * The platform's side of the integrated application contract: each call carries a one-time
 * token of the calling user and one request, and ends in IntegratedAppFault when the integrated
 * application refuses it or cannot be reached.
 */
public interface IntegratedAppConsumer {

    /**
     * In the REST implementation, create, edit and delete share the ProjectConfiguration path and
     * differ by HTTP method: POST, PUT and DELETE.
     */
    void createProjectConfiguration(String oneTimeToken, CreateProjectConfigurationRequest request)
            throws IntegratedAppFault;

    void editProjectConfiguration(String oneTimeToken, EditProjectConfigurationRequest request)
            throws IntegratedAppFault;

    void deleteProjectConfiguration(String oneTimeToken, DeleteProjectConfigurationRequest request)
            throws IntegratedAppFault;

    /**
     * The GET calls send no body; the REST implementation puts the ids they need, such as this
     * project id, into the path after the token.
     */
    GetConfigurationParametersResponse getConfigurationParameters(String oneTimeToken,
            GetConfigurationParametersRequest request) throws IntegratedAppFault;

    GetTitleResponse getTitle(String oneTimeToken, GetTitleRequest request) throws IntegratedAppFault;

    GetProjectIdResponse getProjectId(String oneTimeToken, GetProjectIdRequest request) throws IntegratedAppFault;

    PageComponentContentResponse pageComponentContent(String oneTimeToken, PageComponentContentRequest request)
            throws IntegratedAppFault;

    GetPageComponentParametersResponse getPageComponentParameters(String oneTimeToken,
            GetPageComponentParametersRequest request) throws IntegratedAppFault;

    /**
     * Returns nothing, so a rejection of the parameters can only arrive as IntegratedAppFault.
     */
    void validateParametersForTemplatizedProject(String oneTimeToken,
            ValidateParametersForTemplatizedProjectRequest request) throws IntegratedAppFault;

    /**
     * SCMPreCommitResponse holds a primitive boolean, so an answer lacking that element reads as
     * false.
     */
    SCMPreCommitResponse scmPreCommit(String oneTimeToken, SCMPreCommitRequest request) throws IntegratedAppFault;

    DetailedSCMPreCommitResponse detailedScmPreCommit(String oneTimeToken, DetailedSCMPreCommitRequest request)
            throws IntegratedAppFault;

    void scmPostCommit(String oneTimeToken, SCMPostCommitRequest request) throws IntegratedAppFault;

    void detailedScmPostCommit(String oneTimeToken, DetailedSCMPostCommitRequest request) throws IntegratedAppFault;
}
