/*
 * Holds five optional strings describing one file of a commit. The ref properties pair a second
 * file name and version with the first; nothing here checks or links them.
 */
package com.galroto.teamforge.ia;

/**
 * One file of a commit.
 */
public class ScmFile {

    protected String fileName;
    protected String version;
    /**
     * Free text: no set of allowed status values is enforced here.
     */
    protected String status;
    protected String refFileName;
    protected String refVersion;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String value) {
        this.fileName = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    public String getRefFileName() {
        return refFileName;
    }

    public void setRefFileName(String value) {
        this.refFileName = value;
    }

    public String getRefVersion() {
        return refVersion;
    }

    public void setRefVersion(String value) {
        this.refVersion = value;
    }
}
