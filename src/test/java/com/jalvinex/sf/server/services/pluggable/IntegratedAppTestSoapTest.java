package com.jalvinex.sf.server.services.pluggable;

import static org.junit.Assert.assertTrue;

import com.galroto.ce.soap60.RunningWebApp;
import com.jalvinex.sf.server.apps.search.SearchInfo;

import java.net.URL;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.junit.Test;

public class IntegratedAppTestSoapTest {

  private String search(String keyword) throws Exception {
    Call call = (Call) new Service().createCall();
    call.setTargetEndpointAddress(new URL(RunningWebApp.baseUrl() + "ce-soap/services/IntegratedAppTestSoap"));
    call.setOperationName(new QName("IntegratedAppTestSoap", "getSearchResults"));
    SearchInfo.registerTypeMappings(call);
    SearchInfo info = new SearchInfo();
    info.setKeyWord(keyword);
    return (String) call.invoke(new Object[] {"token", info, "en"});
  }

  @Test
  public void searchResultsCarryTheKeywordSentOverSoap() throws Exception {
    String first = search("firstKeyword");
    String second = search("otherWord");
    assertTrue(first, first.contains("<IntegratedAppLink absoluteUrl=\"false\">firstKeyword</IntegratedAppLink>"));
    assertTrue(second, second.contains("otherWord</a>"));
    assertTrue(second, !second.contains("firstKeyword"));
  }
}
