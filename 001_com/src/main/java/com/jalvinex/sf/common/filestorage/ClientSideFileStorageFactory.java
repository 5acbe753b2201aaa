package com.jalvinex.sf.common.filestorage;

import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Hands out the client side of the application server's raw file storage.
 */
public class ClientSideFileStorageFactory {
  private ClientSideFileStorageFactory() {
  }

  /**
   * @param sessionKey the session of the user the files are stored for
   */
  public static RawFileStorage getFileStorage(UserSessionKey sessionKey) {
    // The stub is cast to RawFileStorage, so the stub factory must return an object implementing
    // that interface.
    return (RawFileStorage) ClientSideApiStubFactory.getClientSideApiStub(RawFileStorage.class);
  }
}
