/*
 * Builds an ordered SOAP list of tracker fields from a list of FolderLayoutDO entries, producing
 * one SOAP row per layout in list order. It fetches every field of the first layout's folder once
 * through the SfMain client stub and indexes them by field GUID. Rows whose layout points at one
 * of those fields are enriched with the field's settings, allowed values, default users and
 * parent-child value map. Lookups use the session key given at construction, so a new marshaler is
 * made per call.
 */
package com.galroto.ce.soap60.webservices.tracker;

import com.galroto.ce.soap60.fault.NoSuchObjectFault;
import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.types.SoapNamedValues;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.field.FolderLayoutDO;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Converts from a List of FolderLayoutDOs to an
 * OrderedTrackerFieldSoapList
 *
 */
public class OrderedTrackerFieldSoapListMarshaler extends AbstractSoapMarshaler
{
    /**
     * Session key passed to every server lookup made here: fetching all fields, converting default
     * user keys, and loading parent relationships.
     */
    UserSessionKey mSessionKey;

    private OrderedTrackerFieldSoapListMarshaler(UserSessionKey sessionKey)
    {
        // private constructor
        mSessionKey = sessionKey;
    }

    /**
     * Returns a new instance on every call instead of a shared one, because each instance carries
     * the caller's session key.
     */
    public static OrderedTrackerFieldSoapListMarshaler getInstance(UserSessionKey sessionKey)
    {
        return new OrderedTrackerFieldSoapListMarshaler(sessionKey);
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        // Only server-to-SOAP conversion exists; this direction always fails with a checked
        // exception.
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        OrderedTrackerFieldSoapList soapList = new OrderedTrackerFieldSoapList();
        List rmiList = (List) rmiObject;
        protectedRmiToSoap(soapList, rmiList);
        return soapList;
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
            throws SoapMarshalingException {
        OrderedTrackerFieldSoapList soapList = (OrderedTrackerFieldSoapList)soapObject;
        List rmiList = (List)rmiObject;

        // A null or empty list returns before any server call, so the SOAP list's rows are never
        // set.
        if (rmiList == null || rmiList.size() == 0) {
            return;
        }
        FieldDO[] fieldDOs;

        // Only the first layout's folder is queried. A later layout whose field id is not among
        // that folder's fields gets a row with layout data only.
        FolderKey folderKey = ((FolderLayoutDO)rmiList.get(0)).getFolderKey();
        try {
            fieldDOs = getSfMain().getAllFields(mSessionKey,
                folderKey);
        }
        catch (NoSuchObjectException e) {
            // A missing folder is rethrown as a marshaling exception that names the folder GUID
            // and keeps the original cause.
            throw new SoapMarshalingException("Failed to find given folderKey " +
                folderKey.getGuid(), e);
        }
        Map fieldsMap = new HashMap();
        // Indexes fields by GUID so each layout finds its field in one map lookup instead of
        // scanning the array.
        for (int i = 0; i < fieldDOs.length; i++) {
            fieldsMap.put(fieldDOs[i].getId().getGuid(), fieldDOs[i]);
        }

        Iterator iter = rmiList.iterator();
        List dataRows = new ArrayList();
        while (iter.hasNext()) {
            FolderLayoutDO folderLayout = (FolderLayoutDO) iter.next();
            OrderedTrackerFieldSoapRow soapRow = new OrderedTrackerFieldSoapRow();
            soapRow.setLayoutId(folderLayout.getKey().getGuid());
            soapRow.setLabel(folderLayout.getFieldLabel());
            soapRow.setFieldName(folderLayout.getFieldName());
            soapRow.setDisplayOrder(folderLayout.getDisplayOrder());
            soapRow.setFolderId(folderLayout.getFolderKey().getGuid());
            FieldDO fieldDO = null;
            // Layouts with no field id, or whose field is not in the map, skip the whole
            // enrichment block and are still added with layout id, label, name, order and folder.
            if(folderLayout.getFieldId() != null ) {
                fieldDO = (FieldDO)fieldsMap.get(
                    folderLayout.getFieldId().getGuid());
            }
            if (fieldDO != null) {
                soapRow.setFieldId(folderLayout.getFieldId().getGuid());
                // Display type text comes from the lookup table in TrackerFieldSoapDOMarshaler. A
                // display type with no entry in that table yields null here.
                soapRow.setFieldDisplayType((String)TrackerFieldSoapDOMarshaler.RMI_TO_SOAP_FIELD_DISPLAY_TYPE
                    .get(fieldDO.getFieldDisplayType()));
                soapRow.setDefaultTextValue(fieldDO.getDefaultTextValue());
                // Cleared for every field first; only the USER branch below fills it in.
                soapRow.setDefaultUsernames(null);
                soapRow.setDisabled(fieldDO.getIsDisabled());
                soapRow.setDisplayLines(fieldDO.getDisplayLines());
                soapRow.setDisplaySize(fieldDO.getDisplaySize());
                soapRow.setHelpText(fieldDO.getHelpText());
                soapRow.setHiddenOnCreate(fieldDO.getIsHiddenOnCreate());
                soapRow.setPattern(fieldDO.getPattern());
                soapRow.setRequired(fieldDO.getIsRequired());
                soapRow.setUserFilter(fieldDO.getUserFilter());
                soapRow.setValueType(fieldDO.getValueType());
                // The server value type "SfUser" is reported to SOAP clients as "User"; any other
                // value type passes through unchanged.
                if (soapRow.getValueType().equals("SfUser")) {
                    soapRow.setValueType("User");
                }

                if(FieldDisplayType.TEXT.equals(fieldDO.getFieldDisplayType())){
                    String defaultValue = fieldDO.getDefaultTextValue();
                    soapRow.setDefaultTextValue(defaultValue);
                }
                else if (FieldDisplayType.DROPDOWN.equals(
                    fieldDO.getFieldDisplayType()) ||
                         FieldDisplayType.MULTISELECT.equals(
                    fieldDO.getFieldDisplayType())) {
                    FieldValueDO[] rmiFieldValues = fieldDO.getFieldValues();
                    // A null value array counts as zero values, and in that case the row's field
                    // values are left unset.
                    int valueCount = rmiFieldValues == null ? 0 : rmiFieldValues.length;
                    if (valueCount != 0) {
                        TrackerFieldValueSoapDO[] soapFieldValues = new TrackerFieldValueSoapDO[valueCount];
                        for (int i = 0; i < valueCount; i++) {
                            FieldValueDO fieldValue = rmiFieldValues[i];
                            soapFieldValues[i] =
                                (TrackerFieldValueSoapDO)TrackerFieldValueSoapDOMarshaler.getInstance()
                                    .rmiToSoap(fieldValue);
                        }
                        soapRow.setFieldValues(soapFieldValues);
                    }
                }
                else if (FieldDisplayType.USER.equals(fieldDO.getFieldDisplayType())) {
                    try {
                        // Default user keys are turned into usernames with this marshaler's
                        // session. A missing user becomes a SoapMarshalingException that carries
                        // only the fault string.
                        String[] usernames = TrackerSoapUtil.convUserIdToUserName(mSessionKey, fieldDO.getDefaultUserKeys());
                        soapRow.setDefaultUsernames(usernames);
                    }
                    catch (NoSuchObjectFault noSuchObjectFault) {
                        throw new SoapMarshalingException(noSuchObjectFault.getFaultString());
                    }
                }
                else if (FieldDisplayType.DATE.equals(fieldDO.getFieldDisplayType())) {
                    // Nothing else to do here...
                }
                else if (FieldDisplayType.FOLDER.equals(fieldDO.getFieldDisplayType())) {
                    // Nothing else to do here...
                }
                else {
                    // Any display type other than TEXT, DROPDOWN, MULTISELECT, USER, DATE or
                    // FOLDER aborts the whole list, not just this row.
                    throw new SoapMarshalingException("Unknown field display type!");
                }
                // For a dependent field, all relationships under the parent field's key are
                // fetched and turned into SoapNamedValues of parent value → child value pairs by
                // the hierarchy marshaler.
                if (fieldDO.getParentField() != null) {
                    soapRow.setParentFieldId(
                        fieldDO.getParentField().key().getGuid());

                    try {
                        Collection fieldValueRelationshipDOs =
                                getSfMain().getAllFieldRelationshipsByParent(
                                    mSessionKey,
                                    fieldDO.getParentField().key());

                        soapRow.setParentChildfieldValueMap(
                            (SoapNamedValues)FieldValueHierarchyHelperMarshaler.
                            getInstance().rmiToSoap(fieldValueRelationshipDOs));

                    }
                    catch (NoSuchObjectException e) {
                        throw new SoapMarshalingException(
                            "Failed to get relationships with parent.", e);
                    }
                }
                else {
                    // Set to null explicitly, so fields without a parent always report no parent
                    // id and no value map.
                    soapRow.setParentFieldId(null);
                    soapRow.setParentChildfieldValueMap(null);
                }
            }
            dataRows.add(soapRow);
        }
        OrderedTrackerFieldSoapRow[] rowsArray = (OrderedTrackerFieldSoapRow[])dataRows.toArray(new OrderedTrackerFieldSoapRow[0]);
        soapList.setDataRows(rowsArray);
    }

    /**
     * Looks up the client-side stub each time it is needed; no stub is cached on the class or the
     * instance.
     */
    private static SfMain getSfMain() {
        return (SfMain) ClientSideApiStubFactory.getClientSideApiStub(
            SfMain.class);
    }

    /**
     * Reports false because each instance keeps the session key it was created with.
     */
    public boolean isStateless() {
        return false;
    }
}
