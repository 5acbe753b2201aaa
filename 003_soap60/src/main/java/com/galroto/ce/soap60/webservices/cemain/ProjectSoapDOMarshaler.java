/*
 * Converts projects in both directions between ProjectSoapDO and the server's ProjectDO, building
 * on ObjectSoapDOMarshaler. Each public method creates the target object and calls its protected
 * counterpart. That counterpart copies the project fields, then calls the superclass to copy the
 * inherited ones. Paths are strings on the SOAP side and ProjectPath objects on the server side,
 * and the parent id is a GUID string on one side and a ProjectKey on the other.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.SoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;

public class ProjectSoapDOMarshaler extends ObjectSoapDOMarshaler {

    private static SoapMarshaler smInstance = new ProjectSoapDOMarshaler();

    private ProjectSoapDOMarshaler() {
    }

    public static SoapMarshaler getInstance() {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        ProjectSoapDO soapDO = (ProjectSoapDO) soapObject;
        ProjectDO rmiDO = new ProjectDO();
        protectedSoapToRmi(soapDO, rmiDO);
        return rmiDO;
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
                throws SoapMarshalingException {
        ProjectSoapDO soapDO = (ProjectSoapDO) soapObject;
        ProjectDO rmiDO = (ProjectDO) rmiObject;
        rmiDO.setPath(new ProjectPath(soapDO.getPath()));
        rmiDO.setTitle(soapDO.getTitle());
        rmiDO.setDescription(soapDO.getDescription());
        // A missing parent id leaves the server object's parent unset, so a top-level project
        // needs no ProjectKey.
        if (soapDO.getParentProjectId() != null) {
            rmiDO.setParentProjectId(new ProjectKey(soapDO
                        .getParentProjectId()));
        }
        rmiDO.setHierarchyPath(soapDO.getHierarchyPath());
        rmiDO.setLocked(soapDO.getLocked());
        super.protectedSoapToRmi(soapObject, rmiObject);
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        ProjectSoapDO soapDO = new ProjectSoapDO();
        ProjectDO rmiDO = (ProjectDO) rmiObject;
        protectedRmiToSoap(soapDO, rmiDO);
        return soapDO;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
                throws SoapMarshalingException {
        ProjectSoapDO soapDO = (ProjectSoapDO) soapObject;
        ProjectDO rmiDO = (ProjectDO) rmiObject;
        // The path is read through getProjectPathString with no null check, so the server object
        // must carry a path here.
        soapDO.setPath(rmiDO.getPath().getProjectPathString());
        soapDO.setTitle(rmiDO.getTitle());
        soapDO.setDescription(rmiDO.getDescription());
        // Only a parent key that is present is turned into its GUID; otherwise the SOAP field
        // stays at its default.
        if (rmiDO.getParentProjectId() != null) {
            soapDO.setParentProjectId(rmiDO.getParentProjectId().getGuid());
        }
        soapDO.setHierarchyPath(rmiDO.getHierarchyPath());
        soapDO.setLocked(rmiDO.getLocked());
        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
