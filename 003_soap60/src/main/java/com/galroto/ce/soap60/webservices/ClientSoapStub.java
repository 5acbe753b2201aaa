package com.galroto.ce.soap60.webservices;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

/**
 * Base of the client stubs that call one of the platform's SOAP services through Axis. A fault
 * of the service reaches the caller as an AxisFault whose fault code is the fault's QName.
 */
public abstract class ClientSoapStub {

  /**
   * The base URL, without a trailing slash; "/" and the service name are appended to it on each
   * call.
   */
  private final String mSoapServerUrl;

  /**
   * @param soapServerUrl the URL the services are found under, for example
   *          "http://localhost:8080/ce-soap60/services"
   */
  public ClientSoapStub(String soapServerUrl) {
    mSoapServerUrl = soapServerUrl;
  }

  /**
   * @return the name the service is deployed under: the stub class's name without "Stub"
   */
  protected String getServiceName() {
    // For example, FooAppSoapStub gives FooAppSoap; a class whose name does not end in Stub keeps
    // its name.
    String name = getClass().getSimpleName();
    return name.endsWith("Stub") ? name.substring(0, name.length() - "Stub".length()) : name;
  }

  /**
   * @return the SOAP interfaces the stub implements; the SOAP beans their operations send or
   *         take are mapped on each call
   */
  protected Class[] getSoapInterfaces() {
    return getClass().getInterfaces();
  }

  /**
   * Makes a call of an operation of the service at &lt;server url&gt;/&lt;service name&gt;, with
   * the type mappings of the SOAP beans of that operation (the beans' registerTypeMappings).
   */
  protected Call getServiceCall(String operationName) throws RemoteException {
    try {
      // A new Service and Call are made for each operation call, so mappings registered on one
      // call do not carry over to the next.
      Call call = (Call) new Service().createCall();
      call.setTargetEndpointAddress(new URL(mSoapServerUrl + "/" + getServiceName()));
      // The service name doubles as the namespace of the operation's QName.
      call.setOperationName(new QName(getServiceName(), operationName));
      // Attachments are sent as DIME: Axis writes MIME ones through JavaMail, and the JavaMail on
      // the class path (1.6) puts a Date header before the parts, which the service's Axis
      // cannot parse.
      call.setProperty(Call.ATTACHMENT_ENCAPSULATION_FORMAT,
          Call.ATTACHMENT_ENCAPSULATION_FORMAT_DIME);
      Class[] interfaces = getSoapInterfaces();
      // Every method of that name in every interface is scanned, so the beans of all overloads'
      // signatures get registered.
      for (int i = 0; i < interfaces.length; i++) {
        Method[] methods = interfaces[i].getMethods();
        for (int j = 0; j < methods.length; j++) {
          if (methods[j].getName().equals(operationName)) {
            registerTypeMappings(call, methods[j].getReturnType());
            Class[] parameterTypes = methods[j].getParameterTypes();
            for (int k = 0; k < parameterTypes.length; k++) {
              registerTypeMappings(call, parameterTypes[k]);
            }
          }
        }
      }
      return call;
    } catch (ServiceException e) {
      // Both failures reach the caller as an AxisFault, which is a RemoteException.
      throw AxisFault.makeFault(e);
    } catch (MalformedURLException e) {
      throw AxisFault.makeFault(e);
    }
  }

  /**
   * Registers the mappings of a SOAP bean (or of the beans of an array), which the bean's static
   * registerTypeMappings(Call) does; other types need none.
   */
  private static void registerTypeMappings(Call call, Class type) throws AxisFault {
    // Every array level is stripped, so SoapFilter[][] registers SoapFilter's mappings.
    while (type.isArray()) {
      type = type.getComponentType();
    }
    Method register;
    try {
      // getMethod finds only public methods. Primitives, void and classes without the method need
      // no mapping.
      register = type.getMethod("registerTypeMappings", Call.class);
    } catch (NoSuchMethodException e) {
      return;
    }
    // The method is invoked with no target object, so only a static registerTypeMappings can be
    // used.
    if (!Modifier.isStatic(register.getModifiers())) {
      return;
    }
    try {
      register.invoke(null, call);
    } catch (IllegalAccessException e) {
      throw AxisFault.makeFault(e);
    } catch (InvocationTargetException e) {
      throw AxisFault.makeFault(e);
    }
  }
}
