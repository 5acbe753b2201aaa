/*
 * Bean that carries one project over SOAP, adding path, title, description, parent id, hierarchy
 * path and a locked flag to ObjectSoapDO. Title and description go through SoapSafeString.makeSafe
 * when set, so the stored value is the makeSafe result. The other strings are stored as given.
 * registerTypeMappings gives an Axis Call bean serialization for this class under the QName from
 * SfQName, then registers the parent type. The int constants give visibility and content-inclusion
 * codes for callers, and nothing in this class reads them.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.types.SfQName;
import com.galroto.ce.soap60.webservices.SoapSafeString;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class ProjectSoapDO extends ObjectSoapDO {
    
    /**
     * Visibility codes PUBLIC, GATED_COMMUNITY and PRIVATE are 1, 3 and 4; no code with the value
     * 2 is defined here.
     */
    public static final int PUBLIC = 1;

    public static final int GATED_COMMUNITY = 3;

    public static final int PRIVATE = 4;

    /**
     * inclde everything in the project
     */
    public static final int INCLUDE_ALL_CONTENT = 0;

    /**
     * inclde trackers
     */
    public static final int INCLUDE_TRACKER_CONTENT = 1;

    /**
     * inclde documents
     */
    public static final int INCLUDE_DOCUMENTS_CONTENT = 2;

    /**
     * inclde the tasks
     */
    public static final int INCLUDE_TASKS_CONTENT = 3;

    /**
     * inclde the discussions
     */
    public static final int INCLUDE_DISCUSSIONS_CONTENT = 4;

    /**
     * inclde reports
     */
    public static final int INCLUDE_REPORTS_CONTENT = 5;

    /**
     * inclde the file release system associated to the project
     */
    public static final int INCLUDE_FRS_CONTENT = 6;

    /**
     * inclde the wiki
     */
    public static final int INCLUDE_WIKI_CONTENT = 7;

    /**
     * include the pages
     */
    public static final int INCLUDE_PROJECT_PAGES = 8;

    /**
     * include saved searches
     */
    public static final int INCLUDE_SAVED_SEARCHES = 9;

    /**
     * include planning folders
     */
    public static final int INCLUDE_PLANNING_FOLDERS = 10;

    private String path;

    private String title;

    private String description;

    private String parentProjectId;

    private String hierarchyPath;

    /**
     * Primitive, so it defaults to false and is never null.
     */
    private boolean locked;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    /**
     * makeSafe runs on every set, so getTitle after setTitle returns the makeSafe result, which
     * need not equal the argument passed in.
     */
    public void setTitle(String title) {
        this.title = SoapSafeString.makeSafe(title);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = SoapSafeString.makeSafe(description);
    }
   
    public String getParentProjectId() {
        return parentProjectId;
    }

    public void setParentProjectId(String parentProjectId) {
        this.parentProjectId = parentProjectId;
    }

    public String getHierarchyPath() {
        return hierarchyPath;
    }

    public void setHierarchyPath(String hierarchyPath) {
        this.hierarchyPath = hierarchyPath;
    }

    public boolean getLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = ProjectSoapDO.class;
        QName qn = SfQName.getQName(myClass);
        // Registers both a serializer and a deserializer factory, so Axis can convert between this
        // class and its XML type in both directions.
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(
                myClass, qn), new BeanDeserializerFactory(myClass, qn));
        // The parent type is registered after this one, so its mapping is also present on the same
        // Call.
        ObjectSoapDO.registerTypeMappings(call);
    }
}
