/*
 * Stands in for the application server's raw file storage (RawFileStorage): keeps the contents
 * of every file stored through it in memory, by key.
 */
package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.types.GuidKey;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class StandInRawFileStorage implements RawFileStorage {
  private final StandInServer mServer;
  private final Map<String, ByteArrayOutputStream> mFiles =
    new HashMap<String, ByteArrayOutputStream>();

  public StandInRawFileStorage(StandInServer server) {
    mServer = server;
  }

  public GuidKey storeTempInputStream(InputStream in) throws IOException {
    ByteArrayOutputStream content = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
      content.write(buffer, 0, n);
    }
    synchronized (mServer) {
      return add(content);
    }
  }

  public GuidKey createTempFile() {
    synchronized (mServer) {
      return add(new ByteArrayOutputStream());
    }
  }

  public void appendToTempFile(GuidKey fileKey, byte[] data) throws IOException {
    synchronized (mServer) {
      file(fileKey).write(data);
    }
  }

  public long getFileSize(GuidKey fileKey) throws IOException {
    synchronized (mServer) {
      return file(fileKey).size();
    }
  }

  public byte[] read(GuidKey fileKey, int offset, int length) throws IOException {
    synchronized (mServer) {
      byte[] content = file(fileKey).toByteArray();
      if (offset < 0 || length < 0) {
        throw new IOException("Cannot read " + length + " bytes at " + offset);
      }
      int from = Math.min(offset, content.length);
      return Arrays.copyOfRange(content, from, (int) Math.min((long) from + length, content.length));
    }
  }

  private GuidKey add(ByteArrayOutputStream content) {
    GuidKey key = new GuidKey(mServer.newId("rawf"));
    mFiles.put(key.getGuid(), content);
    return key;
  }

  private ByteArrayOutputStream file(GuidKey fileKey) throws IOException {
    ByteArrayOutputStream content = fileKey == null ? null : mFiles.get(fileKey.getGuid());
    if (content == null) {
      throw new IOException("No such file: " + fileKey);
    }
    return content;
  }
}
