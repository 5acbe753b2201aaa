package com.galroto.ce.soap60.webservices;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.apache.axis.utils.JavaUtils;

/**
 * Hands out client stubs of the platform's SOAP services. The service of the interface
 * pkg.IFooAppSoap is FooAppSoap; its stub is the class pkg.FooAppSoapStub where there is one,
 * else a stub that calls the operation named as the interface's method.
 */
public class ClientSoapStubFactory {

  private ClientSoapStubFactory() {
  }

  /**
   * @param soapInterface the service's interface, for example IGalroToSoap
   * @param soapServerUrl the URL the services are found under, for example
   *          "http://localhost:8080/ce-soap60/services"
   * @return a stub implementing soapInterface
   */
  public static Object getSoapStub(Class soapInterface, String soapServerUrl) {
    // Drops the leading I, so IGalroToSoap gives GalroToSoap.
    String serviceName = soapInterface.getSimpleName().substring(1);
    Class stubClass;
    try {
      // A stub class must sit in the interface's package and be named the service name plus Stub.
      stubClass = Class.forName(soapInterface.getPackage().getName() + "." + serviceName + "Stub");
    } catch (ClassNotFoundException e) {
      // With no stub class, a proxy sends each interface method to the operation of that name.
      return Proxy.newProxyInstance(soapInterface.getClassLoader(), new Class[] {soapInterface},
          new GenericStub(soapServerUrl, serviceName, soapInterface));
    }
    try {
      // The stub needs a public constructor taking the server URL. Any reflective failure becomes
      // an IllegalStateException.
      return stubClass.getConstructor(String.class).newInstance(soapServerUrl);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot make the stub " + stubClass.getName(), e);
    }
  }

  /**
   * Calls, for each method of the interface, the service's operation of the same name.
   */
  private static class GenericStub extends ClientSoapStub implements InvocationHandler {
    private final String mServiceName;
    private final Class mSoapInterface;

    GenericStub(String soapServerUrl, String serviceName, Class soapInterface) {
      super(soapServerUrl);
      mServiceName = serviceName;
      mSoapInterface = soapInterface;
    }

    protected String getServiceName() {
      return mServiceName;
    }

    protected Class[] getSoapInterfaces() {
      return new Class[] {mSoapInterface};
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      // toString, equals and hashCode are answered by this handler and are never sent to the
      // service.
      if (method.getDeclaringClass() == Object.class) {
        return method.invoke(this, args);
      }
      // The proxy passes null args for a method with no parameters; Axis gets an empty array
      // instead.
      Object result = getServiceCall(method.getName()).invoke(args == null ? new Object[0] : args);
      // The Axis result is converted to the declared return type.
      return method.getReturnType() == void.class ? null
          : JavaUtils.convert(result, method.getReturnType());
    }
  }
}
