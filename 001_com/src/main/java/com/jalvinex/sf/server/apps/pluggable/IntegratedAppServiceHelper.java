/*
 * Connects the server to one registered integrated application and sends it project configuration,
 * lookup, search, page component, template and SCM commit calls. The constructor fixes the
 * application's name, endpoint and service type. Each call then branches on the service type: one
 * branch builds a typed request and passes it to a REST consumer made by
 * IntegratedAppConsumerFactory, and the other makes an Axis Call for a named operation through
 * IntegratedAppRemoteService, registering type mappings where complex objects are sent. Every
 * remote invocation passes a freshly fetched one-time token as its first argument. The project
 * configuration calls share getProjectConfiguration on the REST side and
 * sendProjectConfigToRemoteService on the SOAP side; both fill the same project, parent, user and
 * template fields into different wire types. A consumer or Call is never kept between calls; the
 * three strings are the only instance state.
 */
package com.jalvinex.sf.server.apps.pluggable;

import com.galroto.teamforge.ia.Configuration;
import com.galroto.teamforge.ia.ConfigurationParameter;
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
import com.galroto.teamforge.ia.GetTemplateContentRequest;
import com.galroto.teamforge.ia.GetTemplateContentResponse;
import com.galroto.teamforge.ia.GetTemplateMetadataRequest;
import com.galroto.teamforge.ia.GetTemplateMetadataResponse;
import com.galroto.teamforge.ia.GetTitleRequest;
import com.galroto.teamforge.ia.IntegratedAppFault;
import com.galroto.teamforge.ia.KeyValuePair;
import com.galroto.teamforge.ia.KeyValuesPair;
import com.galroto.teamforge.ia.PageComponentContentRequest;
import com.galroto.teamforge.ia.PageComponentContentResponse;
import com.galroto.teamforge.ia.SCMPostCommitRequest;
import com.galroto.teamforge.ia.SCMPreCommitRequest;
import com.galroto.teamforge.ia.SCMPreCommitResponse;
import com.galroto.teamforge.ia.ScmFile;
import com.galroto.teamforge.ia.SearchRequest;
import com.galroto.teamforge.ia.SearchResponse;
import com.galroto.teamforge.ia.ValidateParametersForTemplatizedProjectRequest;
import com.galroto.teamforge.ia.consumer.IntegratedAppConsumer;
import com.galroto.teamforge.ia.consumer.impl.IntegratedAppConsumerFactory;
import com.galroto.teamforge.ia.consumer.impl.IntegratedAppRestConsumer;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.server.apps.search.SearchInfo;
import com.jalvinex.sf.server.apps.sfmain.core.ProjectHelperLocal;
import com.jalvinex.sf.server.apps.sfmain.core.ProjectHelperUtil;
import com.jalvinex.sf.server.apps.sfmain.core.ProjectLocal;
import com.jalvinex.sf.server.common.pluggable.IntegratedAppConfig;
import com.jalvinex.sf.server.common.pluggable.IntegratedAppConfigParamDO;
import com.jalvinex.sf.server.common.pluggable.IntegratedAppPreCommitResponse;
import com.jalvinex.sf.server.common.util.IntegratedAppRemoteService;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.authentication.InvalidSessionKeyException;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterDO;
import com.jalvinex.sf.server.services.scm.DetailedSCMPostCommitDO;
import com.jalvinex.sf.server.services.scm.DetailedSCMPreCommitDO;
import com.jalvinex.sf.server.services.scm.ScmFileDO;
import com.jalvinex.sf.server.services.scm.ScmFileRow;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ProjectPath;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.CreateException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.encoding.XMLType;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.ArrayDeserializerFactory;
import org.apache.axis.encoding.ser.ArraySerializerFactory;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * This Class Interacts with The Integrated Application Using Remote
 * Service.
 */
public class IntegratedAppServiceHelper {

    /**
     * Logger object
     */
    private static final Logger smLogger = Logger.getLogger(PluggableComponentHelperBean.class);

    /**
     * String variable which is Assigned the name of the Integrated Appllication
     */
    private String mAppName;

    /**
     * String variable which has the endpoint of the Integragted Application
     */
    private String mEndPoint;

    /**
    * String variable which is used to assign the Service Type(SOAP or REST)
     */
    private String mServiceType;

    /**
     * Constructor For class IntegratedAppServiceHelper
     * @param compLocal -Object of Plugable componed
     * (Represents a registered application)
     */
    public IntegratedAppServiceHelper(PluggableComponentLocal compLocal)
    {
        // Copies the component's name, endpoint and service type once, so these values stay fixed
        // for the life of this helper. mServiceType must not be null, because several methods call
        // equals on it directly. Every branch below is chosen from this value.
        mAppName = compLocal.getName();
        mEndPoint = compLocal.getEndPoint();
        mServiceType = compLocal.getServiceType();
    }

    /**
     * Asks the authentication service for a one-time token for each remote invocation; the token
     * is never cached. Each caller fetches it only at the moment of the invoke, after its request
     * has been built.
     */
    private String getOneTimeToken() throws RemoteException{
        try {
            return ServiceUtil.getAuthenticationService().getOneTimeToken();
        } catch (InvalidSessionKeyException e) {
          // An invalid session surfaces as RemoteException, so callers handle it the same way as a
          // transport failure and need no extra catch clause.
          throw new RemoteException( "Error while generating onetimetoken in ", e );
        }
    }

    /**
     * Edit Fields on Project Level of Configuration
     * of Integrated Application
     *
     * @param plugCompParamDO :Array of Object of "PluggableComponentParameterDO"
     * @param projectLocal:Object of Project containing information of which Project
     *  Configuration has to be performed.
     * @exception - NoSuchObjectException,RemoteException
     */

    public void callEditProjectConfig(PluggableComponentParameterDO[] plugCompParamDO, ProjectLocal projectLocal,NamedValues errMap)
            throws NoSuchObjectException,RemoteException, IntegratedAppFault
    {
        //Check for ServiceType SOAP/REST
        if(mServiceType.equals("REST"))
        {
            // A new consumer is created for each call from the endpoint and application name fixed
            // in the constructor. Any service type other than "REST" takes the SOAP branch in this
            // method.
            IntegratedAppConsumer consumer = IntegratedAppConsumerFactory
                .getInstance().createConsumer(mServiceType, mEndPoint,
                    mAppName);
            EditProjectConfigurationRequest request = new EditProjectConfigurationRequest();

            // The configuration carries both the parameter list and the project, parent, user and
            // template fields, so the remote application receives the full context with the edit.
            Configuration configuration = getProjectConfiguration(plugCompParamDO, projectLocal);
            request.setConfiguration(configuration);
            // The token is fetched here, after the request is complete, just before the remote
            // call.
            consumer.editProjectConfiguration(getOneTimeToken(), request);
        }
        else
        {
            // A null template project id makes the helper invoke the operation with only the token
            // and the config object.
            sendProjectConfigToRemoteService(plugCompParamDO, projectLocal,"editProjectConfig", null);
        }
    }

    /**
     * Deletes Fields  on Project Level of Configuration of Integrated Application during
     * project of Deletion.
     * @param plugCompParamDO :Array of Object of "PluggableComponentParameterDO"
     * @param projectLocal:Object of Project containing information of which Project
     *  Configuration has to be performed.
     * @exception - NoSuchObjectException,RemoteException
     */

    public void callDeleteProjectConfig(PluggableComponentParameterDO[] plugCompParamDO, ProjectLocal projectLocal)
            throws NoSuchObjectException,RemoteException, IntegratedAppFault
    {
        //Check for ServiceType SOAP/REST
        if(mServiceType.equals("REST"))
        {
            //    Get an instance of integrated application consumer factory
            IntegratedAppConsumer consumer = IntegratedAppConsumerFactory
                .getInstance().createConsumer(mServiceType, mEndPoint,
                    mAppName);

            //   Initialize the request object
            DeleteProjectConfigurationRequest request = new DeleteProjectConfigurationRequest();

            // On REST, delete sends the full parameter list together with the project fields.
            Configuration configuration = getProjectConfiguration(plugCompParamDO, projectLocal);
            request.setConfiguration(configuration);


            consumer.deleteProjectConfiguration(getOneTimeToken(),request);
        }
        else
        {
            // The SOAP delete passes no parameter array, so the sent IntegratedAppConfig holds a
            // null parameter list. Only the project, parent, user and template fields reach the
            // application.
            sendProjectConfigToRemoteService(null, projectLocal ,"deleteProjectConfig", null);
        }
    }

    /**
     * Adds Fields  on Project Level of Configuration of Integrated Application
     * during creation of project.
     * @param plugCompParamDO :Array of Object of "PluggableComponentParameterDO"
     * @param projectLocal:Object of Project containing information of which Project Configuration
     * has to be performed.
     * @exception - NoSuchObjectException,RemoteException
     */

    public void callCreateProjectConfig(PluggableComponentParameterDO[] plugCompParamDO, ProjectLocal projectLocal)
            throws NoSuchObjectException, RemoteException, IntegratedAppFault
    {
        //Check for ServiceType SOAP/REST
        if(mServiceType.equals("REST"))
        {
            //    Get an instance of integrated application consumer factory
            IntegratedAppConsumer consumer = IntegratedAppConsumerFactory
                .getInstance().createConsumer(mServiceType, mEndPoint,
                    mAppName);


            //   Initialize the request object
            CreateProjectConfigurationRequest projectConfigurationRequest = new CreateProjectConfigurationRequest();

            // The parameter array may be null; getProjectConfiguration then sends an empty
            // parameter list but still fills all project fields.
            Configuration configuration = getProjectConfiguration(plugCompParamDO, projectLocal);
            projectConfigurationRequest.setConfiguration(configuration);


            // Any IntegratedAppFault or RemoteException from the consumer propagates to the caller
            // unchanged.
            consumer.createProjectConfiguration(getOneTimeToken(),projectConfigurationRequest);
        }
        else
        {
            // Same SOAP path as edit, with only the operation name differing; the null last
            // argument selects the two-argument invoke.
            sendProjectConfigToRemoteService(plugCompParamDO, projectLocal, "createProjectConfig", null);
        }
    }


    /**
     * Fetches the ConfigurationParameter & returns its Array
     * @param  projectId : id of the project
     * @return Array of "IntegratedAppConfigParamDO"
     * @exception - NoSuchObjectException,RemoteException
     */

    public IntegratedAppConfigParamDO[] callGetConfigurationParameters(String projectId)
            throws NoSuchObjectException, RemoteException, IntegratedAppFault
    {


        //Check for ServiceType SOAP/REST
        if(mServiceType.equals("REST"))
        {
            // Retrieve a consumer from the consumer factory
           IntegratedAppConsumer consumer = IntegratedAppConsumerFactory
                .getInstance().createConsumer("REST", mEndPoint, mAppName);

            // Initialize the request object
            GetConfigurationParametersRequest request = new GetConfigurationParametersRequest();

             // Only the project id is sent. The application decides which parameters it returns
             // for that project.
             request.setProjectId(projectId);

             // Call the relevant REST web service method on the consumer
             GetConfigurationParametersResponse response = consumer.getConfigurationParameters(getOneTimeToken(),request);
             // De-serialize the response into relevant object.

             List<ConfigurationParameter> paramList = response.getConfigurationParameter();
             // The result array is sized to the response list, so an empty list yields an empty
             // array rather than null. For example, 3 parameters fill indexes 0, 1 and 2 in
             // response order.
             IntegratedAppConfigParamDO[] paramDO = new IntegratedAppConfigParamDO[paramList.size()];
             int index = 0;
            // Copies the seven fields one by one from the wire type into the server-side data
            // object. A field added to either type is not carried over unless it is also copied
            // here.
            for (ConfigurationParameter p : paramList)
            {
                paramDO[index] = new IntegratedAppConfigParamDO();
                paramDO[index].setDefaultValue(p.getDefaultValue());
                paramDO[index].setDescription(p.getDescription());
                paramDO[index].setDisplayType(p.getDisplayType());
                paramDO[index].setMaxLength(p.getMaxLength());
                paramDO[index].setName(p.getName());
                paramDO[index].setTitle(p.getTitle());
                paramDO[index].setValueType(p.getValueType());
                index++;
            }

            return paramDO;

        }
        else
        {

            // SOAP branch, taken for any service type other than "REST". The result is whatever
            // array Axis deserializes.
            IntegratedAppRemoteService service =
            new IntegratedAppRemoteService(mEndPoint, mAppName);

            Call call = service.getCall("getConfigurationParameters");

            //Register the Complex Type for Single Element
            Class cls = IntegratedAppConfigParamDO.class;
            // Registers a bean serializer and deserializer for a single parameter object, so Axis
            // can build each element of the returned array.
            QName qnIntAppConfigDO = new QName("qConfigParamDO","com.jalvinex.sf.server.common.pluggable.IntegratedAppConfigParamDO");
            call.registerTypeMapping(cls,qnIntAppConfigDO,new BeanSerializerFactory(cls,qnIntAppConfigDO),new BeanDeserializerFactory(cls,qnIntAppConfigDO));

            //Register the Complex Type for Single Array
            cls = IntegratedAppConfigParamDO[].class;
            // The array mapping uses the same QName that becomes the return type below. Without it
            // Axis could not turn the response into an IntegratedAppConfigParamDO[].
            QName qnIntAppConfigDOArray = new QName("ptNS:qArrayOfConfigParamDO","ArrayOf_tns2_qConfigParamDO");
            call.registerTypeMapping(cls,qnIntAppConfigDOArray,new ArraySerializerFactory(cls,qnIntAppConfigDOArray),new ArrayDeserializerFactory(qnIntAppConfigDOArray));

            // The parameters are declared in the same order as the values in the invoke array:
            // token first, then project id.
            call.addParameter("oneTimeToken", XMLType.XSD_STRING, ParameterMode.IN);
            call.addParameter("projectId", XMLType.XSD_STRING, ParameterMode.IN);
            call.setReturnType(qnIntAppConfigDOArray);
            //Response Of the Service stored in array of IntegratedAppConfigParamDO.
            return (IntegratedAppConfigParamDO[]) call.invoke(new Object[] { getOneTimeToken(),projectId});
        }

    }

    /**
     * This method will allow to get the title of an object contained by a plugin.
     * @param objectId :Object Id.
     * @return String Title
     * @exception RemoteException
     */
    public String callGetObjectTitle(String objectId)
            throws RemoteException, IntegratedAppFault
    {
        // Here "SOAP" is tested first, so any other service type, not only "REST", goes to the
        // REST consumer. This is the reverse of the edit and create methods.
        String title = null;
        if (mServiceType.equals("SOAP"))
        {
            IntegratedAppRemoteService service = new IntegratedAppRemoteService(mEndPoint, mAppName);
            Call serviceCall = service.getCall("getObjectTitle");
            // The operation's result is cast directly to String. A null result returns null.
            title = (String) serviceCall.invoke(new Object[]
            { getOneTimeToken(), objectId });

        }
        else
        {
            IntegratedAppConsumer iaConsumer = IntegratedAppConsumerFactory.getInstance().createConsumer("REST",
                    mEndPoint, mAppName);
            GetTitleRequest request = new GetTitleRequest();
            request.setObjectId(objectId);
            // The title is read from the consumer's response object. The object id is the only
            // request field set.
            title = iaConsumer.getTitle(getOneTimeToken(), request).getTitle();
        }
        return title;
    }

    /**
     * Find the parent project for an object.
     * @param objectId the external service's id for an object, such as a
     * file or folder
     * @return String id of the parent project for the given object, otherwise null
     * @exception RemoteException
     */
    public String callFindProjectIdForObject(String objectId)
            throws RemoteException, IntegratedAppFault
    {
       String projectId = null;
       // Same SOAP-first test as the title lookup, so an unrecognised service type uses REST here
       // as well.
       if (mServiceType.equals("SOAP"))
       {
           IntegratedAppRemoteService service =
           new IntegratedAppRemoteService(mEndPoint, mAppName);

           Call call = service.getCall("findProjectIdForObject");
           projectId = (String) call.invoke(new Object[]
                                                         {getOneTimeToken(), objectId});

       }
       else
       {
           IntegratedAppConsumer iaConsumer = IntegratedAppConsumerFactory.getInstance().createConsumer("REST", mEndPoint, mAppName);
           GetProjectIdRequest request = new GetProjectIdRequest();
           request.setObjectId(objectId);
           // Returns the project id from the response, which may be null when the application
           // gives none.
           projectId = iaConsumer.getProjectId(getOneTimeToken(), request).getProjectId();
       }
       return projectId;
    }


    /**
     * Performs a search specific to the given searchinfo object
     * information
     *
     * @param pluggableSearchInfo  :Object container of information required to perform search.
     * @param  locale:Locale of the person doing search.
     * @exception RemoteException
     *  return - Returns a string representing the set of data requested.
     */

    public String callGetSearchResults(SearchInfo pluggableSearchInfo, String locale)
            throws RemoteException, IntegratedAppFault
    {
        String searchResultsXML = null;

        //Check for ServiceType SOAP/REST
        if(mServiceType.equals("SOAP"))
        {
            // SOAP branch, used only when the service type is exactly "SOAP".
            IntegratedAppRemoteService service =
               new IntegratedAppRemoteService(mEndPoint, mAppName);

                Call call = service.getCall("getSearchResults");
                // SearchInfo registers its own type mappings on the call so that the info object
                // can be sent as the second argument.
                SearchInfo.registerTypeMappings(call);
                searchResultsXML = (String)call.invoke(new Object[]
                    { getOneTimeToken(), pluggableSearchInfo, locale});
        }
        else
        {
            // The cast assumes the factory returns the REST consumer class for "REST", because
            // search is called on that class.
            IntegratedAppRestConsumer iaConsumer = (IntegratedAppRestConsumer)IntegratedAppConsumerFactory.getInstance().createConsumer("REST", mEndPoint, mAppName);
            SearchRequest request = new SearchRequest();
            request.setIncludeAttachment(pluggableSearchInfo.getAttachment());
            request.setIncludeComment(pluggableSearchInfo.getComment());
            request.setIncludeDocument(pluggableSearchInfo.getDocument());
            request.setIntegratedAppName(pluggableSearchInfo.getPlugAppName());
            request.setKeyword(pluggableSearchInfo.getKeyWord());
            // Appends the selected projects to the request's project list instead of replacing it,
            // so the request list starts empty and ends up holding the selected projects.
            request.getProjects().addAll(pluggableSearchInfo.getSelectProject());
            SearchResponse response = iaConsumer.search(getOneTimeToken(), request);
            // REST returns the results string from the response, matching the string the SOAP
            // operation returns.
            searchResultsXML = response.getResults();
        }
        return searchResultsXML;
    }



    /**
      * Returns the rendered content of project page.
      * One Integrated Application may include more the one Page
      * Group.To identify that particular Page Group and its respective content param
      * specifying the linkId and param.
      *
      * @param projectLinkId - represents the unique id identifying plugin in a project. key
      * @param param - a string representing the set of data requested.
      * @param projectId - unique identifier of the project that contains the pageComponent
      * @param numRows - represents the number of results that are
      * required to show in the page component
      * @param locale - the current user's locale so the text can be rendered in the
      * correct  language
      * @exception - RemoteException
      * @return the rendered content of the page component
      */

     public String callGetPageComponentContent(String projectLinkId, String param,
             String projectId, int numRows, String locale) throws RemoteException, IntegratedAppFault
     {


         //Check for ServiceType SOAP/REST

         if(mServiceType.equals("REST"))
         {
            // Retrieve a consumer from the consumer factory
           IntegratedAppConsumer consumer = IntegratedAppConsumerFactory
                      .getInstance().createConsumer("REST", mEndPoint,mAppName);

            // Initialize the request object
            PageComponentContentRequest request = new PageComponentContentRequest();

            request.setProjectId(projectId);
            request.setLocale(locale);
            request.setPageComponentParam(param);
            request.setProjectIntegratedApplicationId(projectLinkId);
            // REST sends the row count as text; for example numRows 25 becomes "25". The SOAP
            // branch sends it as a boxed Integer instead.
            request.setRowsPerPage(new Integer(numRows).toString());

           // Call the relevant Web Service Method
            PageComponentContentResponse response = consumer.pageComponentContent(getOneTimeToken(), request);
            return response.getContent();
         }
         else
         {
             IntegratedAppRemoteService service =
             new IntegratedAppRemoteService(mEndPoint, mAppName);

             Call call = service.getCall("getPageComponentContent");

             // The SOAP argument order (token, projectId, projectLinkId, param, numRows, locale)
             // differs from this method's parameter order. Any change to either list must keep the
             // operation's expected order.
             return (String) call.invoke(new Object[] {
                        getOneTimeToken(), projectId, projectLinkId, param,
                        new Integer(numRows), locale });
         }

     }


    /**
     * returns an array of parameters that a user may use to manually configure
     * this page component.
     *
     * @param projectId : The unique identifier of the project that contains the component
     * @param locale : the current user's locale so the text can be rendered in the
     * correct  language.
     * @return string[]  - an array of parameters that can be configured
     * @exception RemoteException
     */
    public String[] callGetPageComponentParameters( String projectId, String locale)
    throws RemoteException, IntegratedAppFault
    {

        //Check for ServiceType of Integrated App SOAP/REST
        if(mServiceType.equals("REST"))
         {
            // Retrieve a consumer from the consumer factory
           IntegratedAppConsumer consumer = IntegratedAppConsumerFactory
           .getInstance().createConsumer("REST", mEndPoint,mAppName);

            // Initialize the request object
           GetPageComponentParametersRequest request = new GetPageComponentParametersRequest();

           // Project id and locale are the only inputs; the locale lets the application return
           // localised parameter text.
           request.setProjectId(projectId);
           request.setLocale(locale);

           // Call the relevant REST web service method on the consumer
           GetPageComponentParametersResponse response = consumer.getPageComponentParameters(getOneTimeToken(),request);

            // The returned list becomes a String array, so an empty list yields an empty array.
            List<String> params = response.getPageComponentParameters();
           //Convert List into String Array.
            return params.toArray(new String[0]);

         }
        else
        {

          IntegratedAppRemoteService service =
            new IntegratedAppRemoteService(mEndPoint, mAppName);

           Call serviceCall = service.getCall("getPageComponentParameters");

          // SOAP returns the String[] deserialized by Axis directly, with no conversion.
          return (String[]) serviceCall.invoke(new Object[] {
               getOneTimeToken(), projectId, locale });
        }

   }


    /**
     * Asks the application to create a template from a source project under the given id and name,
     * recording the creator. Nothing is returned, so failures reach the caller only as exceptions.
     */
    public void callCreateTemplate(String sourceProjectId, String templateId, String templateName, String creatorId)
            throws RemoteException, IntegratedAppFault
    {
        //Check for ServiceType SOAP/REST
        if (mServiceType.equals("REST"))
        {
            // Cast to the REST consumer class, because createTemplate is called on that type.
            IntegratedAppRestConsumer consumer = (IntegratedAppRestConsumer)IntegratedAppConsumerFactory.getInstance().createConsumer("REST", mEndPoint,mAppName);
            CreateTemplateRequest request = new CreateTemplateRequest();
            request.setCreatorId(creatorId);
            request.setSourceProjectId(sourceProjectId);
            request.setTemplateId(templateId);
            request.setTemplateName(templateName);
            consumer.createTemplate(getOneTimeToken(), request);

        }
        else
        {
            IntegratedAppRemoteService service =
                new IntegratedAppRemoteService(mEndPoint, mAppName);
            Call call = service.getCall("createTemplate");
            // Arguments are sent in the order token, source project, template id, template name,
            // creator. A change to the method signature must keep this order.
            call.invoke(new Object[] {
                    getOneTimeToken(), sourceProjectId, templateId, templateName, creatorId } );
        }
    }

    /**
     * Validates the configuration parameters for a project created from a template. The map is
     * passed untyped; each key and value is sent through toString on REST.
     */
    public void callValidateParametersForTemplatizedProject(Map configParams) throws RemoteException, IntegratedAppFault
    {
        // If there are no parameters, then return.
        if (configParams == null || configParams.isEmpty())
        {
            // A null or empty map makes no remote call and fetches no token, so an application is
            // never asked to validate nothing.
            return;
        }

        if ("REST".equals(mServiceType))
        {
            IntegratedAppConsumer consumer = IntegratedAppConsumerFactory.getInstance().createConsumer("REST",
                    mEndPoint, mAppName);
            ValidateParametersForTemplatizedProjectRequest request = new ValidateParametersForTemplatizedProjectRequest();
            List<KeyValuePair> paramList = new ArrayList<KeyValuePair>(configParams.size());
            // Each entry becomes a key/value pair. A null key or value would fail on toString, so
            // callers must supply non-null entries. The pair order follows the map's iteration
            // order.
            for (Object mapEntry: configParams.entrySet())
            {
                Map.Entry entry = (Map.Entry)mapEntry;
                KeyValuePair kvp = new KeyValuePair();
                kvp.setKey(entry.getKey().toString());
                kvp.setValue(entry.getValue().toString());
                paramList.add(kvp);
            }
            // Appends all the pairs to the request's parameter list in one step.
            request.getProjectConfigurationParameters().addAll(paramList);
            consumer.validateParametersForTemplatizedProject(getOneTimeToken(), request);
        }
        else
        {
            IntegratedAppRemoteService service = new IntegratedAppRemoteService(mEndPoint, mAppName);
            // The IntegratedAppConfig is sent with no fields set. It is created so its type
            // mappings can be registered and it fills the operation's second argument.
            IntegratedAppConfig config = new IntegratedAppConfig();
            Call serviceCall = service.getCall("validateParametersForTemplatizedProject");
            config.registerTypeMappings(serviceCall);
            // The raw map is sent as the third argument, unconverted, which relies on Axis
            // serializing the map as it is.
            serviceCall.invoke(new Object[] { getOneTimeToken(), config, configParams });
        }

    }

    /**
     * Creates the application's configuration for a project made from a template, passing the
     * source project so the application can copy from it.
     */
    public void callCreateTemplatizedProjectConfig(ProjectLocal project, PluggableComponentParameterDO[] plugCompParamDO, String sourceProjectId) throws RemoteException, IntegratedAppFault
    {
        if ("REST".equals(mServiceType))
        {
            IntegratedAppRestConsumer consumer = (IntegratedAppRestConsumer)IntegratedAppConsumerFactory.getInstance().createConsumer("REST", mEndPoint,mAppName);
            CreateTemplatizedProjectConfigurationRequest request =
                new CreateTemplatizedProjectConfigurationRequest();
            request.setTitle(project.getTitle());
            // The source project id is sent as the template id. The project's title is sent
            // alongside the full configuration.
            request.setTemplateId(sourceProjectId);
            request.setConfiguration(getProjectConfiguration(plugCompParamDO, project));
            consumer.createTemplatizedProjectConfiguration(getOneTimeToken(), request);
        }
        else
        {
            // A non-null source project id makes the helper take its three-argument invoke and log
            // the Boolean the application returns.
            sendProjectConfigToRemoteService(plugCompParamDO, project, "createTemplatizedProjectConfig",
                    sourceProjectId);
        }
    }

    /**
     * Returns a map from key to a list of values describing the named template's content,
     * localised by the locale.
     */
    public Map callGetTemplateContent(String templateName, String locale) throws RemoteException, IntegratedAppFault
    {
        // Starts empty, so a REST response with no entries returns an empty map, not null.
        Map<String, List> result = new HashMap<String, List>();
        if ("REST".equals(mServiceType))
        {
            IntegratedAppRestConsumer consumer = (IntegratedAppRestConsumer)IntegratedAppConsumerFactory.getInstance().createConsumer("REST", mEndPoint,mAppName);
            GetTemplateContentRequest request = new GetTemplateContentRequest();
            request.setTemplateName(templateName);
            request.setLocale(locale);
            GetTemplateContentResponse response = consumer.getTemplateContent(getOneTimeToken(), request);
            Iterator it = response.getTemplateContent().iterator();
            while (it.hasNext())
            {
                KeyValuesPair kvp = (KeyValuesPair)it.next();
                // HashMap.put means a key that appears twice keeps the values from its last pair.
                result.put(kvp.getKey(), kvp.getValue());
            }
        }
        else
        {
            IntegratedAppRemoteService service =
                new IntegratedAppRemoteService(mEndPoint, mAppName);
            Call call = service.getCall("getTemplateContent");
            // On SOAP the map from the operation replaces the empty one, so null is returned if
            // the operation returns null.
            result = (Map)call.invoke(new Object[] {
                    getOneTimeToken(), templateName, locale  } );
        }
        return result;
    }

    /**
     * Same as callGetTemplateContent but without a template name; only the locale is sent.
     */
    public Map callGetTemplateMetadata(String locale) throws RemoteException, IntegratedAppFault
    {
        Map<String, List> result = new HashMap<String, List>();
        if ("REST".equals(mServiceType))
        {
            IntegratedAppRestConsumer consumer = (IntegratedAppRestConsumer)IntegratedAppConsumerFactory.getInstance().createConsumer("REST", mEndPoint,mAppName);
            GetTemplateMetadataRequest request = new GetTemplateMetadataRequest();
            request.setLocale(locale);
            GetTemplateMetadataResponse response = consumer.getTemplateMetadata(getOneTimeToken(), request);
            Iterator it = response.getTemplateMetadata().iterator();
            while (it.hasNext())
            {
                KeyValuesPair kvp = (KeyValuesPair)it.next();
                // Duplicate keys are handled as for template content: the last pair wins.
                result.put(kvp.getKey(), kvp.getValue());
            }
        }
        else
        {
            IntegratedAppRemoteService service =
                new IntegratedAppRemoteService(mEndPoint, mAppName);
            Call call = service.getCall("getTemplateMetadata");
            // Cast to HashMap, not Map, so the SOAP result must deserialize as a HashMap instance.
            result = (HashMap)call.invoke(new Object[] {
                    getOneTimeToken(), locale } );
        }
        return result;
    }

    /**
     * Builds the configuration sent to the integrated application for the given project.
     *
     * @param plugCompParamDO
     * @param projectLocal
     * @return configuration
     */
    private Configuration getProjectConfiguration(PluggableComponentParameterDO[] plugCompParamDO,
            ProjectLocal projectLocal)
    {
        // Builds the REST wire object; sendProjectConfigToRemoteService fills the same fields for
        // SOAP. A change to one should be mirrored in the other.
        Configuration configuration = new Configuration();
        // A null parameter array is allowed and leaves the configuration's parameter list empty;
        // the project fields are still filled below.
        if (plugCompParamDO != null)
        {
            for (int i = 0; i < plugCompParamDO.length; i++)
            {
                ConfigurationParameter configurationParameter = new ConfigurationParameter();

                configurationParameter.setTitle(plugCompParamDO[i].getTitle());
                configurationParameter.setValueType(plugCompParamDO[i].getValueType());
                // The default value is trimmed, for example "  8080 " becomes "8080". It must not
                // be null, because trim is called on it directly.
                configurationParameter.setDefaultValue(plugCompParamDO[i].getDefaultValue().trim());
                configurationParameter.setMaxLength(plugCompParamDO[i].getMaxLength());
                configurationParameter.setDescription(plugCompParamDO[i].getDescription());
                configurationParameter.setName(plugCompParamDO[i].getName());
                configurationParameter.setDisplayType(plugCompParamDO[i].getDisplayType());

                // Parameters are added in array order.
                configuration.getConfigurationParameter().add(configurationParameter);

            }
        }
        // The project id and title are copied from the project entity for every operation,
        // including delete.
        configuration.setProjectId(projectLocal.getId());
        configuration.setProjectName(projectLocal.getTitle());
        // obtain the local project helper
        ProjectHelperLocal phBean = null;
        try
        {
            // A local project helper is created on each call. A CreateException is wrapped in
            // SfSystemException, so it is not one of this method's checked exceptions.
            phBean = ProjectHelperUtil.localHome().create();
        }
        catch (CreateException e)
        {
            throw new SfSystemException(e);
        }
        // The project URL field takes the project name from the project path, not a full path.
        configuration.setProjectURL(projectLocal.getProjectPath().getProjectName());
        // The value getPrimaryParent returns for this project's id is sent as the parent project
        // id.
        configuration.setParentProjectId(phBean.getPrimaryParent(projectLocal.getId()));

        // Fetch the User Data and set it to configuration Object.
        UserDO userDO = ServiceUtil.getAuthenticationService().getCurrentUserData();
        // The user id is the GUID of the user in the current authentication context, not a
        // parameter of this method.
        configuration.setUserId(userDO.getId().getGuid());
        // The template flag is set by a string prefix test: a project whose path text starts with
        // the templates branch text is marked as a template, and all other projects are not.
        if (projectLocal.getProjectPath().toString().startsWith(
                ProjectPath.TEMPLATES_BRANCH.toString()))
        {
            configuration.setTemplate(true);
        }
        else
        {
            configuration.setTemplate(false);
        }
        return configuration;
    }

    /**
     * SOAP counterpart of getProjectConfiguration, invoking the named operation. A non-null
     * templateProjectId adds a third argument and expects a Boolean reply.
     */
    private void sendProjectConfigToRemoteService(PluggableComponentParameterDO[] paramDO,
            ProjectLocal projectLocal,
            String serviceName,
            String templateProjectId)  throws RemoteException
    {
        IntegratedAppRemoteService service =
           new IntegratedAppRemoteService(mEndPoint, mAppName);

          Call call = service.getCall(serviceName);

          // Stays null when no parameters are given, as with the SOAP delete; the config then
          // carries a null parameter array.
          IntegratedAppConfigParamDO[] appDO =null;
          if (paramDO != null)
          {
            // Sized to the input. For example 2 input parameters give an array of 2, filled in
            // order.
            appDO = new IntegratedAppConfigParamDO[(paramDO.length)];

              for (int i = 0;i < paramDO.length; i++)
              {

                      appDO[i] = new IntegratedAppConfigParamDO();

                      appDO[i].setTitle(paramDO[i].getTitle());
                      appDO[i].setValueType(paramDO[i].getValueType());
                      // As on the REST side, the default value is trimmed and must be non-null.
                      appDO[i].setDefaultValue(paramDO[i].getDefaultValue().trim());
                      appDO[i].setMaxLength(paramDO[i].getMaxLength());
                      appDO[i].setDescription(paramDO[i].getDescription());
                      appDO[i].setName(paramDO[i].getName());
                      appDO[i].setDisplayType(paramDO[i].getDisplayType());
                      // Registers the parameter type mappings inside the loop, so they are
                      // registered only when at least one parameter is present.
                      IntegratedAppConfigParamDO.registerTypeMappings(call);
              }
          }

          // Filled field by field like the REST Configuration; the field names differ slightly,
          // such as setProjectUrl instead of setProjectURL.
          IntegratedAppConfig integratedInfo = new IntegratedAppConfig();

          integratedInfo.setProjectId(projectLocal.getId());
          integratedInfo.setProjectName(projectLocal.getTitle());
          // obtain the local project helper
           ProjectHelperLocal phBean = null;
           try
            {
                // Creation failure is wrapped in SfSystemException here as well.
                phBean = ProjectHelperUtil.localHome().create();
            } catch (CreateException e)
            {
                throw new SfSystemException(e);
            }
          integratedInfo.setProjectUrl(projectLocal.getProjectPath().getProjectName());
          integratedInfo.setParentProjectId(phBean.getPrimaryParent(projectLocal.getId()));

         // Fetch the User Data and set it to integratedInfo Object.
         UserDO userDO =  ServiceUtil.getAuthenticationService().getCurrentUserData();
         integratedInfo.setUserId(userDO.getId().getGuid());
         // The possibly null parameter array is attached after the user id is set.
         integratedInfo.setConfigParam(appDO);
         // The same templates branch prefix test decides the template flag as in
         // getProjectConfiguration.
         if (projectLocal.getProjectPath().toString().startsWith(ProjectPath.TEMPLATES_BRANCH.toString()))
         {
             integratedInfo.setTemplate(true);
         }
         else
         {
             integratedInfo.setTemplate(false);
         }
         // The config registers its type mappings on the call so Axis can serialize it as the
         // second argument.
         integratedInfo.registerTypeMappings(call);

         // Stays null on the two-argument path, so only the template path can log a reply.
         Boolean resp = null;
         if (templateProjectId != null)
         {
            // The template operation takes the template project id as a third argument, and its
            // result is cast to Boolean.
            resp = (Boolean) call.invoke(
                       new Object[] {getOneTimeToken(),integratedInfo, templateProjectId });
         }
         else
         {
            // The two-argument path discards any result of the operation.
            call.invoke(
                     new Object[] {getOneTimeToken(),integratedInfo });
         }
          // Logs the Boolean only when the application returned one.
          if (resp != null)
          {
              smLogger.info("Integrated Application Response" +resp.booleanValue());
          }


    }


    /**
     * Asks the application whether a commit may go ahead and returns the answer as a string. REST
     * converts its boolean to "true" or "false"; SOAP returns the string unchanged.
     */
    public String callScmPreCommit(String integratedAppId, String projectId, String userId,
                                   String[] ids) throws RemoteException, IntegratedAppFault
    {
        // "false" is only the starting value; both branches replace it.
        String result = "false";

        //Check for ServiceType SOAP/REST
        if("REST".equals(mServiceType))
        {
           IntegratedAppConsumer consumer = IntegratedAppConsumerFactory.getInstance()
                   .createConsumer("REST", mEndPoint, mAppName);
           SCMPreCommitRequest request = new SCMPreCommitRequest();
           request.setIntegratedAppId(integratedAppId);
           request.setProjectId(projectId);
           request.setUserId(userId);
           // The request's object id list starts empty and is filled in place.
           List<String> objectIds = request.getObjectIds();
           // A null id array sends an empty id list on REST, whereas SOAP passes the null array
           // through as it is.
           if (ids != null)
           {
               for (int i = 0; i < ids.length; i++)
               {
                   objectIds.add(ids[i]);
               }
           }
           SCMPreCommitResponse response = consumer.scmPreCommit(getOneTimeToken(), request);
           // String.valueOf maps the response's boolean to "true" or "false".
           result = String.valueOf(response.isResult());
        }
        else
        {

            IntegratedAppRemoteService service = new IntegratedAppRemoteService(mEndPoint, mAppName);

            Call call = service.getCall("scmPreCommit");
            // Arguments are sent in the order token, app id, project, user, ids.
            result = (String)call.invoke(new Object[] {getOneTimeToken(), integratedAppId, projectId,
                                                    userId, ids});
        }
        return result;
    }

    /**
     * Richer pre-commit check that sends repository and message details and returns both a
     * validity flag and a message.
     */
    public IntegratedAppPreCommitResponse callDetailedScmPreCommit(String integratedAppId, String projectId,
                                   String userName, String repositoryId, String repositoryPath,
                                   String commitMessage) throws RemoteException, IntegratedAppFault
    {
        // On REST this object is filled from the response. On SOAP it is replaced by the
        // deserialized reply.
        IntegratedAppPreCommitResponse result = new IntegratedAppPreCommitResponse();

        //Check for ServiceType SOAP/REST
        if("REST".equals(mServiceType))
        {
            DetailedSCMPreCommitRequest request = new DetailedSCMPreCommitRequest();
            request.setCommitMessage(commitMessage);
            request.setRepositoryId(repositoryId);
            request.setRepositoryPath(repositoryPath);
            request.setIntegratedAppId(integratedAppId);
            request.setProjectId(projectId);
            request.setUserName(userName);
            IntegratedAppConsumer consumer = IntegratedAppConsumerFactory.getInstance()
                .createConsumer("REST", mEndPoint, mAppName);
            DetailedSCMPreCommitResponse detailedSCMPreCommitResponse = consumer.detailedScmPreCommit(getOneTimeToken(),
                    request);
            result.setCommitValidityMessage(detailedSCMPreCommitResponse.getCommitValidityMessage());
            // Only the validity message and flag are copied from the REST response.
            result.setValidCommit(detailedSCMPreCommitResponse.isValidCommit());
        }
        else
        {
            IntegratedAppRemoteService service = new IntegratedAppRemoteService(mEndPoint, mAppName);

            Call call = service.getCall("detailedScmPreCommit");

            // Registers a bean mapping for the response type so Axis can deserialize the reply
            // into IntegratedAppPreCommitResponse.
            Class cls = IntegratedAppPreCommitResponse.class;
            QName qnDtldPreCommitResponse = new QName("qDtldPreCommitResponse",
                    "com.jalvinex.sf.server.common.pluggable.IntegratedAppPreCommitResponse");
            call.registerTypeMapping(cls, qnDtldPreCommitResponse,
                new BeanSerializerFactory(cls, qnDtldPreCommitResponse), new BeanDeserializerFactory(cls,
                qnDtldPreCommitResponse));

            // The SOAP request object carries the same six fields as the REST request.
            DetailedSCMPreCommitDO detailedSCMPreCommitDO = new DetailedSCMPreCommitDO();
            detailedSCMPreCommitDO.setCommitMessage(commitMessage);
            detailedSCMPreCommitDO.setRepositoryId(repositoryId);
            detailedSCMPreCommitDO.setRepositoryPath(repositoryPath);
            detailedSCMPreCommitDO.setIntegratedAppId(integratedAppId);
            detailedSCMPreCommitDO.setProjectId(projectId);
            detailedSCMPreCommitDO.setUserName(userName);

            // A second bean mapping for the request type lets the object be sent as the "request"
            // parameter.
            cls = DetailedSCMPreCommitDO.class;
            QName qDtldPreCommitRequest = new QName("qDtldPreCommitRequest",
                    "com.jalvinex.sf.server.services.scm.DetailedSCMPreCommitDO");
            call.registerTypeMapping(cls, qDtldPreCommitRequest,
                new BeanSerializerFactory(cls, qDtldPreCommitRequest), new BeanDeserializerFactory(cls,
                qDtldPreCommitRequest));
            // Declares token and request in the same order as the invoke values, with the return
            // type set to the registered response QName.
            call.addParameter("oneTimeToken", XMLType.XSD_STRING, ParameterMode.IN);
            call.addParameter("request", qDtldPreCommitRequest, ParameterMode.IN);
            call.setReturnType(qnDtldPreCommitResponse);
            result = (IntegratedAppPreCommitResponse)call.invoke(new Object[]
                {getOneTimeToken(), detailedSCMPreCommitDO});
        }
        return result;
    }

    /**
     * Notifies the application of a completed commit. The changed files arrive as one string,
     * unlike the detailed variant, which sends file rows.
     */
    public void callScmPostCommit(String integratedAppId, String projectId, String userId, String systemId,
                                  String repositoryPath, String commitId,
                                  String commitMessage, String filesChanged) throws RemoteException, IntegratedAppFault
    {

        //Check for ServiceType SOAP/REST
        if("REST".equals(mServiceType))
        {
            IntegratedAppConsumer consumer = IntegratedAppConsumerFactory.getInstance()
                    .createConsumer("REST", mEndPoint,mAppName);
               SCMPostCommitRequest request = new SCMPostCommitRequest();
               request.setIntegratedAppId(integratedAppId);
               request.setProjectId(projectId);
               request.setUserId(userId);
               // systemId is sent as the SCM integration server id.
               request.setScmIntegrationServerId(systemId);
               request.setRepositoryPath(repositoryPath);
               request.setCommitId(commitId);
               request.setCommitMessage(commitMessage);
               request.setFilesChanged(filesChanged);
               consumer.scmPostCommit(getOneTimeToken(), request);
        }
        else
        {
            IntegratedAppRemoteService service = new IntegratedAppRemoteService(mEndPoint, mAppName);

            Call call = service.getCall("scmPostCommit");
            // SOAP sends all eight values in the order of this method's parameters, after the
            // token.
            call.invoke(new Object[] {getOneTimeToken(), integratedAppId, projectId, userId,
                                      systemId, repositoryPath, commitId,
                                      commitMessage, filesChanged});
        }

    }

    /**
     * Detailed post-commit notice with per-file rows, created associations and the commit date.
     * The date conversion can throw DatatypeConfigurationException on the REST path.
     */
    public void callDetailedScmPostCommit(String integratedAppId, String projectId, String userName,
            String systemId, String repositoryId, String repositoryPath, String commitId,
            String commitMessage, List<String> associationsCreated, List<ScmFileRow> filesChanged,
            Date commitDate)
            throws RemoteException, DatatypeConfigurationException, IntegratedAppFault
    {
        // Check to see if the integrated application uses rest or soap.
        if ("REST".equals(mServiceType))
        {
            IntegratedAppConsumer consumer = IntegratedAppConsumerFactory.getInstance().createConsumer("REST",
                    mEndPoint, mAppName);
            DetailedSCMPostCommitRequest request = new DetailedSCMPostCommitRequest();

            request.setIntegratedAppId(integratedAppId);
            request.setProjectId(projectId);
            request.setUserName(userName);
            request.setScmIntegrationServerId(systemId);
            request.setRepositoryId(repositoryId);
            request.setRepositoryPath(repositoryPath);
            request.setCommitId(commitId);
            request.setCommitMessage(commitMessage);
            // associationsCreated must be non-null, because its elements are appended with addAll.
            request.getAssociationsCreated().addAll(associationsCreated);
            // Set the commit date for the request
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            // The date is placed into a GregorianCalendar in the default time zone and then
            // converted to the XML calendar type the REST request needs.
            gregorianCalendar.setTime(commitDate);
            // DatatypeFactory.newInstance is called on every invocation; a factory configuration
            // failure surfaces as DatatypeConfigurationException.
            XMLGregorianCalendar xmlGregorianCalendar =
                DatatypeFactory.newInstance().newXMLGregorianCalendar(gregorianCalendar);
            request.setCommitDate(xmlGregorianCalendar);
            // Each file row becomes an ScmFile with name, version, status, reference name and
            // reference version. filesChanged must be non-null.
            for (ScmFileRow scmFileRow : filesChanged)
            {
                ScmFile scmFile = new ScmFile();
                scmFile.setFileName(scmFileRow.getFilename());
                scmFile.setVersion(scmFileRow.getVersion());
                scmFile.setStatus(scmFileRow.getStatus());
                scmFile.setRefFileName(scmFileRow.getRefFilename());
                scmFile.setRefVersion(scmFileRow.getRefVersion());
                request.getFilesChanged().add(scmFile);
            }
            consumer.detailedScmPostCommit(getOneTimeToken(), request);
        }
        else
        {
            IntegratedAppRemoteService service = new IntegratedAppRemoteService(mEndPoint, mAppName);

            Call call = service.getCall("detailedScmPostCommit");
            // Create the array of ScmFileDO for the list of Files in the commit.
            ScmFileDO[] scmFileDOs = new ScmFileDO[filesChanged.size()];
            // Index into the array sized to filesChanged, so each row fills one slot in list
            // order; for example 3 rows fill slots 0, 1 and 2.
            int i = 0;
            for (ScmFileRow scmFileRow : filesChanged)
            {
                ScmFileDO scmFile = new ScmFileDO();
                scmFile.setFileName(scmFileRow.getFilename());
                scmFile.setVersion(scmFileRow.getVersion());
                scmFile.setStatus(scmFileRow.getStatus());
                scmFile.setRefFileName(scmFileRow.getRefFilename());
                scmFile.setRefVersion(scmFileRow.getRefVersion());
                scmFileDOs[i++] = scmFile;
            }

            DetailedSCMPostCommitDO detailedSCMPostCommitDO = new DetailedSCMPostCommitDO();
            detailedSCMPostCommitDO.setIntegratedAppId(integratedAppId);
            detailedSCMPostCommitDO.setProjectId(projectId);
            detailedSCMPostCommitDO.setUserName(userName);
            detailedSCMPostCommitDO.setScmIntegrationServerId(systemId);
            detailedSCMPostCommitDO.setRepositoryId(repositoryId);
            detailedSCMPostCommitDO.setRepositoryPath(repositoryPath);
            detailedSCMPostCommitDO.setCommitId(commitId);
            detailedSCMPostCommitDO.setCommitMessage(commitMessage);
            // SOAP sends the association list and the plain Date as they are; only REST converts
            // the date.
            detailedSCMPostCommitDO.setAssociationsCreated(associationsCreated);
            detailedSCMPostCommitDO.setCommitDate(commitDate);
            detailedSCMPostCommitDO.setFilesChanged(scmFileDOs);
            // The post-commit object registers its own type mappings before the invoke, so Axis
            // can serialize it and its file array.
            detailedSCMPostCommitDO.registerTypeMappings(call);
            // SOAP takes only the token and the assembled object; every other detail travels
            // inside that object.
            call.invoke(new Object[] {getOneTimeToken(), detailedSCMPostCommitDO});
        }
    }
}
