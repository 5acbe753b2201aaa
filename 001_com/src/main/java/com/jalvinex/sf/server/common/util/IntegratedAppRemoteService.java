package com.jalvinex.sf.server.common.util;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

/**
 * The SOAP endpoint of an integrated application whose service type is SOAP: makes the Axis
 * calls of its operations.
 */
public class IntegratedAppRemoteService {

    private final String mEndPoint;

    private final String mAppName;

    /**
     * @param endPoint the URL of the application's SOAP service, as its deployment descriptor
     *        gives it
     * @param appName the application's name
     */
    public IntegratedAppRemoteService(String endPoint, String appName) {
        mEndPoint = endPoint;
        mAppName = appName;
    }

    /**
     * @return a call of the named operation at the application's endpoint, to which the caller
     *         adds its type mappings and which it invokes
     * @throws RemoteException if the endpoint is not a URL
     */
    public Call getCall(String operationName) throws RemoteException {
        try {
            // Callers register type mappings on each returned call, as
            // IntegratedAppConfig.registerTypeMappings does.
            Call call = (Call) new Service().createCall();
            call.setTargetEndpointAddress(new URL(mEndPoint));
            // The operation's namespace is the application's name.
            call.setOperationName(new QName(mAppName, operationName));
            return call;
        } catch (ServiceException e) {
            // AxisFault is a RemoteException, so both failures leave through the one declared
            // exception.
            throw AxisFault.makeFault(e);
        } catch (MalformedURLException e) {
            throw new RemoteException("The endpoint of " + mAppName + " is not a URL: " + mEndPoint, e);
        }
    }
}
