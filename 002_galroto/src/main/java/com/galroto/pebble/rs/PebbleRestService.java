/*
 * Ties projects of a hosting platform to Pebble blogs through an integration service mounted at
 * /ctfapi. The link is a file of projectId=blogId lines, ctf_project_map.properties in Pebble's
 * data directory. Project creation appends a line, deletion rewrites the file without it, and
 * search, parameter lookup, project lookup and page component content read it back with
 * Properties. Four configuration parameters are turned into blog properties by storeBlogProperties
 * and back into parameters by getConfigurationParameters. Templates are pseudo-projects whose ids
 * start with "templates."; search skips them and templatized creation reads them back. Search rows
 * carry yyyyMMdd object ids that getTitle and getProjectId parse.
 */
package com.galroto.pebble.rs;

import com.galroto.teamforge.ia.Configuration;
import com.galroto.teamforge.ia.ConfigurationParameter;
import com.galroto.teamforge.ia.CreateProjectConfigurationRequest;
import com.galroto.teamforge.ia.CreateTemplateRequest;
import com.galroto.teamforge.ia.CreateTemplatizedProjectConfigurationRequest;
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
import com.galroto.teamforge.ia.KeyValuesPair;
import com.galroto.teamforge.ia.PageComponentContentRequest;
import com.galroto.teamforge.ia.PageComponentContentResponse;
import com.galroto.teamforge.ia.SCMPostCommitRequest;
import com.galroto.teamforge.ia.SCMPreCommitRequest;
import com.galroto.teamforge.ia.SCMPreCommitResponse;
import com.galroto.teamforge.ia.SearchRequest;
import com.galroto.teamforge.ia.SearchResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.ServletContext;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;

import net.sourceforge.pebble.PebbleContext;
import net.sourceforge.pebble.domain.Blog;
import net.sourceforge.pebble.domain.BlogEntry;
import net.sourceforge.pebble.domain.BlogManager;
import net.sourceforge.pebble.domain.BlogService;
import net.sourceforge.pebble.domain.BlogServiceException;
import net.sourceforge.pebble.domain.Day;
import net.sourceforge.pebble.search.SearchException;
import net.sourceforge.pebble.search.SearchHit;
import net.sourceforge.pebble.search.SearchResults;

import org.apache.axis.AxisFault;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * Original Project ID -> Blog name Mapping will be stored as a
 * ctf_project_map.properties file in the data Directory of Pebble.
 * 
 */

@Path("/ctfapi")
public class PebbleRestService extends IntegratedAppRestService {

	/**
	 * Injected by the JAX-RS runtime. Search uses it to get the SOAP session and the link and
	 * permission services, and reads the "pebblebaseurl" init parameter from it.
	 */
	@Context
	private ServletContext context;

	private static Log log = LogFactory.getLog(PebbleRestService.class);

	/**
	 * Resolved against Pebble's data directory each time it is used. Every method that reads or
	 * rewrites the mapping first checks that the file exists and treats a missing file as an empty
	 * mapping.
	 */
	private static final String CTF_PROJECT_MAP_PROPERTIES = "ctf_project_map.properties";

	/**
	 * Public no-argument constructor so the JAX-RS runtime can create the resource; the context
	 * field is injected after construction.
	 */
	public PebbleRestService() {
	}

	@Override
	public void createProjectConfiguration(String oneTimeToken,
			CreateProjectConfigurationRequest request) throws IntegratedAppFault {
		Configuration projectConfig = request.getConfiguration();
		// Template projects of the platform are not given a blog or a mapping line. (createTemplate
		// does not mark its pseudo-project as a template, so that one is stored.)
		if (projectConfig.isTemplate()) {
			return;
		}
		BlogManager blogManager = BlogManager.getInstance();

		// The project URL doubles as the blog id. A value of "." means no blog is wanted, so
		// neither a blog nor a mapping line is created.
		String blogId = projectConfig.getProjectURL();
		if (".".equals(blogId)) {
			return;
		}
		// The blog has to exist before storeBlogProperties runs, because that method looks it up
		// by this same id.
		blogManager.addBlog(blogId);

		/* Copy all the parameters to the Blog Properties */
		storeBlogProperties(projectConfig, blogId);
		/*
		 * Add Project Id to Blog Id Mapping to Pebble ctf_project_map.properties
		 * file in the data folder of PebbleContext.
		 */
		PebbleContext ctx = PebbleContext.getInstance();
		net.sourceforge.pebble.Configuration pebbleConfig = ctx
				.getConfiguration();
		String dataDir = pebbleConfig.getDataDirectory();

		File ctfIntegrationFile = new File(dataDir, CTF_PROJECT_MAP_PROPERTIES);

		// The file is created up front so that the appending writer below always has a target; a
		// creation failure surfaces as IntegratedAppFault carrying the IOException.
		if (!ctfIntegrationFile.exists()) {
			try {
				ctfIntegrationFile.createNewFile();
			} catch (IOException e) {
				throw new IntegratedAppFault(e.getMessage(), e);
			}
		}
		FileWriter writer = null;
		try {
			// Append mode adds one line per call, for example "P=blogA" for project P with URL
			// blogA. A project created twice leaves two lines: Properties.load keeps the later
			// value for a repeated key, and removeProjectMapping drops both lines.
			writer = new FileWriter(ctfIntegrationFile, true);
			writer.write(projectConfig.getProjectId() + "="
					+ projectConfig.getProjectURL() + "\n");
			writer.close();
		} catch (IOException e) {
			throw new IntegratedAppFault(e.getMessage(), e);
		}
	}

	@Override
	public void editProjectConfiguration(String oneTimeToken,
			EditProjectConfigurationRequest request) throws IntegratedAppFault {
		Configuration projectConfig = request.getConfiguration();
		// The blog is found by the request's project URL, not through the mapping file, and the
		// mapping itself is left unchanged by an edit.
		String blogId = projectConfig.getProjectURL();
		if (!".".equals(blogId)) {
			storeBlogProperties(projectConfig, blogId);
		}
	}

	@Override
	public GetTemplateMetadataResponse getTemplateMetadata(String oneTimeToken, String locale)
			throws IntegratedAppFault {
		// Both template methods answer with one section key, "Blog Configuration", with no values.
		// The template's parameters are instead read from the "templates." pseudo-project by
		// createTemplatizedProjectConfiguration.
		GetTemplateMetadataResponse response = new GetTemplateMetadataResponse();
		List<KeyValuesPair> templateMetadata = response.getTemplateMetadata();
		KeyValuesPair kvp = new KeyValuesPair();
		kvp.setKey("Blog Configuration");
		templateMetadata.add(kvp);
		return response;
	}

	@Override
	public GetTemplateContentResponse getTemplateContent(String oneTimeToken, String templateName, String locale)
			throws IntegratedAppFault {
		GetTemplateContentResponse response = new GetTemplateContentResponse();
		List<KeyValuesPair> templateContent = response.getTemplateContent();
		KeyValuesPair kvp = new KeyValuesPair();
		kvp.setKey("Blog Configuration");
		templateContent.add(kvp);
		return response;
	}

	@Override
	public void createTemplatizedProjectConfiguration(String oneTimeToken,
			CreateTemplatizedProjectConfigurationRequest request)
			throws IntegratedAppFault {
		// Reads the pseudo-project that createTemplate stored under "templates.<templateId>". If
		// that id has no mapping line, getConfigurationParameters returns its built-in defaults
		// instead.
		GetConfigurationParametersResponse configParamResponse = getConfigurationParameters(
				oneTimeToken, "templates." + request.getTemplateId());
		CreateProjectConfigurationRequest projConfigRequest = new CreateProjectConfigurationRequest();
		projConfigRequest.setConfiguration(request.getConfiguration());
		// Clearing first means any parameters sent with the request are dropped, so only the
		// template's values reach storeBlogProperties.
		projConfigRequest.getConfiguration().getConfigurationParameter()
				.clear();
		projConfigRequest.getConfiguration().getConfigurationParameter()
				.addAll(configParamResponse.getConfigurationParameter());

		// The configuration keeps the request's own project id and URL, so the new blog and its
		// mapping line use those rather than the template's.
		createProjectConfiguration(oneTimeToken, projConfigRequest);
	}

	@Override
	public SearchResponse search(String oneTimeToken, SearchRequest request)
			throws IntegratedAppFault {

		// A null or empty list means every mapped blog is searched; a non-empty list restricts the
		// search to those projects' blogs.
		List projectList = request.getProjects();
		boolean allProjectsSelected = false;
		if (projectList == null || projectList.isEmpty()) {
			allProjectsSelected = true;
		}

		List<Blog> selectedBlogs = new ArrayList<Blog>();
		if (projectList != null) {
			PebbleContext ctx = PebbleContext.getInstance();
			net.sourceforge.pebble.Configuration pebbleConfig = ctx
					.getConfiguration();
			String dataDir = pebbleConfig.getDataDirectory();
			String fileName = dataDir + File.separator
					+ CTF_PROJECT_MAP_PROPERTIES;
			Properties blogIdsForProjects = new Properties();
			if (new File(fileName).exists()) {
				try (FileReader reader = new FileReader(fileName)) {
					blogIdsForProjects.load(reader);
				} catch (IOException e) {
					throw new IntegratedAppFault(e.getMessage(), e);
				}
			}

			// Each selected project is resolved in two steps, project id to blog id through the
			// file and blog id to Blog through BlogManager. An unmapped id looks up a null blog
			// id.
			for (Iterator projIter = projectList.iterator(); projIter.hasNext();) {
				String projectId = (String) projIter.next();
				selectedBlogs.add(BlogManager.getInstance().getBlog(
						blogIdsForProjects.getProperty(projectId)));
			}
		}
		Collection<Blog> allBlogs = null;
		// An empty, non-null list still reads the file above, but it falls through to the
		// all-blogs branch here.
		if (projectList != null && !allProjectsSelected) {
			allBlogs = selectedBlogs;
		} else {
			allBlogs = BlogManager.getInstance().getBlogs();
			List<Blog> associatedBlogs = getAssociatedBlogs();
			// retainAll compares with equals and keeps only the blogs named in the mapping, so
			// blogs created outside the integration are never searched.
			allBlogs.retainAll(associatedBlogs);
		}
		String projectId;
		// Blog id to project id, used both to find the project for the permission check and to
		// label each hit.
		Map<String, String> projectIdsForBlogs = getProjectIdsForBlogs();
		List<String[]> searchRows = new ArrayList<String[]>();

		for (Iterator<Blog> blogIterator = allBlogs.iterator(); blogIterator
				.hasNext();) {
			Blog blog = blogIterator.next();
			// The "default" blog has no role-based access, so it is left out of results, and a
			// selected project with no blog has nothing to search.
			if (blog == null || "default".equals(blog.getId())) { // default blog doesn't have
													// RBAC
				continue;
			}

			projectId = projectIdsForBlogs.get(blog.getId());
			// Blogs mapped from template pseudo-projects are left out, so templates never appear
			// in results.
			if (projectId.startsWith("templates.")) {
				continue;
			}
			String projectPath = "projects." + blog.getId();
			// A session id is requested for each blog that reaches this point, before the link and
			// permission calls.
			String sessionId = getSoapSessionId(oneTimeToken, context);
			String integratedAppId = null;
			try {
				// The link plug id is looked up from the path "projects.<blogId>" and the blog's
				// index.jsp URL. It is then passed, with the mapped project id, to the permission
				// query.
				integratedAppId = getPluggableAppSoap(context)
						.getLinkPlugId(
								sessionId,
								projectPath,
								context.getInitParameter("pebblebaseurl")
										+ "index.jsp");
				String[] permissions = getRbacAppSoap(context)
						.getIntegratedAppPermissionsForProject(sessionId,
								projectId, integratedAppId);
				List<String> permissionList = Arrays
						.asList(permissions);
				// Only blogs on which the caller holds "Blog Reader" go on to be searched.
				if (!permissionList.contains("Blog Reader")) {
					continue;
				}
			} catch (AxisFault nsof) {
				// AxisFault has to be caught before RemoteException because it is a subclass. A
				// NoSuchObjectFault skips just this blog; any other fault aborts the whole search.
				if ("NoSuchObjectFault".equals(nsof.getFaultCode()
						.getLocalPart())) {
					continue;
				} else {
					throw new IntegratedAppFault(nsof.getMessage(), nsof);
				}
			} catch (RemoteException e) {
				throw new IntegratedAppFault(e.getMessage(), e);
			}
			SearchResults searchResults = null;
			try {
				searchResults = blog.getSearchIndex().search(
						request.getKeyword());
			} catch (SearchException e) {
				// A failing search index drops only this blog's hits, and the loop moves on to the
				// next blog.
				e.printStackTrace();
				continue;
			}
			List searchHits = searchResults.getHits();
			for (Iterator<SearchHit> hitIter = searchHits.iterator(); hitIter
					.hasNext();) {
				SearchHit hit = hitIter.next();

				Date publishedDate = hit.getDate();

				String[] thisResult = new String[5];
				// The project id is taken from the hit's own blog through the inverse map.
				thisResult[0] = projectIdsForBlogs.get(hit.getBlog()
						.getId());
				// Builds the object id as yyyyMMdd from the deprecated Date getters. getYear
				// counts from 1900 and getMonth from 0, so a month value of 0 is written "01" and
				// a day of 7 as "07". getTitle and getProjectId parse this form back.
				thisResult[1] = ""
						+ (1900 + publishedDate.getYear())
						+ String.format("%02d", 1 + publishedDate.getMonth())
						+ String.format("%02d", publishedDate.getDate());
				thisResult[2] = hit.getTitle();
				// A display date: two-digit day, full month name in the default locale, and
				// four-digit year.
				SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy");
				thisResult[3] = formatter.format(publishedDate);
				thisResult[4] = Float.toString(hit.getScore());

				searchRows.add(thisResult);
			}
		}

		SearchResponse response = new SearchResponse();
		KeyValuePair title = new KeyValuePair();
		title.setKey("Blog(s)");
		title.setValue("");
		// Headers pair with the row cells by position. ProjectName therefore holds the project id
		// and IntegratedAppLink holds the yyyyMMdd object id, so these two lists must keep the
		// same order.
		List<String> columns = new ArrayList<String>();
		columns.add("ProjectName");
		columns.add("IntegratedAppLink");
		columns.add("Title");
		columns.add("Date");
		columns.add("Score");
		response.setResults(convertSearchResultsToXML(title, columns,
				searchRows));
		return response;
	}

	@Override
	public void createTemplate(String oneTimeToken, CreateTemplateRequest request)
			throws IntegratedAppFault {
		// Values come from the source project's mapped blog, or the defaults if the source project
		// has no mapping line.
		GetConfigurationParametersResponse configParamResponse = getConfigurationParameters(
				oneTimeToken, request.getSourceProjectId());
		
		// The template is stored as a pseudo-project keyed "templates.<templateId>", with
		// parameters copied from the source project, in a blog named after the template.
		Configuration projConfig = new Configuration();
		projConfig.setProjectId("templates." + request.getTemplateId());
		projConfig.getConfigurationParameter()
		.addAll(configParamResponse.getConfigurationParameter());
		// The template name becomes the blog id, so the template gets its own blog and a mapping
		// line "templates.<templateId>=<templateName>". A name of "." would skip both.
		projConfig.setProjectURL(request.getTemplateName());
		
		CreateProjectConfigurationRequest projConfigRequest = new CreateProjectConfigurationRequest();
		projConfigRequest.setConfiguration(projConfig);
		
		createProjectConfiguration(oneTimeToken, projConfigRequest);
	}

	@Override
	public GetPageComponentParametersResponse getPageComponentParameters(String oneTimeToken,
			String projectId, String locale) throws IntegratedAppFault {
		// The single parameter is today's date as yyyy-MM-dd, the same strict format that
		// pageComponentContent parses.
		Date currentDate = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

		GetPageComponentParametersResponse response = new GetPageComponentParametersResponse();
		response.getPageComponentParameters().add(formatter.format(currentDate));

		return response;
	}

	@Override
	public GetConfigurationParametersResponse getConfigurationParameters(String oneTimeToken,
			String projectId) throws IntegratedAppFault {
        PebbleContext ctx = PebbleContext.getInstance();
        net.sourceforge.pebble.Configuration pebbleConfig = ctx.getConfiguration();
        String dataDir = pebbleConfig.getDataDirectory();
        String fileName = dataDir + File.separator
				+ CTF_PROJECT_MAP_PROPERTIES;
        Properties blogIdsForProjects = new Properties();
        boolean isProjectAvailable = false;
        // A null project id, a missing file and an unmapped id all fall through to the defaults
        // below.
        if (projectId != null) {
			if (new File(fileName).exists()) {
				try (FileReader reader = new FileReader(fileName)) {
					blogIdsForProjects.load(reader);
				} catch (IOException e) {
					throw new IntegratedAppFault(e.getMessage());
				}
				if (blogIdsForProjects.containsKey(projectId)) {
					isProjectAvailable = true;
				}
			}
        }
        Properties props = new Properties();
        if (isProjectAvailable) {
        	String blogName = blogIdsForProjects.getProperty(projectId);
        	Blog blog = BlogManager.getInstance().getBlog(blogName);
        	// A mapped project reports its blog's stored properties. A property that was never set
        	// gives a null default value in the loop below.
        	props = blog.getProperties();
        } else {
            // Default values for a project without a mapped blog
            props.put("name", "My Blog");
            props.put("description", "My Awesome Blog");
            props.put("richTextEditorForBlogEntriesEnabled", "true");
            props.put("recentBlogEntriesOnHomePage", "3");
        }
        /* Map between blog property keys and configuration parameter names */
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", "blogName");
        params.put("description", "blogDescription");
        params.put("recentBlogEntriesOnHomePage", "recentBlogEntries");
        params.put("richTextEditorForBlogEntriesEnabled", "richTextEditorEnabled");
        Set keys = params.keySet();
        GetConfigurationParametersResponse response = new GetConfigurationParametersResponse();
        List<ConfigurationParameter> configParams = response.getConfigurationParameter();        
        for (Iterator<String> iterator = keys.iterator(); iterator.hasNext();) {
			String key = iterator.next();
			String value = props.getProperty(key);
			// The blog stores "true" or "false", but the parameter uses checkbox words. "true"
			// becomes "checked", and anything else, null included, becomes "unchecked"; isChecked
			// reverses this when the value is stored.
			if ("richTextEditorForBlogEntriesEnabled".equals(key)) {
				value = convertBooleanToString(value);
			}
			ConfigurationParameter param = new ConfigurationParameter();
			param.setName(params.get(key));
			param.setDefaultValue(value);
			configParams.add(param);
		}
        return response;
	}

	@Override
	public GetTitleResponse getTitle(String oneTimeToken, String objectId)
			throws IntegratedAppFault {
		/*
		 * Blog page is identified by the date of the blog. By parsing that date,
		 * we can display the page title identified by the objectId. If
		 * objectId is not a date, the objectId itself is appended to the title.
		 */
		String objectTitle = "Blog Entries for ";

		// Uses default lenient parsing, which ignores text after the eight digits and rolls
		// out-of-range fields over instead of failing. The title shows month/day/year without
		// padding, so month 03 and day 07 print as "3/7/".
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		Date date = null;
		try {
			date = formatter.parse(objectId);
			objectTitle = objectTitle + (date.getMonth() + 1) + "/"
					+ date.getDate() + "/" + (1900 + date.getYear());
		} catch (ParseException e) {
			// Only an id that does not begin with a parseable date reaches here; it is appended to
			// the title unchanged.
			e.printStackTrace();
			objectTitle = objectTitle + objectId;
		}
		GetTitleResponse response = new GetTitleResponse();
		response.setTitle(objectTitle);
		return response;
	}

	@Override
	public GetProjectIdResponse getProjectId(String oneTimeToken, String objectId)
			throws IntegratedAppFault {
		// An object is a day of a blog (yyyyMMdd, as search and PebbleUtil make it). Its project
		// is the mapped one whose blog has entries that day; otherwise there is none (null).
		GetProjectIdResponse response = new GetProjectIdResponse();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		// Strict parsing rejects impossible fields such as month 13 instead of rolling them over
		// into a later date.
		formatter.setLenient(false);
		try {
			Date date = formatter.parse(objectId);
			// Every mapped blog is checked, template pseudo-projects included. Each match
			// overwrites the previous one, so when several blogs have entries that day, the
			// reported project depends on HashMap iteration order.
			for (Map.Entry<String, String> blogProject : getProjectIdsForBlogs().entrySet()) {
				Blog blog = BlogManager.getInstance().getBlog(blogProject.getKey());
				if (blog != null && !blog.getBlogForDay(date).getBlogEntries().isEmpty()) {
					response.setProjectId(blogProject.getValue());
				}
			}
		} catch (ParseException e) {
			// A non-date id is only logged, and the response goes back with no project id set.
			log.info("not a day of a blog: " + objectId);
		}
		return response;
	}

	@Override
	public void deleteProjectConfiguration(String oneTimeToken, String projectId)
			throws IntegratedAppFault {
        PebbleContext ctx = PebbleContext.getInstance();
        net.sourceforge.pebble.Configuration pebbleConfig = ctx.getConfiguration();
        String dataDir = pebbleConfig.getDataDirectory();
        String fileName = dataDir + File.separator
				+ CTF_PROJECT_MAP_PROPERTIES;
        // Only the mapping line is removed; the blog and its entries stay in place.
        removeProjectMapping(fileName, projectId);
	}

	@Override
	public PageComponentContentResponse pageComponentContent(String oneTimeToken,
			PageComponentContentRequest request) throws IntegratedAppFault {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		PageComponentContentResponse response = new PageComponentContentResponse();
		
		Date date = null;
		try {
			// Strict parsing, so an impossible date yields the error text rather than a
			// rolled-over day.
			formatter.setLenient(false);
			date = formatter.parse(request.getPageComponentParam());
		} catch (ParseException e) {
			response.setContent("ERROR: Please enter the input blog date in YYYY-MM-DD format");
			return response;
		}
		
		PebbleContext ctx = PebbleContext.getInstance();
		net.sourceforge.pebble.Configuration pebbleConfig = ctx
				.getConfiguration();
		String dataDir = pebbleConfig.getDataDirectory();
		String fileName = dataDir + File.separator
				+ CTF_PROJECT_MAP_PROPERTIES;
		Properties blogIdsForProjects = new Properties();
		if (new File(fileName).exists()) {
			try (FileReader reader = new FileReader(fileName)) {
				blogIdsForProjects.load(reader);
			} catch (IOException e) {
				throw new IntegratedAppFault(e.getMessage(), e);
			}
		}

		StringBuffer output = new StringBuffer();
		
		// the parser accepts trailing text, so escape the parameter before echoing it
		String escapedParam = request.getPageComponentParam().replace("&", "&amp;")
				.replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
		output.append("<b>Blog Entries published on "+ escapedParam +" are: </b><BR />");
		
		// Project id to blog id through the mapping. An unmapped project gets only the header line
		// in its output.
		Blog blog = BlogManager.getInstance().getBlog(
				blogIdsForProjects.getProperty(request.getProjectId()));

		if (blog != null) {
			Day dayOfBlog = blog.getBlogForDay(date );

			// The day lists entry ids; each one is loaded through BlogService to get its title.
			List<String> blogEntries = dayOfBlog.getBlogEntries();

			BlogService service = new BlogService();

			for (Iterator<String> entryIdIter = blogEntries.iterator(); entryIdIter
					.hasNext();) {
				BlogEntry entry = null;
				try {
					entry = service.getBlogEntry(
							blog, entryIdIter.next());
					String title = entry.getTitle();
					// Titles are escaped the same way as the parameter because they are written
					// into the HTML output.
					if (title != null) {
						title = title.replace("&", "&amp;").replace("<", "&lt;")
								.replace(">", "&gt;").replace("\"", "&quot;");
					}
					output.append(title);
					output.append("<BR />");
				} catch (BlogServiceException bse) {
					// An entry that fails to load is skipped, and the remaining titles still
					// print.
					bse.printStackTrace();
				}
			}

		}
		response.setContent(output.toString());
		return response;

	}

	/*
	 * Store the Blog Properties specific to this Project
	 */
	private void storeBlogProperties(Configuration configuration, String blogId)
			throws IntegratedAppFault {
		// The blog must already exist under this id. Create calls this after addBlog, and edit
		// passes the request's project URL.
		Blog blog = BlogManager.getInstance().getBlog(blogId);
		List<ConfigurationParameter> configParameters = configuration
				.getConfigurationParameter();
		for (ConfigurationParameter param : configParameters) {
			// Parameter names outside these four are ignored. Each recognised one sets the blog
			// property that getConfigurationParameters reads back.
			if ("blogName".equals(param.getName())) {
				blog.setProperty("name", param.getDefaultValue());
			} else if ("blogDescription".equals(param.getName())) {
				blog.setProperty("description", param.getDefaultValue());
			} else if ("richTextEditorEnabled".equals(param.getName())) {
				blog.setProperty("richTextEditorForBlogEntriesEnabled",
						isChecked(param.getDefaultValue()));
			} else if ("recentBlogEntries".equals(param.getName())) {
				blog.setProperty("recentBlogEntriesOnHomePage",
						param.getDefaultValue());
			}
		}
		try {
			// Set after the loop, so every stored blog ends up private with "admin" as reader,
			// whatever the parameters said.
			blog.setProperty("blogReaders", "admin");
			blog.setProperty("private", "true");
			// Persists the properties; a failure is rethrown as IntegratedAppFault with its cause.
			blog.storeProperties();
		} catch (BlogServiceException e) {
			throw new IntegratedAppFault(e.getMessage(), e);
		}
	}

	/**
	 * Return "true" if the value corresponds to a checked checkbox
	 */
	private String isChecked(String value) {
		// Only the exact text "checked" gives "true"; "unchecked" or any other text gives "false".
		return value.equals("checked") ? "true" : "false";
	}

	private String convertBooleanToString(String value) {
		return "true".equals(value) ? "checked" : "unchecked";
	}
	
	/**
	 * Returns one Blog per mapping line, templates included, and the same blog twice if two
	 * projects map to it. Search uses the list only as a retainAll filter, where duplicates make
	 * no difference.
	 */
	private List<Blog> getAssociatedBlogs() throws IntegratedAppFault {
        PebbleContext ctx = PebbleContext.getInstance();
        net.sourceforge.pebble.Configuration pebbleConfig = ctx.getConfiguration();
        String dataDir = pebbleConfig.getDataDirectory();
        String fileName = dataDir + File.separator
				+ CTF_PROJECT_MAP_PROPERTIES;
        List<Blog> allBlogs = new ArrayList<Blog>();
        Properties props = new Properties();
        if (new File(fileName).exists()) {
        	try (FileReader reader = new FileReader(fileName)) {
        		props.load(reader);
        	} catch (IOException e) {
        		throw new IntegratedAppFault(e.getMessage(), e);
        	}
        	Set<String> projectIds = props.stringPropertyNames();
	        for (Iterator<String> projIter = projectIds.iterator(); projIter.hasNext();) {
	        	String projectId = projIter.next();
	        	allBlogs.add(BlogManager.getInstance().getBlog(props.getProperty(projectId)));
	        }
        }
		return allBlogs;
	}
	
	/**
	 * Inverts the mapping to blog id → project id. When several projects share one blog only one
	 * pair survives, and which one depends on the iteration order of stringPropertyNames.
	 */
	private Map<String, String> getProjectIdsForBlogs() throws IntegratedAppFault {
        Map<String, String> projectIdsForBlogs = new HashMap<String, String>();
        PebbleContext ctx = PebbleContext.getInstance();
        net.sourceforge.pebble.Configuration pebbleConfig = ctx.getConfiguration();
        String dataDir = pebbleConfig.getDataDirectory();
        String fileName = dataDir + File.separator
				+ CTF_PROJECT_MAP_PROPERTIES;
        Properties props = new Properties();
        if (new File(fileName).exists()) {
	        try (FileReader reader = new FileReader(fileName)) {
				props.load(reader);
			} catch (IOException e) {
				throw new IntegratedAppFault(e.getMessage(), e);
			}
        	Set<String> projectIds = props.stringPropertyNames();
	        for (Iterator<String> projIter = projectIds.iterator(); projIter.hasNext();) {
	        	String projectId = projIter.next();
	        	String blogId = props.getProperty(projectId);
				projectIdsForBlogs.put(blogId, projectId);
	        }
        }
		return projectIdsForBlogs;
	}

	private void removeProjectMapping(String file,String projectId) throws IntegratedAppFault {
		try {
			File inFile = new File(file);

			// Construct the new file that will later be renamed to the original
			// filename.
			File tempFile = new File(inFile.getAbsolutePath() + ".tmp");
			if (!inFile.exists()) {
				return;
			}
			BufferedReader br = new BufferedReader(new FileReader(file));
			PrintWriter pw = new PrintWriter(new FileWriter(tempFile));

			String line;
			while ((line = br.readLine()) != null) {
				// Lines are matched as text, not parsed as properties. The prefix includes "=", so
				// removing p1 keeps a line for p10, and every line for this id is dropped,
				// duplicates included.
				if (!line.trim().startsWith(projectId + "=")) {
					pw.println(line);
					pw.flush();
				}
			}
			pw.close();
			br.close();

			// Delete the original file
			if (!inFile.delete()) {
				throw new IntegratedAppFault("Could not delete file");
			}

			// Rename the new file to the filename the original file had.
			if (!tempFile.renameTo(inFile))
				throw new IntegratedAppFault("Could not rename file");

		} catch (FileNotFoundException ex) {
			throw new IntegratedAppFault(ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new IntegratedAppFault(ex.getMessage(), ex);
		}
	}

	@Override
	public void scmPostCommit(String oneTimeToken, SCMPostCommitRequest request)
			throws IntegratedAppFault {
		// Post-commit notifications are only logged; nothing else happens.
		log.info("scmPostCommit method in PebbleRestService");
	}

	@Override
	public SCMPreCommitResponse scmPreCommit(String oneTimeToken, SCMPreCommitRequest request) 
			throws IntegratedAppFault {
		SCMPreCommitResponse scmPreCommitResponse = new SCMPreCommitResponse();
		// Every commit is accepted without looking at the request.
		scmPreCommitResponse.setResult(true);
		return scmPreCommitResponse;
	}

	/**
	 * Served as POST /ctfapi/DetailedScmPreCommit/{onetimetoken}, with XML in and out. It always
	 * reports the commit as valid, with a fixed message.
	 */
	@Override
	@POST
	@Produces("application/xml")
	@Consumes("application/xml")
	@Path("/DetailedScmPreCommit/{onetimetoken}")
	public DetailedSCMPreCommitResponse detailedScmPreCommit(
			@PathParam("onetimetoken") String oneTimeToken,
			DetailedSCMPreCommitRequest request) throws IntegratedAppFault {
		DetailedSCMPreCommitResponse detailedSCMPreCommitResponse = new DetailedSCMPreCommitResponse();
		detailedSCMPreCommitResponse.setValidCommit(true);
		detailedSCMPreCommitResponse.setCommitValidityMessage("Commit is valid");
		return detailedSCMPreCommitResponse;
	}

	/**
	 * Served as POST /ctfapi/DetailedScmPostCommit/{onetimetoken}. The request is only logged and
	 * nothing is returned.
	 */
	@Override
	@POST
	@Consumes("application/xml")
	@Path("/DetailedScmPostCommit/{onetimetoken}")
	public void detailedScmPostCommit(
			@PathParam("onetimetoken") String oneTimeToken,
			DetailedSCMPostCommitRequest request) throws IntegratedAppFault {
		log.info("detailedScmPostCommit method in PebbleRestService");
	}
}
