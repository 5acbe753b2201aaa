/*
 * Converts one server CommitRow into a CommitSoapRow for CommitSoapListMarshaler; the reverse
 * direction always throws. It copies the id and project guid when they are present. It then copies
 * project and folder paths, title, creator, creation date and commit message, and finally runs the
 * parent step.
 */
package com.galroto.ce.soap60.webservices.scm;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.scm.CommitRow;

public class CommitSoapRowMarshaler extends AbstractSoapMarshaler {
    private static SoapMarshaler smInstance = new CommitSoapRowMarshaler();

    private CommitSoapRowMarshaler() {
        super();
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object pJaxRpcDO) throws SoapMarshalingException {
        throw new SoapMarshalingException(
                "DataList marshaling (SOAP->RMI) not supported!");
    }

    protected void protectedSoapToRmi(Object pJaxRpcDO, Object pRmiDO)
            throws SoapMarshalingException {
        throw new SoapMarshalingException(
                "DataList marshaling (SOAP->RMI) not supported!");
    }

    public Object rmiToSoap(Object pRmiDO) throws SoapMarshalingException {
        CommitSoapRow jaxRpcDO = new CommitSoapRow();
        CommitRow rmiDO = (CommitRow) pRmiDO;
        this.protectedRmiToSoap(jaxRpcDO, rmiDO);
        return jaxRpcDO;
    }

    protected void protectedRmiToSoap(Object pJaxRpcDO, Object pRmiDO)
            throws SoapMarshalingException {
        CommitSoapRow jaxRpcDO = (CommitSoapRow) pJaxRpcDO;
        CommitRow rmiDO = (CommitRow) pRmiDO;

        // Both key fields are null-guarded, so a row with no id or no project id still converts
        // and leaves that SOAP field unset.
        if (rmiDO.getId() != null) {
            jaxRpcDO.setId(rmiDO.getId().getGuid());
        }

        // Path strings and titles are passed to the setters unchanged, null included, with no
        // guard.
        jaxRpcDO.setProjectPathString(rmiDO.getProjectPathString());
        jaxRpcDO.setProjectTitle(rmiDO.getProjectTitle());
        if (rmiDO.getProjectId() != null) {
            jaxRpcDO.setProjectId(rmiDO.getProjectId().getGuid());
        }

        jaxRpcDO.setFolderPathString(rmiDO.getFolderPathString());
        jaxRpcDO.setTitle(rmiDO.getTitle());
        jaxRpcDO.setCreatedBy(rmiDO.getCreatedBy());
        jaxRpcDO.setCreatedByFullname(rmiDO.getCreatedByFullname());
        // The creation date is handed across exactly as the row returns it, with no conversion.
        jaxRpcDO.setDateCreated(rmiDO.getDateCreated());
        jaxRpcDO.setCommitMessage(rmiDO.getCommitMessage());

        super.protectedRmiToSoap(pJaxRpcDO, pRmiDO);
    }

}
