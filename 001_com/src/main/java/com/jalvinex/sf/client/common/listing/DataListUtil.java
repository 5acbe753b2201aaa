package com.jalvinex.sf.client.common.listing;

import com.jalvinex.sf.server.services.core.DataList;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Prepares a server data list for display as a listing of the web UI, one page of rows at a
 * time. The listing's form posts the page it shows as the parameter &lt;form name&gt;_page; what
 * the page needs is put into request attributes named &lt;list name&gt;.&lt;what&gt;.
 */
public class DataListUtil {

    /** Rows on one page of a listing */
    public static final int ROWS_PER_PAGE = 25;

    private DataListUtil() {
    }

    /**
     * Puts into the request the rows of the page asked for (".rows", a List), that page and the
     * number of pages (".page" and ".pageCount", from 1), the application whose messages title the
     * columns (".application"), the listing's form (".form") and whether its rows can be selected
     * (".selectable").
     *
     * @param request HttpServletRequest
     * @param applicationName String
     * @param listName String
     * @param dataList DataList
     * @param formName String
     * @param selectable boolean whether each row gets a check box in the form
     */
    public static void prepareDataList(HttpServletRequest request, String applicationName, String listName,
            DataList<?> dataList, String formName, boolean selectable) {
        // Rounds up, so 51 rows give (51 + 24) / 25 = 3 pages. An empty list still has one page.
        int pageCount = Math.max(1, (dataList.size() + ROWS_PER_PAGE - 1) / ROWS_PER_PAGE);
        int page = 1;
        try {
            // A missing parameter makes parseInt(null) throw NumberFormatException, which leaves
            // page at 1.
            page = Integer.parseInt(request.getParameter(formName + "_page"));
        } catch (NumberFormatException e) {
            // no page asked for (or not a number): the first one
        }
        // Clamps into 1..pageCount: 0 or -5 become 1, and 9 of 3 pages becomes 3.
        page = Math.min(Math.max(page, 1), pageCount);

        List<Object> rows = new ArrayList<Object>();
        int index = 0;
        for (Object row : dataList) {
            // Page 2 keeps indexes 25 to 49. The whole list is walked even after the page is
            // filled.
            if (index >= (page - 1) * ROWS_PER_PAGE && index < page * ROWS_PER_PAGE) {
                rows.add(row);
            }
            index++;
        }
        request.setAttribute(listName + ".rows", rows);
        request.setAttribute(listName + ".page", page);
        request.setAttribute(listName + ".pageCount", pageCount);
        request.setAttribute(listName + ".application", applicationName);
        request.setAttribute(listName + ".form", formName);
        request.setAttribute(listName + ".selectable", selectable);
    }
}
