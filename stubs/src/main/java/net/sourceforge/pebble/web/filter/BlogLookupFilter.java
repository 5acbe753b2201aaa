/*
 * Stands in for the Pebble blog engine's blog lookup filter, which runs before the Acegi filter
 * chain: it sets the request attribute internalUri, the request's path inside the blog engine
 * (the part after the path of the context parameter pebblebaseurl, with its leading '/').
 */
package net.sourceforge.pebble.web.filter;

import java.io.IOException;
import java.net.URL;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class BlogLookupFilter implements Filter {
  private String mBasePath;

  public void init(FilterConfig config) throws ServletException {
    try {
      mBasePath = new URL(config.getServletContext().getInitParameter("pebblebaseurl")).getPath();
    } catch (IOException e) {
      throw new ServletException("pebblebaseurl is not a URL", e);
    }
  }

  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
      throws IOException, ServletException {
    HttpServletRequest httpRequest = (HttpServletRequest) request;
    String uri = httpRequest.getRequestURI().substring(httpRequest.getContextPath().length());
    if (uri.startsWith(mBasePath)) {
      uri = uri.substring(mBasePath.length() - 1);
    }
    String query = httpRequest.getQueryString();
    request.setAttribute("internalUri", query == null ? uri : uri + "?" + query);
    chain.doFilter(request, response);
  }

  public void destroy() {
  }
}
