/*
 * Converts a commit's file list between the server ScmFileList and the SOAP ScmFileSoapList
 * through one shared instance. Each direction builds a fresh row per entry and copies filename,
 * version and status unchanged, keeping the order. A list of three files therefore comes back as
 * three rows in the same order.
 */
package com.galroto.ce.soap60.webservices.scm;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.scm.ScmFileList;
import com.jalvinex.sf.server.services.scm.ScmFileRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converts the file list of a commit in both directions, one SOAP row per file. A missing list
 * stays missing (null gives null).
 */
public class ScmFileSoapListMarshaler extends AbstractSoapMarshaler {
    private static SoapMarshaler smInstance = new ScmFileSoapListMarshaler();

    private ScmFileSoapListMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        ScmFileSoapList soapList = (ScmFileSoapList) soapObject;
        if (soapList == null) {
            return null;
        }
        List rmiRows = new ArrayList();
        ScmFileSoapRow[] soapRows = soapList.getDataRows();
        // The null check in the loop condition makes a list whose data rows were never set give an
        // empty ScmFileList rather than null; a null element inside the array still throws
        // NullPointerException.
        for (int i = 0; soapRows != null && i < soapRows.length; i++) {
            ScmFileRow rmiRow = new ScmFileRow();
            rmiRow.setFilename(soapRows[i].getFilename());
            rmiRow.setVersion(soapRows[i].getVersion());
            rmiRow.setStatus(soapRows[i].getStatus());
            rmiRows.add(rmiRow);
        }
        return new ScmFileList(rmiRows);
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        ScmFileList rmiList = (ScmFileList) rmiObject;
        if (rmiList == null) {
            return null;
        }
        List soapRows = new ArrayList();
        Iterator rmiRows = rmiList.iterator();
        while (rmiRows.hasNext()) {
            ScmFileRow rmiRow = (ScmFileRow) rmiRows.next();
            ScmFileSoapRow soapRow = new ScmFileSoapRow();
            soapRow.setFilename(rmiRow.getFilename());
            soapRow.setVersion(rmiRow.getVersion());
            soapRow.setStatus(rmiRow.getStatus());
            soapRows.add(soapRow);
        }
        ScmFileSoapList soapList = new ScmFileSoapList();
        // Passing a zero-length typed array makes toArray return a ScmFileSoapRow[] sized to the
        // list, so an empty server list gives an empty array, never null.
        soapList.setDataRows((ScmFileSoapRow[]) soapRows.toArray(new ScmFileSoapRow[0]));
        return soapList;
    }
}
