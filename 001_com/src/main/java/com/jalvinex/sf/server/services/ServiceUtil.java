package com.jalvinex.sf.server.services;

import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.services.access.AccessControlService;
import com.jalvinex.sf.server.services.authentication.AuthenticationService;
import com.jalvinex.sf.server.services.user.UserService;

/**
 * Access to the server-side services, and facts about the site this code runs in.
 */
public class ServiceUtil {

  private ServiceUtil() {
  }

  /** True when the system property "sf.sandbox" is "true" (a test site). */
  public static boolean isSandboxEnvironment() {
    // Boolean.getBoolean ignores case. An unset property, or any other value, gives false.
    return Boolean.getBoolean("sf.sandbox");
  }

  public static UserService getUserService() {
    // Each getter fetches the stub on every call and casts it to the service interface.
    return (UserService) ClientSideApiStubFactory.getClientSideApiStub(UserService.class);
  }

  public static AccessControlService getAccessControlService() {
    return (AccessControlService) ClientSideApiStubFactory
      .getClientSideApiStub(AccessControlService.class);
  }

  public static AuthenticationService getAuthenticationService() {
    return (AuthenticationService) ClientSideApiStubFactory
      .getClientSideApiStub(AuthenticationService.class);
  }
}
