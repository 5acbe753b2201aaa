/*
 * Signs users into Pebble from the hosting platform's session as an Acegi processing filter. For
 * each request that requiresAuthentication accepts, onPreAuthentication builds or reuses an
 * IntegratedAppSupport, lets it process the request, stores it in CTFSessionHolder and sets the
 * default target URL under /linkid/<app id>/<project>/. attemptAuthentication then reads that
 * stored object and fetches the user, project permissions, superuser flag and lock state over
 * SOAP. It maps the permission names to Pebble role constants and installs a
 * CTFAuthenticationToken in SecurityContextHolder, so it depends on onPreAuthentication having
 * filled the holder first.
 */
package com.galroto.pebble.filter;

import com.galroto.ce.soap60.integratedapps.util.IntegratedAppSupport;
import com.galroto.ce.soap60.webservices.cemain.ProjectSoapDO;
import com.galroto.ce.soap60.webservices.cemain.UserSoapDO;
import com.galroto.pebble.util.CTFSessionHolder;

import java.io.IOException;
import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sourceforge.pebble.Constants;

import org.acegisecurity.Authentication;
import org.acegisecurity.AuthenticationException;
import org.acegisecurity.AuthenticationServiceException;
import org.acegisecurity.GrantedAuthority;
import org.acegisecurity.GrantedAuthorityImpl;
import org.acegisecurity.context.SecurityContext;
import org.acegisecurity.context.SecurityContextHolder;
import org.acegisecurity.context.SecurityContextImpl;
import org.acegisecurity.ui.AbstractProcessingFilter;

public class CTFAuthenticationFilter extends AbstractProcessingFilter {

	/**
	 * Set through the setters below and passed unchanged to every IntegratedAppSupport this filter
	 * creates.
	 */
	private String ctfBaseUrl;
	private String pebbleBaseUrl;
	private String appName;
	private HttpServletResponse response;
	

	public String getCtfBaseUrl() {
		return ctfBaseUrl;
	}



	public void setCtfBaseUrl(String ctfBaseUrl) {
		this.ctfBaseUrl = ctfBaseUrl;
	}



	public String getPebbleBaseUrl() {
		return pebbleBaseUrl;
	}



	public void setPebbleBaseUrl(String pebbleBaseUrl) {
		this.pebbleBaseUrl = pebbleBaseUrl;
	}

	public String getAppName() {
		return appName;
	}



	public void setAppName(String appName) {
		
		this.appName = appName;
	}

	@Override
	public void onPreAuthentication(HttpServletRequest request, HttpServletResponse response) throws AuthenticationException, IOException {

		// A query string naming both sfLoginToken and sfProj marks an entry from the platform, and
		// a new support object is always built here, replacing any one already held. The checks
		// are plain substring tests, and the target takes sfProj straight from the request, so
		// sfProj=p with app id A gives /linkid/A/p/.
		if ((request.getQueryString() != null) && (request.getQueryString().indexOf("sfLoginToken") != -1) && (request.getQueryString().indexOf("sfProj") != -1)) {
			IntegratedAppSupport iaSupport = new IntegratedAppSupport(
					this.ctfBaseUrl, this.pebbleBaseUrl, this.appName);
			iaSupport.processRequest(request, response);
			CTFSessionHolder.setIntegratedAppSupport(iaSupport);
			this.setDefaultTargetUrl("/linkid/" + iaSupport.getIntegratedAppId() + "/" + request.getParameter("sfProj") + "/");
		} else {
			// Other requests reuse the held support object, creating one only when none is held,
			// and process the request again each time before storing it back.
			IntegratedAppSupport iaSupport = CTFSessionHolder.getIntegratedAppSupport();
			if (iaSupport == null) {
				iaSupport = new IntegratedAppSupport(
						 this.ctfBaseUrl, this.pebbleBaseUrl, this.appName);
			}
			iaSupport.processRequest(request, response);
			CTFSessionHolder.setIntegratedAppSupport(iaSupport);
			
			String projectPath = iaSupport.getProjectPath();
			String projectName = projectPath.substring(9); // drop the fixed-length project path prefix
			if (iaSupport != null) {
				if (request.getAttribute("internalUri") != null) {
					String val = (String) request.getAttribute("internalUri");
					
					// Both branches put one slash between project and internal URI: internalUri
					// /entry and entry each give /linkid/<app id>/<project>/entry.
					if (val.startsWith("/")) {
						this.setDefaultTargetUrl("/linkid/" + iaSupport.getIntegratedAppId() + "/" + projectName + val);
					} else {
						this.setDefaultTargetUrl("/linkid/" + iaSupport.getIntegratedAppId() + "/" + projectName + "/"+ val);
					}
					
					
				} else {
					// Without an internalUri the target is the project's blog.
					this.setDefaultTargetUrl("/linkid/" + iaSupport.getIntegratedAppId() + "/" + projectName + "/");
				}
			}
		}
	}

	/**
	 * Reads everything from the support object stored by onPreAuthentication. Each SOAP call that
	 * throws RemoteException is rethrown as AuthenticationServiceException with the cause
	 * attached, which ends the attempt.
	 */
	public Authentication attemptAuthentication(HttpServletRequest request) throws AuthenticationException {
		IntegratedAppSupport iaSupport = CTFSessionHolder.getIntegratedAppSupport();
		
		// Get current user ID
		String userId = null;
		UserSoapDO userDO = null;
		String projectId = null;
		String[] permissions = null;
		
		try {
			userId = iaSupport.getUserId();
			userDO = iaSupport.getGalroToSoap().getCurrentUserData(iaSupport.getSoapSessionId());
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new AuthenticationServiceException("Error getting current userdata", e);
		}
		
		try {
			projectId = iaSupport.getProjectId(iaSupport.getProjectPath());
			permissions = iaSupport.getRbacAppSoap().getIntegratedAppPermissionsForProject(iaSupport.getSoapSessionId(), projectId, iaSupport.getIntegratedAppId());
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new AuthenticationServiceException("Error getting permissions for current user", e);
		}
		
		try {
			// A superuser's project permissions are replaced by all four blog permission names,
			// whatever the platform returned.
			if (iaSupport.isSuperUser()) {
				permissions = new String[] { "Blog Reader", "Blog Contributer", "Blog Publisher", "Blog Owner" };
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new AuthenticationServiceException("error checking if the current user is super user", e);
		}
		
		boolean isLocked = false;
		
		try {
			ProjectSoapDO projectDO = iaSupport.getGalroToSoap().getProjectData(iaSupport.getSoapSessionId(), projectId);
		
			isLocked = projectDO.getLocked();
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new AuthenticationServiceException("Error getting locked information for project", e);
		}

		GrantedAuthority[] authorities = null;
		
		// The lock check runs after the superuser step, so on a locked project even a superuser
		// gets only the reader role; the single authority slot matches the one-name permissions
		// array.
		if (isLocked) {
			authorities = new GrantedAuthority[1];
			permissions = new String[] { "Blog Reader" };
		} else {
			authorities = new GrantedAuthority[permissions.length];
		}
			
		// Maps each platform permission name to the matching Pebble role constant, keeping the
		// index so authorities[i] comes from permissions[i].
		for (int i=0; i < permissions.length; i++) {
			String blogPerm = null;

			if (permissions[i].equals("Blog Reader")) {
				blogPerm = Constants.BLOG_READER_ROLE;
			} else if (permissions[i].equals("Blog Contributer")) {
				blogPerm = Constants.BLOG_CONTRIBUTOR_ROLE;
			} else if (permissions[i].equals("Blog Publisher")) {
				blogPerm = Constants.BLOG_PUBLISHER_ROLE;
			} else if (permissions[i].equals("Blog Owner")) {
				blogPerm = Constants.BLOG_OWNER_ROLE;
			}

			authorities[i] = new GrantedAuthorityImpl(blogPerm);
		}

		// A new context replaces the current one rather than adding to it; the token carries the
		// user's id, the username as principal and name, and the full name.
		SecurityContext ctx = new SecurityContextImpl();
		Authentication auth = new CTFAuthenticationToken(userDO.getId(), userDO.getUsername(), userDO.getFullName(), authorities);
		auth.setAuthenticated(true);
		ctx.setAuthentication(auth);
		SecurityContextHolder.setContext(ctx);
		return auth;

		
		
		
	}



	@Override
	public String getDefaultFilterProcessesUrl() {
		return "/*";
	}

	@Override
	protected boolean requiresAuthentication(HttpServletRequest request, HttpServletResponse response) {
		this.response = response;
		// Matching uses the request attribute internalUri, not the request's own URI, so that
		// attribute must be set before this filter runs.
		String uri = (String) request.getAttribute("internalUri");

		// strip off query string
		int qsIndex = uri.indexOf('?');
		// Only a '?' after the first character cuts the string: /page?x=1 becomes /page, while a
		// URI starting with '?' is kept whole.
		if (qsIndex > 0) {
			uri = uri.substring(0, qsIndex);
		}

		// Static resources, theme and editor files, services and action URLs skip authentication,
		// and everything else is processed. For example, /images/themes/a.png contains themes/ and
		// returns false, while /about.html returns true.
		if (uri.indexOf("themes/") == -1 &&
				!uri.startsWith("/scripts/") &&
				!uri.startsWith("/common/") &&
				!uri.startsWith("/dwr/") &&
				!uri.equals("/robots.txt") &&
				!uri.equals("/pebble.css") &&
				!uri.equals("/favicon.ico") &&
				!uri.startsWith("/fckconfig") &&
				!uri.startsWith("/FCKeditor/") &&
				uri.indexOf("/viewHomePage.action") == -1 &&
				!uri.endsWith(".action") &&
				!uri.endsWith(".secureaction") &&
				!uri.startsWith("/services") )
		{
			return true;
		} else {
			return false;
		}
	}


}
