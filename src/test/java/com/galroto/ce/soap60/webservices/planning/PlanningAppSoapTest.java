package com.galroto.ce.soap60.webservices.planning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galroto.ce.soap60.RunningWebApp;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.junit.Test;

public class PlanningAppSoapTest {

  @Test
  public void theServiceListsItsOperationsAndRefusesAnUnknownSession() throws Exception {
    String url = RunningWebApp.baseUrl() + "ce-soap60/services/PlanningAppSoap";
    try (InputStream in = new URL(url + "?wsdl").openStream()) {
      String wsdl = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
      assertTrue(wsdl, wsdl.contains("getRankedArtifactList") && wsdl.contains("setPlanningStatusValues"));
    }
    Call call = (Call) new Service().createCall();
    call.setTargetEndpointAddress(new URL(url));
    call.setOperationName(new QName("PlanningAppSoap", "getPlanningFolderList"));
    try {
      call.invoke(new Object[] {"no-such-session", "proj1001", Boolean.TRUE});
      fail("an unknown session must be refused");
    } catch (AxisFault fault) {
      assertEquals("InvalidSessionFault", fault.getFaultCode().getLocalPart());
    }
  }
}
