/*
 * Test double for the file storage SOAP client that produces prepared results instead of
 * contacting a server. Each prepare method packs its arguments into an Object array in the same
 * order the matching call method uses, then passes that array, the operation name and a result to
 * addSimulatedResult. Each call method rebuilds the array and passes it to simulateCall. It then
 * turns the value it gets back into a return value or an exception: exceptions are thrown, null
 * becomes StubNotFoundException, and void operations accept only the string "void".
 */
package com.galroto.ce.soap60.webservices.filestorage;

import com.galroto.ce.soap60.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;

/**
 * Implements the same ISimpleFileStorageAppSoap interface as SimpleFileStorageAppSoapStub, so code
 * written against the interface can take either one without change.
 */
public class SimpleFileStorageAppSoapMockStub extends
        ClientSoapMockStub implements ISimpleFileStorageAppSoap {

    public SimpleFileStorageAppSoapMockStub(String soapServerUrl) {
        super(soapServerUrl);
    }

    /**
     * returnValue is typed Object, so the caller may supply either a String for startFileUpload to
     * return or an Exception for it to throw.
     */
    public void prepareStartFileUpload(String sessionId, Object returnValue) {
        Object[] paramList = new Object[1];

        paramList[0] = sessionId;
        addSimulatedResult("startFileUpload", paramList, returnValue);
    }

    public String startFileUpload(String sessionId) throws RemoteException {
        String result;
        Object retValue;
        Object[] paramList = new Object[1];

        paramList[0] = sessionId;
        retValue = simulateCall("startFileUpload", paramList);
        // The signature declares only RemoteException, so only that and unchecked exceptions are
        // rethrown unchanged; any other checked exception is wrapped in a RuntimeException that
        // keeps the original as its cause.
        if (retValue instanceof java.lang.Exception) {
            if (retValue instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) retValue;
            }
            if (retValue instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException) retValue;
            }
            throw new java.lang.RuntimeException("Invalid exception",
                    (Exception) retValue);
        } else if (retValue == null) {
            // A null from simulateCall is never returned to the caller; it is reported as
            // StubNotFoundException carrying the operation name.
            throw new java.rmi.StubNotFoundException("startFileUpload");
        } else {
            // A prepared value that is neither an exception nor a String fails here with
            // ClassCastException.
            result = (String) retValue;
        }
        return result;
    }

    public void prepareWrite(String sessionId, String fileStorageId,
            byte[] data) {
        Object[] paramList = new Object[3];

        paramList[0] = sessionId;
        paramList[1] = fileStorageId;
        paramList[2] = data;
        // write has no return value, so the string "void" is registered as the result, and write
        // treats exactly this string as success.
        Object result = "void";

        addSimulatedResult("write", paramList, result);
    }

    /**
     * This overload registers the exception in place of "void", so write throws it, following the
     * same routing as the other call methods, when simulateCall returns it.
     */
    public void prepareWrite(String sessionId, String fileStorageId, byte[] data,
            Exception exception) {
        Object[] paramList = new Object[3];

        paramList[0] = sessionId;
        paramList[1] = fileStorageId;
        paramList[2] = data;
        addSimulatedResult("write", paramList, exception);
    }

    public void write(String sessionId, String fileStorageId, byte[] data)
            throws RemoteException {
        Object retValue;
        Object[] paramList = new Object[3];

        paramList[0] = sessionId;
        paramList[1] = fileStorageId;
        paramList[2] = data;
        retValue = simulateCall("write", paramList);
        if (retValue instanceof java.lang.Exception) {
            if (retValue instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) retValue;
            }
            if (retValue instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException) retValue;
            }
            throw new java.lang.RuntimeException("Invalid exception", (Exception) retValue);
        } else if (retValue == null) {
            throw new java.rmi.StubNotFoundException("write");
        } else {
            // Any non-exception value other than "void", for example a Long, is rejected as
            // StubNotFoundException rather than silently ignored.
            if (!"void".equals(retValue)) {
                throw new java.rmi.StubNotFoundException("write");
            }
        }
    }

    public void prepareEndFileUpload(String sessionId, String fileStorageId) {
        Object[] paramList = new Object[2];

        paramList[0] = sessionId;
        paramList[1] = fileStorageId;
        // Same "void" marker convention as prepareWrite; endFileUpload checks for it below.
        Object result = "void";

        addSimulatedResult("endFileUpload", paramList, result);
    }

    public void prepareEndFileUpload(String sessionId, String fileStorageId, Exception exception) {
        Object[] paramList = new Object[2];

        paramList[0] = sessionId;
        paramList[1] = fileStorageId;
        addSimulatedResult("endFileUpload", paramList, exception);
    }

    public void endFileUpload(String sessionId, String fileStorageId)
            throws RemoteException {
        Object retValue;
        Object[] paramList = new Object[2];

        paramList[0] = sessionId;
        paramList[1] = fileStorageId;
        retValue = simulateCall("endFileUpload", paramList);
        if (retValue instanceof java.lang.Exception) {
            if (retValue instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) retValue;
            }
            if (retValue instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException) retValue;
            }
            throw new java.lang.RuntimeException("Invalid exception", (Exception) retValue);
        } else if (retValue == null) {
            throw new java.rmi.StubNotFoundException("endFileUpload");
        } else {
            // Only the exact string "void" counts as a successful end of upload; anything else
            // reports StubNotFoundException.
            if (!"void".equals(retValue)) {
                throw new java.rmi.StubNotFoundException("endFileUpload");
            }
        }
    }

    /**
     * returnValue must be a Long or an exception, because getSize casts the result to Long; an
     * Integer such as 42 would fail there with ClassCastException.
     */
    public void prepareGetSize(String sessionId, String fileStorageId, Object returnValue) {
        Object[] paramList = new Object[2];

        paramList[0] = sessionId;
        paramList[1] = fileStorageId;
        addSimulatedResult("getSize", paramList, returnValue);
    }

    public long getSize(String sessionId, String fileStorageId) throws RemoteException {
        long result;
        Object retValue;
        Object[] paramList = new Object[2];

        paramList[0] = sessionId;
        paramList[1] = fileStorageId;
        retValue = simulateCall("getSize", paramList);
        if (retValue instanceof java.lang.Exception) {
            if (retValue instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) retValue;
            }
            if (retValue instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException) retValue;
            }
            throw new java.lang.RuntimeException("Invalid exception", (Exception) retValue);
        } else if (retValue == null) {
            throw new java.rmi.StubNotFoundException("getSize");
        } else {
            // Unboxes the prepared Long into the primitive return value.
            result = ((Long) retValue).longValue();
        }
        return result;
    }

    public void prepareRead(String sessionId, String fileStorageId, int offset,
            int length, Object returnValue) {
        Object[] paramList = new Object[4];

        paramList[0] = sessionId;
        paramList[1] = fileStorageId;
        // Boxing offset and length keeps this array laid out as {sessionId, fileStorageId, offset,
        // length}, the same layout read builds. For example, prepareRead("s", "f", 0, 10, bytes)
        // and read("s", "f", 0, 10) both produce {"s", "f", 0, 10}.
        paramList[2] = new Integer(offset);
        paramList[3] = new Integer(length);
        addSimulatedResult("read", paramList, returnValue);
    }

    public byte[] read(String sessionId, String fileStorageId, int offset, int length)
            throws RemoteException {
        byte[] result;
        Object retValue;
        Object[] paramList = new Object[4];

        paramList[0] = sessionId;
        paramList[1] = fileStorageId;
        paramList[2] = new Integer(offset);
        paramList[3] = new Integer(length);
        retValue = simulateCall("read", paramList);
        if (retValue instanceof java.lang.Exception) {
            if (retValue instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) retValue;
            }
            if (retValue instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException) retValue;
            }
            throw new java.lang.RuntimeException("Invalid exception", (Exception) retValue);
        } else if (retValue == null) {
            throw new java.rmi.StubNotFoundException("read");
        } else {
            // The prepared byte array is returned as the read result; any other non-exception type
            // fails with ClassCastException.
            result = (byte[]) retValue;
        }
        return result;
    }
}
