package com.galroto.ce.soap60.webservices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base of the mock stubs that client code is tested with: a test prepares the result of an
 * operation for given arguments, and a call of that operation with equal arguments gets it.
 */
public abstract class ClientSoapMockStub {

  /** The prepared results, each as {operation name, arguments, result}. */
  private final List<Object[]> mSimulatedResults = new ArrayList<Object[]>();

  /**
   * @param soapServerUrl not used: a mock calls no server
   */
  public ClientSoapMockStub(String soapServerUrl) {
  }

  /**
   * Prepares a result; a later one for the same operation and arguments replaces it.
   *
   * @param result the value to return, an Exception to throw, or "void" for an operation that
   *          returns nothing
   */
  protected void addSimulatedResult(String methodName, Object[] params, Object result) {
    // Each result is appended, never replaced in place. Older entries stay in the list, and
    // simulateCall searches newest first, so the latest one wins.
    mSimulatedResults.add(new Object[] {methodName, params, result});
  }

  /**
   * @return the result last prepared for the operation and arguments equal to these (arrays
   *         compared by their elements), or null if none was
   */
  protected Object simulateCall(String methodName, Object[] params) {
    for (int i = mSimulatedResults.size() - 1; i >= 0; i--) {
      Object[] simulated = mSimulatedResults.get(i);
      // A stored null params matches only a null params. Nested arrays are compared by their
      // elements.
      if (simulated[0].equals(methodName) && Arrays.deepEquals((Object[]) simulated[1], params)) {
        return simulated[2];
      }
    }
    // To the caller, a prepared null result looks the same as no prepared result.
    return null;
  }
}
