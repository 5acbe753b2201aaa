package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.core.DataList;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The results of a search in an integrated application, read from the XML the application
 * returns: its column header (columnName elements) and its rowset (of the type the rowset names),
 * each row a map of column name to the text of the row's element of that name.
 */
public class IntegratedAppSearchDataList extends DataList<Map<String, String>> {

  private final List<String> mColumns;

  private final String mResultType;

  /**
   * @param searchResultsXml the XML the application's search returned
   */
  public IntegratedAppSearchDataList(String searchResultsXml) {
    // The XML is parsed before the superclass constructor runs, because the rows must be handed to
    // super. Unparsable input throws SfSystemException.
    this(parse(searchResultsXml));
  }

  /**
   * The header and the rowset are each the first element with that name. If either is missing,
   * item(0) is null and the next call on it throws NullPointerException.
   */
  private IntegratedAppSearchDataList(Element results) {
    super(rows(results));
    mColumns = new ArrayList<String>();
    Element header = (Element) results.getElementsByTagName(IntegratedApplicationConstants.COLUMN_HEADER).item(0);
    // Searches all descendants, so nested columnName elements count too, in document order.
    NodeList names = header.getElementsByTagName("columnName");
    for (int i = 0; i < names.getLength(); i++) {
      mColumns.add(((Element) names.item(i)).getAttribute("name"));
    }
    mResultType = rowset(results).getAttribute("type");
  }

  private static Element rowset(Element results) {
    return (Element) results.getElementsByTagName(IntegratedApplicationConstants.ROW_SET).item(0);
  }

  /**
   * Each child element of a row becomes one entry keyed by its tag name. Text and comment nodes
   * are skipped. A repeated tag keeps its last value at the position of its first.
   */
  private static List<Map<String, String>> rows(Element results) {
    // Collects row elements at any depth under the rowset, nested ones included.
    NodeList rows = rowset(results).getElementsByTagName("row");
    List<Map<String, String>> list = new ArrayList<Map<String, String>>();
    for (int i = 0; i < rows.getLength(); i++) {
      Map<String, String> row = new LinkedHashMap<String, String>();
      for (Node cell = rows.item(i).getFirstChild(); cell != null; cell = cell.getNextSibling()) {
        if (cell instanceof Element) {
          // getTextContent joins the text of all descendants, so markup inside a cell is
          // flattened.
          row.put(cell.getNodeName(), cell.getTextContent());
        }
      }
      list.add(row);
    }
    return list;
  }

  /**
   * A new factory is made on each call, with default settings. Any parse or configuration failure
   * is wrapped.
   */
  private static Element parse(String xml) {
    try {
      Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
          .parse(new InputSource(new StringReader(xml)));
      return document.getDocumentElement();
    } catch (Exception e) {
      throw new SfSystemException("Not the search results of an integrated application", e);
    }
  }

  /**
   * @return the columns besides the project and the link to the object, in their order
   */
  public String[] getOtherColumns() {
    // Works on a copy, so mColumns stays intact. remove drops only the first occurrence of each
    // name.
    List<String> others = new ArrayList<String>(mColumns);
    others.remove(IntegratedApplicationConstants.PROJECT_COLUMN_NAME);
    others.remove(IntegratedApplicationConstants.INTEGRATEDAPPLINK_COLUMN_NAME);
    return others.toArray(new String[others.size()]);
  }

  /**
   * @return what the results are, as the rowset's type names it (for example "Blog(s)")
   */
  public String getIntegratedAppResultType() {
    return mResultType;
  }
}
