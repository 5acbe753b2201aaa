/*
 * Checks that the Tiles controller for the integrated-application search tab turns the search list
 * in the "iaSearchList" request attribute into the attributes the page reads. The request is a
 * proxy whose attributes live in mAttributes, so the test seeds the input and inspects the output
 * in one map.
 */
package com.jalvinex.sf.client.apps.pluggable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galroto.ce.soap60.ServletProxies;
import com.jalvinex.sf.server.apps.search.SearchInfo;
import com.jalvinex.sf.server.services.pluggable.IntegratedAppSearchDataList;
import com.jalvinex.sf.server.services.pluggable.IntegratedAppTestSoap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.tiles.Controller;
import org.junit.Test;

public class IntegratedApplicationSearchControllerTest {
  private final Map<String, Object> mAttributes = new HashMap<String, Object>();

  private final HttpServletRequest mRequest = ServletProxies.withAttributes(HttpServletRequest.class, mAttributes);

  @Test
  public void theSearchTabShowsTheResultsOfTheIA() throws Exception {
    Controller controller = new IntegratedApplicationSearchController();
    // Without "iaSearchList" the controller sets no attribute at all.
    controller.execute(null, mRequest, null, null);
    assertTrue(mAttributes.isEmpty());

    SearchInfo search = new SearchInfo();
    search.setKeyWord("blog");
    IntegratedAppSearchDataList results = new IntegratedAppSearchDataList(
        new IntegratedAppTestSoap().getSearchResults("token", search, "en"));
    mAttributes.put("iaSearchList", results);

    controller.execute(null, mRequest, null, null);

    // The controller stores the same list object, not a copy. It also sets the row, page and form
    // attributes under keys that start with "integratedAppList.".
    assertSame(results, mAttributes.get("integratedAppList"));
    assertArrayEquals(new String[] {"Description"}, (String[]) mAttributes.get("columnNames"));
    assertEquals(1, mAttributes.get("numCols"));
    assertEquals("Result(s)", mAttributes.get("integratedAppTabName"));
    assertEquals(2, ((List<?>) mAttributes.get("integratedAppList.rows")).size());
    assertEquals(1, mAttributes.get("integratedAppList.page"));
    assertEquals(1, mAttributes.get("integratedAppList.pageCount"));
    assertEquals("integratedAppSearchList", mAttributes.get("integratedAppList.form"));
  }
}
