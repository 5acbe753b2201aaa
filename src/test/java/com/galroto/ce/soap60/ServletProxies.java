package com.galroto.ce.soap60;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * Stand-ins for servlet objects with attributes (requests, sessions) in tests.
 */
public final class ServletProxies {

  private ServletProxies() {
  }

  /** @return an object of the type whose get/setAttribute use the map and whose other methods return null */
  public static <T> T withAttributes(Class<T> type, Map<String, Object> attributes) {
    return withAttributes(type, attributes, (proxy, method, args) -> null);
  }

  /**
   * @param others answers the calls other than get/setAttribute
   * @return an object of the type whose get/setAttribute use the map
   */
  public static <T> T withAttributes(Class<T> type, final Map<String, Object> attributes,
      final InvocationHandler others) {
    // Proxy.newProxyInstance accepts only interfaces, so type must be an interface such as
    // HttpSession; a class throws IllegalArgumentException.
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
        (proxy, method, args) -> {
          switch (method.getName()) {
            case "setAttribute":
              // The map is captured as given, so writes through the proxy show in the caller's map
              // and in every proxy built on the same map.
              attributes.put((String) args[0], args[1]);
              return null;
            case "getAttribute":
              return attributes.get(args[0]);
            default:
              // The handler gets the same proxy, method and arguments, so it can dispatch on
              // method.getName() too.
              return others.invoke(proxy, method, args);
          }
        }));
  }
}
