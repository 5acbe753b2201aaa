/*
 * Tests a mock stub that answers calls from results prepared in advance and matched by argument
 * values. A preparation can instead hold an exception. A RemoteException is rethrown as the same
 * object, an IOException comes back as the cause of a RuntimeException, and a call with no
 * matching preparation throws StubNotFoundException whose message is the method name.
 */
package com.galroto.ce.soap60.webservices.filestorage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.StubNotFoundException;

import org.junit.Test;

public class SimpleFileStorageAppSoapMockStubTest {

  private final SimpleFileStorageAppSoapMockStub mStub = new SimpleFileStorageAppSoapMockStub(null);

  @Test
  public void aPreparedResultAnswersACallWithEqualArguments() throws Exception {
    mStub.prepareRead("s", "f", 0, 2, new byte[] {7, 8});
    mStub.prepareRead("s", "f", 2, 2, new byte[] {9});
    mStub.prepareWrite("s", "f", new byte[] {1, 2});

    // The reads are answered in the opposite order to their preparation, so matching goes by
    // arguments, not by sequence.
    assertArrayEquals(new byte[] {9}, mStub.read("s", "f", 2, 2));
    assertArrayEquals(new byte[] {7, 8}, mStub.read("s", "f", 0, 2));
    // write returns nothing; getting through without an exception shows a matching preparation was
    // found, array contents included.
    mStub.write("s", "f", new byte[] {1, 2});
  }

  @Test
  public void aPreparedExceptionIsThrownARemoteOneAsItIs() throws Exception {
    RemoteException remote = new RemoteException("down");
    mStub.prepareEndFileUpload("s", "f", remote);
    mStub.prepareWrite("s", "f", new byte[] {1}, new IOException("disk"));
    try {
      mStub.endFileUpload("s", "f");
      fail();
    } catch (RemoteException e) {
      assertSame(remote, e);
    }
    try {
      mStub.write("s", "f", new byte[] {1});
      fail();
    } catch (RuntimeException e) {
      // The prepared checked IOException is not thrown as it is; it arrives as the cause of a
      // RuntimeException.
      assertEquals("disk", e.getCause().getMessage());
    }
  }

  @Test
  public void anUnpreparedCallFindsNoStub() throws Exception {
    mStub.prepareWrite("s", "f", new byte[] {1, 2});
    try {
      // Only the second byte differs from the prepared write, and that alone is enough for the
      // lookup to miss.
      mStub.write("s", "f", new byte[] {1, 3});
      fail();
    } catch (StubNotFoundException e) {
      assertEquals("write", e.getMessage());
    }
  }
}
