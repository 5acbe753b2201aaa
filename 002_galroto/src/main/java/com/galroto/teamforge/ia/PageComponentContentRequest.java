/*
 * Carries the input for PageComponentContent. IntegratedAppRestConsumer posts it as the XML body
 * of ctfapi/PageComponentContent/{token}. Because the package sets field access, JAXB binds the
 * fields directly and the getters and setters play no part in the XML.
 */
package com.galroto.teamforge.ia;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The request of the integrated application operation PageComponentContent.
 */
@XmlRootElement
public class PageComponentContentRequest {

    protected String projectId;
    protected String locale;
    protected String pageComponentParam;
    protected String projectIntegratedApplicationId;
    /**
     * Held as text, so any value, numeric or not, is passed on unchanged.
     */
    protected String rowsPerPage;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String value) {
        this.projectId = value;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String value) {
        this.locale = value;
    }

    public String getPageComponentParam() {
        return pageComponentParam;
    }

    public void setPageComponentParam(String value) {
        this.pageComponentParam = value;
    }

    public String getProjectIntegratedApplicationId() {
        return projectIntegratedApplicationId;
    }

    public void setProjectIntegratedApplicationId(String value) {
        this.projectIntegratedApplicationId = value;
    }

    public String getRowsPerPage() {
        return rowsPerPage;
    }

    public void setRowsPerPage(String value) {
        this.rowsPerPage = value;
    }
}
