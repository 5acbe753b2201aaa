/*
 * Converts role objects in both directions between the SOAP form and the server-side RoleDO. It
 * maps title, description, id, type, inheritance flag, requestable flag and status, and for
 * project roles also the creating project. Each public entry point creates an empty target and
 * fills it through the matching protected method, which calls the parent step first. Each instance
 * keeps the session key it was built with and uses it only to look up the project path when a SOAP
 * project role becomes a RoleDO.
 */
package com.galroto.ce.soap60.webservices.rbac;

import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.webservices.cemain.ObjectSoapDOMarshaler;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Marshaler for role domain objects.
 * 
 */
public class RoleSoapDOMarshaler extends ObjectSoapDOMarshaler {
    /**
     * The session used for the project-path lookup; it is set once in the constructor and never
     * changed.
     */
    private UserSessionKey mSessionKey;

    private RoleSoapDOMarshaler(UserSessionKey sessionKey) {
        mSessionKey = sessionKey;
    }

    /**
     * Unlike the singleton marshalers, this builds a fresh instance on each call, so each instance
     * carries the caller's own session key.
     */
    public static RoleSoapDOMarshaler getInstance(UserSessionKey sessionKey) {
        return new RoleSoapDOMarshaler(sessionKey);
    }

    public Object soapToRmi(Object pJaxRpcDO) throws SoapMarshalingException {
        RoleSoapDO jaxRpcDO = (RoleSoapDO) pJaxRpcDO;
        RoleDO rmiDO = new RoleDO();
        this.protectedSoapToRmi(jaxRpcDO, rmiDO);
        return rmiDO;
    }

    public Object rmiToSoap(Object pRmiDO) throws SoapMarshalingException {
        RoleDO rmiDO = (RoleDO) pRmiDO;
        RoleSoapDO jaxRpcDO = new RoleSoapDO();
        this.protectedRmiToSoap(jaxRpcDO, rmiDO);
        return jaxRpcDO;
    }

    protected void protectedSoapToRmi(Object pJaxRpcDO, Object pRmiDO)
            throws SoapMarshalingException {
        super.protectedSoapToRmi(pJaxRpcDO, pRmiDO);
        RoleSoapDO jaxRpcDO = (RoleSoapDO) pJaxRpcDO;
        RoleDO rmiDO = (RoleDO) pRmiDO;

        // Only the exact, case-sensitive type "Project" gets project fields; a null or any other
        // type leaves them unset on the RoleDO.
        if ("Project".equals(jaxRpcDO.getRoleType())) {
            ProjectKey projectId = new ProjectKey(jaxRpcDO
                    .getCreatedInProjectId());
            rmiDO.setCreatedInProjectId(projectId);
            // The project path is resolved on the server. An id that names no project fails the
            // whole conversion with a SoapMarshalingException that wraps the cause.
            try {
                rmiDO.setCreatedInProject(getSfMain().getProjectPath(
                        mSessionKey, projectId));
            }
            catch (NoSuchObjectException e) {
                throw new SoapMarshalingException("Invalid project Key", e);
            }
        }

        rmiDO.setTitle(jaxRpcDO.getTitle());
        rmiDO.setDescription(jaxRpcDO.getDescription());
        rmiDO.setId(new RoleKey(jaxRpcDO.getId()));
        rmiDO.setRoleType(jaxRpcDO.getRoleType());
        // The SOAP preventInheritance flag maps to blockRecurse on the server object, and the
        // reverse direction maps it back.
        rmiDO.setBlockRecurse(jaxRpcDO.getPreventInheritance());
        rmiDO.setRequestable(jaxRpcDO.getRequestable());
        rmiDO.setStatus(jaxRpcDO.getStatus());
    }

    protected void protectedRmiToSoap(Object pJaxRpcDO, Object pRmiDO) {
        super.protectedRmiToSoap(pJaxRpcDO, pRmiDO);
        RoleSoapDO jaxRpcDO = (RoleSoapDO) pJaxRpcDO;
        RoleDO rmiDO = (RoleDO) pRmiDO;

        // Non-project roles get an explicit null project id, so their SOAP form never carries a
        // project id.
        if ("Project".equals(rmiDO.getRoleType())) {
            jaxRpcDO.setCreatedInProjectId(rmiDO.getCreatedInProjectId()
                    .getGuid());
        }
        else {
            jaxRpcDO.setCreatedInProjectId(null);
        }

        jaxRpcDO.setTitle(rmiDO.getTitle());
        jaxRpcDO.setDescription(rmiDO.getDescription());
        jaxRpcDO.setId(rmiDO.getId().getGuid());
        jaxRpcDO.setRoleType(rmiDO.getRoleType());
        jaxRpcDO.setPreventInheritance(rmiDO.getBlockRecurse());
        jaxRpcDO.setRequestable(rmiDO.getRequestable());
        jaxRpcDO.setStatus(rmiDO.getStatus());
    }

    /**
     * Fetches the client-side SfMain stub on every call rather than keeping it in a field.
     */
    private static SfMain getSfMain() {
        return (SfMain) ClientSideApiStubFactory
                .getClientSideApiStub(SfMain.class);
    }

}
