/*
 * Live SOAP client for the file storage service, built on Apache Axis. Each method puts its
 * arguments into a list in the operation's parameter order and obtains an Axis Call for the
 * operation name from getServiceCall. It invokes the call with the list as an array and casts the
 * reply to the declared return type. Errors raised by invoke reach the caller as RemoteException.
 */
package com.galroto.ce.soap60.webservices.filestorage;

import com.galroto.ce.soap60.webservices.ClientSoapStub;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.apache.axis.client.Call;

public class SimpleFileStorageAppSoapStub extends
        ClientSoapStub implements ISimpleFileStorageAppSoap {

    public SimpleFileStorageAppSoapStub(String soapServerUrl) {
        super(soapServerUrl);
    }

    public String startFileUpload(String sessionId) throws RemoteException {
        Object retValue;
        List paramList = new ArrayList();
        paramList.add(sessionId);
        Call call = getServiceCall("startFileUpload");
        // The reply is cast to String, so it must be a string or null.
        retValue = call.invoke(paramList.toArray());
        return (String) retValue;
    }

    public void write(String sessionId, String fileStorageId, byte[] data)
            throws RemoteException {
        List paramList = new ArrayList();
        paramList.add(sessionId);
        paramList.add(fileStorageId);
        paramList.add(data);
        Call call = getServiceCall("write");
        // write and endFileUpload discard the reply from invoke, because these operations return
        // nothing.
        call.invoke(paramList.toArray());
    }

    public void endFileUpload(String sessionId, String fileStorageId)
            throws RemoteException {
        List paramList = new ArrayList();
        paramList.add(sessionId);
        paramList.add(fileStorageId);
        Call call = getServiceCall("endFileUpload");
        call.invoke(paramList.toArray());
    }

    public long getSize(String sessionId, String fileStorageId) throws RemoteException {
        Object retValue;
        List paramList = new ArrayList();
        paramList.add(sessionId);
        paramList.add(fileStorageId);
        Call call = getServiceCall("getSize");
        retValue = call.invoke(paramList.toArray());
        // The reply is cast to Long and unboxed, so the service must answer with a long; a null
        // reply would fail here with NullPointerException.
        return ((Long) retValue).longValue();
    }

    public byte[] read(String sessionId, String fileStorageId, int offset, int length)
            throws RemoteException {
        Object retValue;
        List paramList = new ArrayList();
        paramList.add(sessionId);
        paramList.add(fileStorageId);
        // Offset and length are boxed as Integer objects and added after the two identifiers,
        // since invoke takes an Object array.
        paramList.add(new Integer(offset));
        paramList.add(new Integer(length));
        Call call = getServiceCall("read");
        retValue = call.invoke(paramList.toArray());
        return (byte[]) retValue;
    }
}
