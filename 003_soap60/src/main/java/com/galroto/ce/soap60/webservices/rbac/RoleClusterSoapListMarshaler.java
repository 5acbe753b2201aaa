/*
 * Turns a server-side map from operation-cluster names to sorted sets of Resource objects into a
 * RoleClusterSoapList, one row per resource, and only in the RMI-to-SOAP direction, since both
 * SOAP-to-RMI methods throw. Each instance is created by getInstance with a session key and a
 * project path, because every resource value other than the wildcard is resolved to a folder GUID
 * through a remote SfMain lookup under that project. A wildcard resource becomes an empty folder
 * id with no lookup.
 */
package com.galroto.ce.soap60.webservices.rbac;

import com.galroto.ce.soap60.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class RoleClusterSoapListMarshaler extends AbstractSoapMarshaler {

    /**
     * Resource value that stands for no particular folder; rows carrying it get an empty folder id
     * instead of a remote lookup.
     */
    private static final String WILDCARD_RESOURCE = "*";
    /**
     * Session and project used for folder lookups, fixed in the constructor, so one instance
     * serves one caller and one project only.
     */
    private UserSessionKey mSessionKey;

    private ProjectPath mProjectPath;

    private RoleClusterSoapListMarshaler(UserSessionKey sessionKey, ProjectPath projectPath) {
        mSessionKey = sessionKey;
        mProjectPath = projectPath;
    }

    public static SoapMarshaler getInstance(UserSessionKey sessionKey, ProjectPath projectPath) {
        return new RoleClusterSoapListMarshaler(sessionKey, projectPath);
    }

    /**
     * Rejects the SOAP-to-RMI direction outright; only rmiToSoap produces a result.
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    @Override
    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
    }

    /**
     * Expects a Map whose values are TreeSets of Resource; any other shape fails with
     * ClassCastException here or in protectedRmiToSoap.
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        RoleClusterSoapList soapList = new RoleClusterSoapList();
        Map rmiMap = (Map)rmiObject;

        protectedRmiToSoap(soapList, rmiMap);

        return soapList;
    }

    @Override
    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        RoleClusterSoapList soapList = (RoleClusterSoapList)soapObject;
        Map clusterMap = (Map)rmiObject;

        List clusters = new ArrayList();

        Iterator it = clusterMap.entrySet().iterator();
        Iterator rIt;
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            String clusterName = (String)entry.getKey();
            // Rows for a cluster follow the TreeSet's sorted order; the order across clusters
            // follows the map's own iteration order.
            TreeSet resources = (TreeSet)entry.getValue();

            rIt = resources.iterator();
            while (rIt.hasNext()) {
                Resource resource = (Resource)rIt.next();

                RoleClusterSoapRow row = new RoleClusterSoapRow();
                row.setOperationClusterName(clusterName);

                // Example: an entry "edit" holding "*" and "docs/specs" yields two rows, one with
                // folder id "" and one with the GUID of folder docs/specs under mProjectPath.
                if (WILDCARD_RESOURCE.equals(resource.getResourceValue())) {
                   row.setFolderId("");
                }
                else {
                    // Makes one remote call per non-wildcard resource, so n such resources cost n
                    // calls, and any failure from the lookup ends the whole conversion.
                    FolderKey folderKey =
                        RoleClusterSoapListMarshaler.getSfMain().getFolderKey(mSessionKey,
                                                                              new FolderPath(mProjectPath,
                                                                                             resource.getResourceValue()));
                    row.setFolderId(folderKey.getGuid());
                }

                clusters.add(row);
            }
        }

        // An empty map produces an empty row array rather than null.
        soapList.setDataRows((RoleClusterSoapRow[])clusters.toArray(new RoleClusterSoapRow[clusters.size()]));
    }


    /**
     * Looks up the client-side SfMain stub on every call instead of holding it in a field.
     */
    private static SfMain getSfMain() {
        return ((SfMain)ClientSideApiStubFactory.getClientSideApiStub(SfMain.class));
    }

    /**
     * Reports false because each instance carries its own session key and project path.
     */
    @Override
    public boolean isStateless() {
        return false;
    }
}
