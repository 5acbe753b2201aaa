package com.jalvinex.sf.server.apps.pluggable;

/**
 * Java bean to hold application deployment descriptor information
 *
 */
public class IntegratedAppDeploymentProperties {

    /** Defines name of the application */
    private String mName;
    /** Defines base url */
    private String mBaseurl;
    /** Defines go url */
    private String mGourl;
    /** Defines endpoint url */
    private String mEndpoint;
    /** Service type */
    private String mServicetype;
    /** Defines admin url */
    private String mAdminurl;

    /**
     * Get deployed application's name
     * @return String
     */
    public String getName() {
        return mName;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        mName = name;
    }

    /**
     * @return String
     */
    public String getBaseurl() {
        return mBaseurl;
    }

    /**
     * @param baseurl the baseurl to set
     */
    public void setBaseurl(String baseurl) {
        mBaseurl = baseurl;
    }

    /**
     * @return String
     */
    public String getGourl() {
        return mGourl;
    }

    /**
     * @param gourl the gourl to set
     */
    public void setGourl(String gourl) {
        mGourl = gourl;
    }

    /**
     * @return the endpoint
     */
    public String getEndpoint() {
        return mEndpoint;
    }

    /**
     * @param endpoint to be set
     */
    public void setEndpoint(String endpoint) {
        mEndpoint = endpoint;
    }

    /**
     * @return the servicetype
     */
    public String getServicetype() {
        return mServicetype;
    }

    /**
     * @param servicetype the servicetype to set
     */
    public void setServicetype(String servicetype) {
        mServicetype = servicetype;
    }

    /**
     * @return String
     */
    public String getAdminurl() {
        return mAdminurl;
    }

    /**
     * @param adminurl the adminurl to set
     */
    public void setAdminurl(String adminurl) {
        mAdminurl = adminurl;
    }


    /**
     * Name and service type are omitted. The "Baseurl" and "Endpoint" labels have no separator, so
     * the value follows the label directly.
     */
    @Override
    public String toString() {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("Baseurl").append(getBaseurl()).append("\n");
        strBuf.append("Gourl: ").append(getGourl()).append("\n");
        strBuf.append("Endpoint").append(getEndpoint()).append("\n");
        strBuf.append("Admin url: ").append(getAdminurl()).append("\n");
        return strBuf.toString();
    }
}
