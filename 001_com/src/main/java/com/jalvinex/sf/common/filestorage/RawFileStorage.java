package com.jalvinex.sf.common.filestorage;

import com.jalvinex.sf.server.types.GuidKey;

import java.io.IOException;
import java.io.InputStream;

/**
 * The application server's store of raw file contents. A file is known by the key it is given
 * when it is made; a temporary file is filled by appending to it.
 */
public interface RawFileStorage {
  /**
   * Stores the whole stream as a new file.
   *
   * @return the key of the new file
   */
  GuidKey storeTempInputStream(InputStream in) throws IOException;

  /**
   * @return the key of a new, empty file
   */
  GuidKey createTempFile() throws IOException;

  /**
   * Fills a file made by createTempFile: each call adds its bytes after those already stored, so
   * chunks must be sent in order.
   */
  void appendToTempFile(GuidKey fileKey, byte[] data) throws IOException;

  /**
   * @throws IOException if there is no such file
   */
  long getFileSize(GuidKey fileKey) throws IOException;

  /**
   * @return at most length bytes from the offset on; fewer when the file ends before
   * @throws IOException if there is no such file or the offset or length is negative
   */
  byte[] read(GuidKey fileKey, int offset, int length) throws IOException;
}
