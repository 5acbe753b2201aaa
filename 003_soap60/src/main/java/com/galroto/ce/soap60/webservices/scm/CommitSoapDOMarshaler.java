/*
 * Converts commit objects in both directions between CommitSoapDO and the server CommitDO. Each
 * direction copies the commit message and the creator's full name. It then converts the nested
 * file list through ScmFileSoapListMarshaler, and lets the item-level parent fill the shared item
 * fields. One shared instance serves all callers.
 */
package com.galroto.ce.soap60.webservices.scm;

import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.webservices.cemain.ItemSoapDOMarshaler;
import com.jalvinex.sf.server.services.scm.CommitDO;
import com.jalvinex.sf.server.services.scm.ScmFileList;

public class CommitSoapDOMarshaler extends ItemSoapDOMarshaler {
    private static SoapMarshaler smInstance = new CommitSoapDOMarshaler();

    private CommitSoapDOMarshaler() {
        super();
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object pJaxRpcDO) throws SoapMarshalingException {
        CommitSoapDO jaxRpcDO = (CommitSoapDO) pJaxRpcDO;
        CommitDO rmiDO = new CommitDO();
        this.protectedSoapToRmi(jaxRpcDO, rmiDO);
        return rmiDO;
    }

    protected void protectedSoapToRmi(Object pJaxRpcDO, Object pRmiDO)
            throws SoapMarshalingException {
        CommitSoapDO jaxRpcDO = (CommitSoapDO) pJaxRpcDO;
        CommitDO rmiDO = (CommitDO) pRmiDO;

        rmiDO.setCommitMessage(jaxRpcDO.getCommitMessage());
        rmiDO.setCreatedByFullname(jaxRpcDO.getCreatedByFullname());

        // Here the file list is also converted in the SOAP-to-server direction. Any
        // SoapMarshalingException it throws aborts the commit conversion before the parent step
        // runs.
        ScmFileList fileList = (ScmFileList) ScmFileSoapListMarshaler
                .getInstance().soapToRmi(jaxRpcDO.getFiles());
        rmiDO.setFiles(fileList);

        super.protectedSoapToRmi(pJaxRpcDO, pRmiDO);
    }

    public Object rmiToSoap(Object pRmiDO) throws SoapMarshalingException {
        CommitSoapDO jaxRpcDO = new CommitSoapDO();
        CommitDO rmiDO = (CommitDO) pRmiDO;
        this.protectedRmiToSoap(jaxRpcDO, rmiDO);
        return jaxRpcDO;
    }

    protected void protectedRmiToSoap(Object pJaxRpcDO, Object pRmiDO)
            throws SoapMarshalingException {
        CommitSoapDO jaxRpcDO = (CommitSoapDO) pJaxRpcDO;
        CommitDO rmiDO = (CommitDO) pRmiDO;
        jaxRpcDO.setCommitMessage(rmiDO.getCommitMessage());
        jaxRpcDO.setCreatedByFullname(rmiDO.getCreatedByFullname());

        ScmFileSoapList fileList = (ScmFileSoapList) ScmFileSoapListMarshaler
                .getInstance().rmiToSoap(rmiDO.getFiles());
        jaxRpcDO.setFiles(fileList);

        // The parent step runs last in both directions, after the commit-specific fields are set.
        super.protectedRmiToSoap(pJaxRpcDO, pRmiDO);
    }

}
