/*
 * Tiles controller that turns a search result list left in the request under "iaSearchList" into
 * the attributes the results page reads: the prepared list, its extra column names and their
 * count, and the result type used as the tab name. When that attribute is absent, no attributes
 * are set.
 */
package com.jalvinex.sf.client.apps.pluggable;

import com.jalvinex.sf.client.common.listing.DataListUtil;
import com.jalvinex.sf.server.services.pluggable.IntegratedAppSearchDataList;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.ControllerSupport;

/**
 * Tiles controller that prepares the integrated application search results for display.
 */
public class IntegratedApplicationSearchController extends ControllerSupport {

    /**
     * @see org.apache.struts.tiles.Controller#perform(org.apache.struts.tiles.ComponentContext,
     *      javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse, javax.servlet.ServletContext)
     */
    public void perform(ComponentContext componentContext, HttpServletRequest request,
            HttpServletResponse httpServletResponse, ServletContext servletContext) throws ServletException,
            IOException {
        IntegratedAppSearchDataList iaList = (IntegratedAppSearchDataList) request.getAttribute("iaSearchList");
        if (iaList != null) {
            // The shared listing preparation runs on the list before the attributes below expose
            // it to the page.
            DataListUtil.prepareDataList(request, "pluggablecomponent", "integratedAppList", iaList,
                    "integratedAppSearchList", false);
            request.setAttribute("integratedAppList", iaList);
            request.setAttribute("columnNames", iaList.getOtherColumns());
            // numCols is the length of the same column array; for example, three extra columns
            // give 3.
            request.setAttribute("numCols", iaList.getOtherColumns().length);
            request.setAttribute("integratedAppTabName", iaList.getIntegratedAppResultType());
        }
    }

}
