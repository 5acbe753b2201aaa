/*
 * Runs a FileObject through its life cycle directly against the client-side file storage. An
 * upload object takes data in chunks and is then ended. It is reopened by its file key as a stored
 * object so its size and byte ranges can be read. Each test builds its upload through newUpload,
 * which takes a temp file from the storage selected by the shared session's key.
 */
package com.galroto.ce.soap60.webservices.filestorage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.galroto.ce.soap60.webservices.cemain.WebServiceSession;
import com.jalvinex.sf.common.filestorage.ClientSideFileStorageFactory;

import java.io.IOException;

import org.junit.Test;

/**
 * The file storage behind the SOAP services, where its own code runs without a SOAP session
 * (which the licence would refuse).
 */
public class FileObjectTest {

  /**
   * One session per test instance. Its key picks the storage that newUpload creates temp files in,
   * and the same session is passed to every FileObject call.
   */
  private final WebServiceSession mSession = new WebServiceSession();

  private FileObject newUpload() throws IOException {
    return new FileObject(ClientSideFileStorageFactory.getFileStorage(mSession.getSessionKey())
        .createTempFile(), FileObject.FILE_IN_UPLOAD);
  }

  @Test
  public void aFileUploadedInChunksIsReadBackOnceInStorage() throws Exception {
    FileObject upload = newUpload();
    upload.appendData(mSession, new byte[] {1, 2, 3});
    upload.appendData(mSession, new byte[] {4, 5});
    upload.endUpload(mSession);
    // The stored object is reached only through the ended upload's file key, not through the
    // upload object.
    FileObject stored = new FileObject(upload.getFileKey(), FileObject.FILE_IN_STORAGE);

    assertEquals(5, stored.getSize(mSession));
    // The arguments are offset then count: offset 1 and count 3 over the bytes 1 to 5 gives {2, 3,
    // 4}.
    assertArrayEquals(new byte[] {2, 3, 4}, stored.readData(mSession, 1, 3));
    // A count that runs past the end is cut short: offset 3 with count 10 returns only the two
    // bytes left.
    assertArrayEquals(new byte[] {4, 5}, stored.readData(mSession, 3, 10));
  }

  @Test
  public void anEndedUploadTakesNoMoreDataAndIsNotYetReadable() throws Exception {
    FileObject upload = newUpload();
    upload.endUpload(mSession);
    // Both refusals below must carry this same message, built from the upload's id.
    String refused = "Invalid file id: " + upload.getId();
    try {
      upload.appendData(mSession, new byte[] {1});
      fail();
    } catch (IOException e) {
      assertEquals(refused, e.getMessage());
    }
    try {
      upload.readData(mSession, 0, 1);
      fail();
    } catch (IOException e) {
      assertEquals(refused, e.getMessage());
    }
  }
}
