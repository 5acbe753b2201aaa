/*
 * Converts a server-side artifact list into a SOAP artifact list, in one direction only. The list
 * itself is copied here, and each row is converted by the shared row marshaler; both SOAP-to-RMI
 * entry points throw instead. One shared instance is used, since the class holds no per-call
 * fields.
 */
package com.galroto.ce.soap60.webservices.tracker;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.tracker.ArtifactList;
import com.jalvinex.sf.server.services.tracker.ArtifactRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Marshaler for converting from ArtifactList objects to ArtifactSoapList
 * objects.
 *
 */
public class ArtifactSoapListMarshaler extends AbstractSoapMarshaler
{
    /**
     * Created when the class loads. With the constructor private, getInstance is the only way to
     * reach a marshaler of this type.
     */
    private static SoapMarshaler smInstance = new ArtifactSoapListMarshaler();

    private ArtifactSoapListMarshaler()
    {
        // private constructor
    }

    public static SoapMarshaler getInstance()
    {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        // Only RMI to SOAP is supported, so any call in this direction fails with a checked
        // marshaling exception.
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        ArtifactSoapList soapList = new ArtifactSoapList();
        ArtifactList rmiList = (ArtifactList) rmiObject;
        // A new empty SOAP list is filled in place. A non-ArtifactList argument fails at the cast
        // above with ClassCastException.
        protectedRmiToSoap(soapList, rmiList);
        return soapList;
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        ArtifactSoapList soapList = (ArtifactSoapList)soapObject;
        ArtifactList rmiList = (ArtifactList)rmiObject;
        // Rows are converted in the list's iteration order, and the SOAP array keeps that order,
        // so index i of the result matches the i-th row of the server list.
        Iterator iter = rmiList.iterator();
        List dataRows = new ArrayList();
        while (iter.hasNext()) {
            ArtifactRow rmiRow = (ArtifactRow) iter.next();
            // Each row goes through the row marshaler's single shared instance. Its rmiToSoap
            // builds a fresh ArtifactSoapRow per row, so rows never share state.
            ArtifactSoapRow soapRow = (ArtifactSoapRow) ArtifactSoapRowMarshaler.getInstance().rmiToSoap(rmiRow);
            dataRows.add(soapRow);
        }
        // The zero-length typed array only fixes the element type; toArray returns an array sized
        // to the row count. An empty server list yields an empty array rather than null.
        ArtifactSoapRow[] rowsArray = (ArtifactSoapRow[])dataRows.toArray(new ArtifactSoapRow[0]);
        soapList.setDataRows(rowsArray);

        // Called only after the rows are set, so the superclass step runs on a fully populated
        // list.
        super.protectedRmiToSoap(soapObject, rmiObject);
    }

}
