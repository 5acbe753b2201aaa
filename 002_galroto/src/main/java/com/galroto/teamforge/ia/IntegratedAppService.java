/*
 * Client-side JAX-WS service for the IntegratedAppService service in the WSDL; its
 * getIntegratedAppSOAP methods return a proxy implementing IntegratedAppSoap, bound to the
 * IntegratedAppSOAP port. Constructors that take no URL fall back to WSDL_LOCATION, which the
 * static block builds once. The other constructors let the caller supply a location, a service
 * name and WebServiceFeatures.
 */
package com.galroto.teamforge.ia;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "IntegratedAppService", wsdlLocation = "file:wsdl/integratedapp.wsdl", targetNamespace = "http://www.collab.net/teamforge/integratedapp")
public class IntegratedAppService
    extends Service
{

    /**
     * Null if the static block cannot build its URL, in which case the constructors that take no
     * URL pass null on to Service.
     */
    public final static URL WSDL_LOCATION;
    /**
     * Must match the namespace and name of the service element in whichever WSDL is loaded, or the
     * Service constructor cannot find the service.
     */
    public final static QName SERVICE = new QName("http://www.collab.net/teamforge/integratedapp", "IntegratedAppService");
    public final static QName IntegratedAppSOAP = new QName("http://www.collab.net/teamforge/integratedapp", "IntegratedAppSOAP");
    static {
        URL url = null;
        try {
            url = new URL("file:wsdl/integratedapp.wsdl");
        } catch (MalformedURLException e) {
            // The failure is only logged at INFO; the class still loads, with WSDL_LOCATION left
            // null.
            Logger.getLogger(IntegratedAppService.class.getName()).log(Level.INFO, "Can not initialize the default wsdl from {0}", "file:wsdl/integratedapp.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public IntegratedAppService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public IntegratedAppService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public IntegratedAppService() {
        super(WSDL_LOCATION, SERVICE);
    }

    public IntegratedAppService(WebServiceFeature... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public IntegratedAppService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public IntegratedAppService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns IntegratedAppSoap
     */
    @WebEndpoint(name = "IntegratedAppSOAP")
    public IntegratedAppSoap getIntegratedAppSOAP() {
        // getPort builds a proxy implementing IntegratedAppSoap for the port named by the
        // IntegratedAppSOAP QName.
        return super.getPort(IntegratedAppSOAP, IntegratedAppSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns IntegratedAppSoap
     */
    @WebEndpoint(name = "IntegratedAppSOAP")
    public IntegratedAppSoap getIntegratedAppSOAP(WebServiceFeature... features) {
        return super.getPort(IntegratedAppSOAP, IntegratedAppSoap.class, features);
    }

}
