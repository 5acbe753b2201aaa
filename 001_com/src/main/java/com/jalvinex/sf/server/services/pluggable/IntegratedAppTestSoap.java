package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.server.apps.search.SearchInfo;
import com.jalvinex.sf.server.common.pluggable.IntegratedAppConfig;
import com.jalvinex.sf.server.common.pluggable.IntegratedAppConfigParamDO;
import com.jalvinex.sf.server.common.pluggable.IntegratedAppPreCommitResponse;
import com.jalvinex.sf.server.services.scm.DetailedSCMPostCommitDO;
import com.jalvinex.sf.server.services.scm.DetailedSCMPreCommitDO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Web Service for pluggable application testing.
 */
 
public class IntegratedAppTestSoap {

  
  private static final Logger smLogger = Logger.getLogger(IntegratedAppTestSoap.class);
  
  public IntegratedAppTestSoap() {
  }

  /**
   * Returns fixed test search results for the integrated application.
   * 
   * @param oneTimeToken The token used to identify the SourceForge user
   * @param searchInfo The search parameters to send to the remote server
   * @param locale The locale string defining the appropriate resource bundle. This value is used to identify individual
   *               strings for the GUI and for data stored in the database.
   * @return a String containing the search information and values
   * @exception RemoteException when an error occurs.
   */
  public String getSearchResults(String oneTimeToken, SearchInfo searchInfo, String locale) throws RemoteException {
    String outPut = null;
    // Fixed to match the two rows written below; it has to change along with the rows.
    int count = 2;
    String keyWord = StringEscapeUtils.escapeXml(searchInfo.getKeyWord());
    smLogger.info("Integrated Application Test Service getSearchResults invoked!");
    // Constructing the common search result containing columns ProjectName, IntegratedAppLink and Description for
    // the integrated application.
    outPut =
        new StringBuilder().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<IntegratedApplication count=\"").append(
            count).append("\">").append("<columnHeader>").append(
            "<columnName name=\"ProjectName\"></columnName>").append(
            "<columnName name=\"IntegratedAppLink\"></columnName>").append(
            "<columnName name=\"Description\"></columnName>").append("</columnHeader>").append(
            "<rowset type=\"Result(s)\" url=\"\">").append("<row num=\"1\">").append(
            "<ProjectName>proj1001</ProjectName>").append("<IntegratedAppLink absoluteUrl=\"false\">").append(
            keyWord).append("</IntegratedAppLink>").append(
            "<Description>Testing</Description>").append("</row>").append("<row num=\"2\">").append(
            "<ProjectName>proj1001</ProjectName>").append("<IntegratedAppLink absoluteUrl=\"true\">").append(
            "<a href=\"http://www.google.co.in\">").append(keyWord).append("</a>").append(
            "</IntegratedAppLink>").append("<Description>Testing1</Description>").append("</row>").append(
            "</rowset>").append("</IntegratedApplication>").toString();

    smLogger.info("Integrated Application Search Results " + outPut);
    return outPut;    
  }
  
  /**
   * Creates the web service method for integrated application.
   * 
   * Creates over soap, the project configuration for an integrated application.
   * 
   * @param oneTimeToken The token used to identify the SourceForge user
   * @param iaConfig The Integrated Application configuration used to create a project
   * @exception RemoteException when an error occurs.
   */
  public void createProjectConfig(String oneTimeToken, IntegratedAppConfig iaConfig) throws RemoteException {
    // Throws a NullPointerException if iaConfig is null, because getProjectName is called on it
    // just for logging.
    smLogger.info("Integrated Application Test Service createProjectConfig invoked for project: " + iaConfig.getProjectName());
  }
  
  /**
   * Edits the web service method for integrated application.
   * 
   * Edits over soap, the project configuration for an integrated application.
   * 
   * @param oneTimeToken The token used to identify the SourceForge user
   * @param iaConfig The Integrated Application configuration used to edit a project
   * @exception RemoteException when an error occurs.
   */
  public void editProjectConfig(String oneTimeToken, IntegratedAppConfig iaConfig) throws RemoteException {
    smLogger.info("Integrated Application Test Service editProjectConfig invoked for project: " + iaConfig.getProjectName());
  }
  
  /**
   * Deletes the web service method for integrated application.
   * 
   * Deletes over soap, the project configuration for an integrated application.
   * 
   * @param oneTimeToken The token used to identify the SourceForge user
   * @param iaConfig The Integrated Application configuration used to delete a project
   * @exception RemoteException when an error occurs.
   */
  public void deleteProjectConfig(String oneTimeToken, IntegratedAppConfig iaConfig) throws RemoteException {
    smLogger.info("Integrated Application Test Service deleteProjectConfig invoked for project: " + iaConfig.getProjectName());
  }
  
  /**
   * Creates the web service method for integrated application.
   * 
   * Creates over soap, the project configuration for an integrated application.
   * 
   * @param oneTimeToken The token used to identify the SourceForge user
   * @param iaConfig The Integrated Application configuration used to create a project
   * @param templateId the unique identifier of the template. The value may be null.
   * @exception RemoteException when an error occurs.
   */
  public void createTemplatizedProjectConfig(String oneTimeToken, IntegratedAppConfig iaConfig,
      String templateId) throws RemoteException {
    smLogger.info("Integrated Application Test Service createTemplatizedProjectConfig invoked for templateId: " + templateId);
  }
  
  /**
   * This web method used to create a template based on the source project.
   * 
   * @param oneTimeToken The one time token
   * @param sourceProjectId The SourceProjectId
   * @param templateId The String value of template id
   * @param templateName The String value of template name
   * @param creatorId The String value of the creator id
   * 
   * @exception RemoteException when an error occurs
   */
  public void createTemplate(String oneTimeToken, String sourceProjectId, String templateId, String templateName, String creatorId)
      throws RemoteException {
    smLogger.info("Integrated Application Test Service createTemplate invoked!");
  }
  
  /**
   * This web method returns metadata about the templates.
   * 
   * @param oneTimeToken The one time token
   * @param locale The locale
   * @exception RemoteException when an error occurs
   */
  public Map getTemplateMetadata(String oneTimeToken, String locale) throws RemoteException {
    smLogger.info("Integrated Application Test Service getTemplateMetadata invoked!");
    // An empty map means no template metadata, and callers should handle that.
    return new HashMap();
  }
  
  /**
   * This web method returns a map containing the template content.
   * 
   * @param oneTimeToken The Token
   * @param templateName The template name
   * @param locale The locale
   * @exception RemoteException when an error occurs
   */
  public Map getTemplateContent(String oneTimeToken, String templateName, String locale) throws RemoteException {
    smLogger.info("Integrated Application Test Service getTemplateContent invoked!");
    return new HashMap();
  }
  
  /**
   * This web method used to validate the parameters of the templatized project.
   * 
   *  @param oneTimeToken The one time token
   *  @param iaConfig The IntegratedAppConfig
   *  @param projectConfigurationParameters The projectConfigurationParameters
   *  @exception RemoteException when an error occurs
   **/
  public void validateParametersForTemplatizedProject(String oneTimeToken, 
      IntegratedAppConfig iaConfig, Map projectConfigurationParameters) throws RemoteException {
    smLogger.info("Integrated Application Test Service validateParametersForTemplatizedProject invoked!");
    
  }
  
  public String findProjectIdForObject(String oneTimeToken, String objectId) throws RemoteException {
    smLogger.info("Integrated Application Test Service findProjectIdForObject invoked with objectId: " + objectId);
    // Always returns the same project id whatever objectId is given.
    return "proj1002";
  }
  
  public String scmPreCommit(String oneTimeToken, String integratedApplicationId, String projectId,
      String userId, String[] objectIds) {
    smLogger.info("Integrated Application Test Service scmPreCommit invoked with objectIds: " + Arrays.toString(objectIds));
    // Returns the text "true" rather than a boolean, so the pre-commit is always accepted.
    return Boolean.TRUE.toString();
  }
  
   public void scmPostCommit(String oneTimeToken, String integratedApplicationId, String projectId,
      String userId, String scmIntegrationServerId, String repositoryPath, String commitId, String commitMessage, 
      String filesChanged) throws RemoteException {
      smLogger.info("Integrated Application Test Service scmPostCommit invoked with commit message: " + commitMessage);
   }
   
   public IntegratedAppConfigParamDO[] getConfigurationParameters(String oneTimeToken, String projectId) throws RemoteException  {
     smLogger.info("Integrated Application Test Service getConfigurationParameters invoked for project: " + projectId);
     // The array elements are all null and are never read; the array length alone makes the loop
     // below run twice.
     PluggableComponentParameterDO[] paramDO = new PluggableComponentParameterDO[2];
     ArrayList<IntegratedAppConfigParamDO> configList = new ArrayList<IntegratedAppConfigParamDO>(paramDO.length);
     for (PluggableComponentParameterDO param : paramDO) {
        IntegratedAppConfigParamDO config = new IntegratedAppConfigParamDO();
        config.setName("param");
        config.setDefaultValue("param Value");
        configList.add(config);
      }
      // Returns two entries with the same name and default value.
      return configList.toArray(new IntegratedAppConfigParamDO[configList.size()]);
   }
   
   public String getObjectTitle(String oneTimeToken, String objectId) throws RemoteException {
    smLogger.info("Integrated Application Test Service getObjectTitle invoked with objectId: " + objectId);
    return "This is an integrated app object title";
   }
   
   public String[] getPageComponentParameters(String oneTimeToken, String projectId, String locale)
      throws RemoteException {
    smLogger.info("Integrated Application Test Service getPageComponentParameters invoked!");
    // A single parameter, so callers get exactly one page-component option.
    return new String[] { "Stored Query1" };
   }
   
  public String getPageComponentContent(String oneTimeToken, String projectId, String projectIntegratedApplicationId, 
      String pageComponentParam, Integer rowsPerPage, String locale) throws RemoteException {
    smLogger.info("Integrated Application Test Service getPageComponentContent invoked!");
    // An empty string means the component has no content to render.
    return new String();
  }

  public String isValidCommitMessage(String oneTimeToken, String projectId, String userId, String[] objectIds,
      String integratedApplicationId) {
    smLogger.info("Is this a valid commit? " + Arrays.toString(objectIds));
    // Every commit message is accepted; the result is the text "true".
    return Boolean.TRUE.toString();
  }
  
  public IntegratedAppPreCommitResponse detailedScmPreCommit(String oneTimeToken, DetailedSCMPreCommitDO detailedSCMPreCommitDO) {
      IntegratedAppPreCommitResponse integratedAppPreCommitResponse = new IntegratedAppPreCommitResponse(); 
      // Marks every detailed pre-commit as valid without looking at the commit data.
      integratedAppPreCommitResponse.setValidCommit(true);
      return integratedAppPreCommitResponse;
  }
  
   public void detailedScmPostCommit(String oneTimeToken, DetailedSCMPostCommitDO detailedSCMPostCommitDO) {
      smLogger.info("Detailed SCM Post commit call");
  }
}
