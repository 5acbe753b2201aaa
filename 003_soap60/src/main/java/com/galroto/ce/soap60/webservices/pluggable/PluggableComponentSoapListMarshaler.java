/*
 * Turns a server PluggableComponentList into a PluggableComponentSoapList. It copies six fields of
 * each row, in iteration order, into a new PluggableComponentSoapRow. One instance is made at
 * class load and returned by getInstance.
 */
package com.galroto.ce.soap60.webservices.pluggable;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentList;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts the site's list of integrated applications into its SOAP form; the reverse direction
 * always throws.
 */
public class PluggableComponentSoapListMarshaler extends AbstractSoapMarshaler {

    private static SoapMarshaler smInstance = new PluggableComponentSoapListMarshaler();

    private PluggableComponentSoapListMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    /**
     * Rows are collected in a list first, and toArray then builds an array of the right type. An
     * empty server list therefore gives a zero-length array, not null.
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        PluggableComponentList rmiList = (PluggableComponentList) rmiObject;
        Iterator rmiRows = rmiList.iterator();
        List soapRows = new ArrayList();
        while (rmiRows.hasNext()) {
            PluggableComponentRow rmiRow = (PluggableComponentRow) rmiRows.next();
            PluggableComponentSoapRow soapRow = new PluggableComponentSoapRow();
            // The row's key is sent as its guid string.
            soapRow.setId(rmiRow.getId().getGuid());
            soapRow.setName(rmiRow.getName());
            soapRow.setDescription(rmiRow.getDescription());
            soapRow.setBaseurl(rmiRow.getBaseurl());
            soapRow.setPrefix(rmiRow.getPrefix());
            // Enabled is copied as it is. A row carries no other descriptor fields of the full
            // PluggableComponentSoapDO.
            soapRow.setEnabled(rmiRow.getEnabled());
            soapRows.add(soapRow);
        }
        PluggableComponentSoapList soapList = new PluggableComponentSoapList();
        soapList.setDataRows((PluggableComponentSoapRow[]) soapRows.toArray(new PluggableComponentSoapRow[0]));
        return soapList;
    }
}
