/*
 * Test double for the file storage service. Each operation has a prepare method that records a
 * canned result under the method name and an argument array. The matching interface method builds
 * the same kind of key and fetches the result through simulateCall. Prepared RemoteException and
 * RuntimeException values are thrown as they are. Any other Exception is wrapped in a
 * RuntimeException, a null result becomes StubNotFoundException, and anything else is cast to the
 * return type.
 */
package com.galroto.ce.soap60.webservices.filestorage;

import com.galroto.ce.soap60.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;
import java.rmi.StubNotFoundException;

import javax.activation.DataHandler;

public class FileStorageAppSoapMockStub
    extends ClientSoapMockStub
    implements IFileStorageAppSoap
{
    /**
     * Constructor.
     *
     * @param soapServerUrl the soap server url
     */
    public FileStorageAppSoapMockStub(String soapServerUrl)
    {
        super(soapServerUrl);
    }

    /**
     * returnValue may be the String to return or an Exception for uploadFile to throw. It is
     * stored with the session id and file as its arguments.
     */
    public void prepareUploadFile(String sessionId, DataHandler file, Object returnValue)
    {
        addSimulatedResult("uploadFile", new Object[]{sessionId, file}, returnValue);
    }

    public String uploadFile(String sessionId, DataHandler file)
        throws RemoteException
    {
        Object result = simulateCall("uploadFile", new Object[]{sessionId, file});
        // The exception test must come before the cast, or a prepared exception would fail as a
        // ClassCastException instead of being thrown.
        if (result instanceof Exception)
        {
            if (result instanceof RemoteException)
            {
                throw ((RemoteException) result);
            }
            if (result instanceof RuntimeException)
            {
                throw ((RuntimeException) result);
            }
            // The method only declares RemoteException, so any other checked exception can only
            // leave it wrapped in an unchecked one.
            throw new RuntimeException("Invalid exception", (Exception) result);
        }
        // A null result, including a null prepared as returnValue, is reported as if no call had
        // been prepared.
        if (result == null)
        {
            throw new StubNotFoundException("uploadFile");
        }
        // A prepared value that is not a String fails here with a ClassCastException.
        return (String) result;
    }

    /**
     * Records a DataHandler or an Exception for downloadFile. The key uses the same argument order
     * as the call: session id, then file storage id.
     */
    public void prepareDownloadFile(String sessionId, String fileStorageId, Object returnValue)
    {
        addSimulatedResult("downloadFile", new Object[]{sessionId, fileStorageId}, returnValue);
    }

    public DataHandler downloadFile(String sessionId, String fileStorageId)
        throws RemoteException
    {
        Object result = simulateCall("downloadFile", new Object[]{sessionId, fileStorageId});
        if (result instanceof Exception)
        {
            if (result instanceof RemoteException)
            {
                throw ((RemoteException) result);
            }
            if (result instanceof RuntimeException)
            {
                throw ((RuntimeException) result);
            }
            throw new RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
        {
            throw new StubNotFoundException("downloadFile");
        }
        return (DataHandler) result;
    }

    /**
     * The key holds three arguments, so this result only serves a downloadFileDirect call with the
     * same container id and raw file id.
     */
    public void prepareDownloadFileDirect(String sessionId, String containerId, String rawFileId, Object returnValue)
    {
        addSimulatedResult("downloadFileDirect", new Object[]{sessionId, containerId, rawFileId}, returnValue);
    }

    public DataHandler downloadFileDirect(String sessionId, String containerId, String rawFileId)
        throws RemoteException
    {
        Object result = simulateCall("downloadFileDirect", new Object[]{sessionId, containerId, rawFileId});
        if (result instanceof Exception)
        {
            if (result instanceof RemoteException)
            {
                throw ((RemoteException) result);
            }
            if (result instanceof RuntimeException)
            {
                throw ((RuntimeException) result);
            }
            throw new RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
        {
            throw new StubNotFoundException("downloadFileDirect");
        }
        // A non-DataHandler value prepared for this method fails here with a ClassCastException.
        return (DataHandler) result;
    }
}
