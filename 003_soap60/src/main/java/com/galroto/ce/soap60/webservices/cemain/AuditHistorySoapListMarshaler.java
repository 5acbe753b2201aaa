/*
 * Builds an AuditHistorySoapList from audit history rows and attaches to each row the comment text
 * recorded under the same transaction. Only the three-argument rmiToSoap works; the generic
 * rmiToSoap and protectedRmiToSoap throw, so callers must supply the comment list and the
 * translateFields flag. The overloaded protectedRmiToSoap first indexes comments by transaction
 * id. It then converts each audit row through AuditHistorySoapRowMarshaler, after optionally
 * renaming or dropping some property names, and finally runs the base-class step.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.auditing.AuditHistoryList;
import com.jalvinex.sf.server.services.auditing.AuditHistoryRow;
import com.jalvinex.sf.server.services.comment.CommentList;
import com.jalvinex.sf.server.services.comment.CommentRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AuditHistorySoapListMarshaler extends AbstractSoapMarshaler {

    /** Singleton instance */
    private static SoapMarshaler smInstance = new AuditHistorySoapListMarshaler();


    /** Private constructor */
    private AuditHistorySoapListMarshaler() {
    }


    /**
     * Get the singleton instance of this marshaler
     */
    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    /**
     * SOAP to RMI marshaling is not supported for this list
     *
     * @param soapObject The soap object
     * @throws SoapMarshalingException always
     */
    public Object soapToRmi(Object soapObject)
    throws SoapMarshalingException {
        throw new SoapMarshalingException(
                "DataList marshaling (SOAP->RMI) not supported!");
    }

    protected void protectedSoapToRmi(Object soapObject,
            Object rmiObject)
    throws SoapMarshalingException {
        throw new SoapMarshalingException(
                "DataList marshaling (SOAP->RMI) not supported!");
    }

    public Object rmiToSoap(Object rmiObject)
            throws SoapMarshalingException {
        // Throws because a bare audit list lacks the comment list this conversion needs, so this
        // marshaler cannot be used through the generic SoapMarshaler call.
        throw new SoapMarshalingException("Use overloaded version of rmiToSoap call!");
    }

    protected void protectedRmiToSoap(Object soapObject,
            Object rmiObject)
            throws SoapMarshalingException {
        throw new SoapMarshalingException("Use overloaded version of rmiToSoap call!");
    }
    
    /**
     * rmiCommentList must not be null, since its iterator is taken without a check; an empty
     * comment list simply leaves every row's comment null.
     */
    public AuditHistorySoapList rmiToSoap(AuditHistoryList rmiList,
            CommentList rmiCommentList, boolean translateFields)
    throws SoapMarshalingException {
        AuditHistorySoapList soapList = new AuditHistorySoapList();

        protectedRmiToSoap(soapList , rmiList, rmiCommentList, translateFields);
        return soapList;
    }
    
    protected void protectedRmiToSoap(AuditHistorySoapList soapList,
            AuditHistoryList rmiList, CommentList rmiCommentList,
            boolean translateFields)
        throws SoapMarshalingException {
    	
    	// create transactionId -> comment map
    	Map commentMap = new HashMap();
    	// Transaction ids are matched through their equals and hashCode; if two comments share an
    	// id, the later one in iteration order wins, because put replaces the earlier value.
    	Iterator iterator = rmiCommentList.iterator();
    	while (iterator.hasNext()) {
    		CommentRow commentRow = (CommentRow) iterator.next();
    		commentMap.put(commentRow.getTransactionId(), commentRow.getDescription());
    	}
    	
        Iterator rmiRows = rmiList.iterator();
        List soapRows = new ArrayList();
        while (rmiRows.hasNext()) {
            AuditHistoryRow rmiRow = (AuditHistoryRow) rmiRows.next();
       
            // With translateFields on, a non-flex row named actualEffort or estimatedEffort is
            // renamed on the source row itself, so the caller's list changes too. Non-flex rows
            // named remainingEffort, planningFolder or autosumming are left out. Example: non-flex
            // rows actualEffort, remainingEffort and status give two SOAP rows, actualHours and
            // status. Flex-field rows are never renamed or skipped.
            if (translateFields) {
            	// rename effort fields to their hours names; skip remainingEffort, planningFolder and autosumming
            	if (!rmiRow.getFlexField()) {
	            	if ("actualEffort".equals(rmiRow.getPropertyName())) {
	              		rmiRow.setPropertyName("actualHours");
	               	} else if ("estimatedEffort".equals(rmiRow.getPropertyName())) {
	               		rmiRow.setPropertyName("estimatedHours");
	               	} else if("remainingEffort".equals(rmiRow.getPropertyName()) || 
	               			  "planningFolder".equals(rmiRow.getPropertyName()) ||
	               			  "autosumming".equals(rmiRow.getPropertyName())) 		
						continue;
            	}
            }         
            AuditHistorySoapRow soapRow = (AuditHistorySoapRow) AuditHistorySoapRowMarshaler.
                                       getInstance().rmiToSoap(rmiRow);
                        
            // A row whose transaction has no comment gets null here, because the map lookup finds
            // nothing.
            soapRow.setComment((String) commentMap.get(rmiRow.getTransactionId()));
            soapRows.add(soapRow);
        }

        // Skipped rows leave no gap: the array holds only the kept rows, in source order.
        soapList.setDataRows((AuditHistorySoapRow[]) soapRows.toArray(new AuditHistorySoapRow[0]));
        super.protectedRmiToSoap(soapList, rmiList);
    }

}
