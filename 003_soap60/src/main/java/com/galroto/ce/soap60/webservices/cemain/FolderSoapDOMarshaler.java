/*
 * Turns the string ids and path of the SOAP object into ProjectKey, FolderKey and FolderPath
 * values, and turns them back into a GUID or path string in the other direction. In both
 * directions the base marshaler first copies the shared object fields. Both methods cast their
 * arguments, so passing the wrong pair of types throws ClassCastException.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectKey;

/**
 * Copies the folder fields between FolderSoapDO and FolderDO. Each kind of folder has its own
 * marshaler that extends this one and creates the objects.
 */
public abstract class FolderSoapDOMarshaler extends ObjectSoapDOMarshaler {

  protected FolderSoapDOMarshaler() {
  }

  protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    super.protectedSoapToRmi(soapObject, rmiObject);
    FolderSoapDO soapDO = (FolderSoapDO) soapObject;
    FolderDO rmiDO = (FolderDO) rmiObject;
    // A null id or path is skipped, leaving whatever the FolderDO already holds; for example, a
    // null projectId with title "Docs" leaves the project unchanged but sets the title.
    if (soapDO.getProjectId() != null) {
      rmiDO.setProjectId(new ProjectKey(soapDO.getProjectId()));
    }
    if (soapDO.getParentFolderId() != null) {
      // The created key is cast to FolderKey, so an id string that yields another key type throws
      // ClassCastException.
      rmiDO.setParentFolderId((FolderKey) ObjectKey.createObjectKey(soapDO.getParentFolderId()));
    }
    if (soapDO.getPath() != null) {
      rmiDO.setPath(FolderPath.createFolderPathFromString(soapDO.getPath()));
    }
    // Title and description are copied even when null, so a null here clears the value in the
    // FolderDO.
    rmiDO.setTitle(soapDO.getTitle());
    rmiDO.setDescription(soapDO.getDescription());
  }

  protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    super.protectedRmiToSoap(soapObject, rmiObject);
    FolderSoapDO soapDO = (FolderSoapDO) soapObject;
    FolderDO rmiDO = (FolderDO) rmiObject;
    // The same null checks apply in this direction; a null key or path leaves the SOAP field
    // untouched.
    if (rmiDO.getProjectId() != null) {
      soapDO.setProjectId(rmiDO.getProjectId().getGuid());
    }
    if (rmiDO.getParentFolderId() != null) {
      soapDO.setParentFolderId(rmiDO.getParentFolderId().getGuid());
    }
    if (rmiDO.getPath() != null) {
      soapDO.setPath(rmiDO.getPath().getPathString());
    }
    soapDO.setTitle(rmiDO.getTitle());
    soapDO.setDescription(rmiDO.getDescription());
  }
}
