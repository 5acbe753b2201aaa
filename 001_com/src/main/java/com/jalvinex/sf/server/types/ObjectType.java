/*
 * Builds a fixed registry of object types during class initialization: each constant goes through
 * define or register, which files it by name and, when it has one, by id prefix. findObjectType
 * looks a type up by name, and findObjectTypeForId by the leading letters of an id that prefixOf
 * strips off; ObjectKey uses the latter to choose the key class it instantiates.
 * findOperationByName turns a "category.operation" string into an Operation bound to its type, and
 * the per-type holder classes call it to build their operation constants. The maps are written
 * only by register, which runs only from these static field initializers.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchObjectTypeException;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;
import java.util.HashMap;
import java.util.Map;

/**
 * A kind of platform object: its name, key class and application. Object ids start with the
 * letters of their type's prefix followed by digits ("proj1001", "artf1002"); the prefix tells
 * the type. There is one instance per type.
 */
public class ObjectType {
  /**
   * Must be declared above the constants: static fields initialize in text order and define writes
   * into these maps, so moving them below would leave them null during registration.
   */
  private static final Map<String, ObjectType> smByName = new HashMap<String, ObjectType>();
  /**
   * Holds only types with a non-null prefix, and a later put with the same prefix would replace
   * the earlier type. Prefixes match whole, so "fld" and "fldv" don't clash: "fldv1001" yields
   * "fldv".
   */
  private static final Map<String, ObjectType> smByPrefix = new HashMap<String, ObjectType>();

  static final ObjectType PROJECT = define("Project", "proj", ProjectKey.class, "project");
  /**
   * No prefix: this type shares ProjectKey with PROJECT but is reachable only by name, while any
   * id starting with "proj" resolves to PROJECT.
   */
  static final ObjectType PROJECT_GROUP = define("ProjectGroup", null, ProjectKey.class, "project");
  static final ObjectType USER = define("User", "user", UserKey.class, "sfmain");
  static final ObjectType GROUP = define("Group", "group", GroupKey.class, "sfmain");
  /**
   * No prefix, so findObjectTypeForId never returns it and createObjectKey never instantiates its
   * key class.
   */
  static final ObjectType MONITORING_SUBSCRIPTION =
      define("MonitoringSubscription", null, ObjectKey.class, "sfmain");
  static final ObjectType FOLDER = define("Folder", "folder", FolderKey.class, "project");
  static final ObjectType TRACKER_FOLDER =
      define("TrackerFolder", "tracker", FolderKey.class, TrackerApplication.getName());
  static final ObjectType ITEM = define("Item", "item", ItemKey.class, "project");
  /**
   * Several types share ItemKey; the id prefix, not the key class, tells them apart, so
   * ObjectKey.getObjectType on an "artf" key gives ARTIFACT.
   */
  static final ObjectType ARTIFACT =
      define("Artifact", "artf", ItemKey.class, TrackerApplication.getName());
  static final ObjectType FIELD = define("Field", "fld", FieldKey.class, TrackerApplication.getName());
  static final ObjectType FIELD_VALUE =
      define("FieldValue", "fldv", FieldValueKey.class, TrackerApplication.getName());
  static final ObjectType TASK = define("Task", "task", ItemKey.class, TaskMgrApplication.getName());
  static final ObjectType DOCUMENT_FOLDER = define("DocumentFolder", "docf", FolderKey.class, "docman");
  static final ObjectType DOCUMENT = define("Document", "doc", ItemKey.class, "docman");
  static final ObjectType DOCUMENT_VERSION =
      define("DocumentVersion", "docv", DocumentVersionKey.class, "docman");
  static final ObjectType DOCUMENT_REVIEW =
      define("DocumentReview", "docr", DocumentReviewKey.class, "docman");
  static final ObjectType ATTACHMENT = define("Attachment", "atch", AttachmentKey.class, "sfmain");
  static final ObjectType RELATIONSHIP =
      define("Relationship", "rel", RelationshipKey.class, "sfmain");
  static final ObjectType STORED_FILE = define("StoredFile", "file", StoredFileKey.class, "sfmain");
  static final ObjectType SCM_APP_FOLDER =
      define("ScmAppFolder", "scmf", FolderKey.class, ScmApplication.getName());
  static final ObjectType REPOSITORY =
      define("Repository", "reps", RepositoryKey.class, ScmApplication.getName());
  static final ObjectType COMMIT = define("Commit", "cmmt", ItemKey.class, ScmApplication.getName());
  static final ObjectType INTEGRATION =
      define("Integration", "exsy", ExternalSystemKey.class, "integration");

  static final ObjectType RELEASE = define("Release", "rlse", ReleaseKey.class, "frs");
  static final ObjectType FRS_FILE = define("FrsFile", "frs", ItemKey.class, "frs");
  static final ObjectType WIKI_PAGE = define("WikiPage", "wiki", ItemKey.class, "wiki");
  static final ObjectType DISCUSSION_APP_FOLDER =
      define("DiscussionAppFolder", null, FolderKey.class, DiscussionApplication.getName());
  static final ObjectType FORUM = define("Forum", "forum", FolderKey.class, DiscussionApplication.getName());
  static final ObjectType TOPIC = define("Topic", "topc", FolderKey.class, DiscussionApplication.getName());
  static final ObjectType POST = define("Post", "post", PostKey.class, DiscussionApplication.getName());

  static final ObjectType PLANNING_APP_FOLDER =
      define("PlanningAppFolder", "plnf", FolderKey.class, PlanningApplication.getName());
  static final ObjectType PLANNING_FOLDER =
      define("PlanningFolder", "plan", PlanningFolderKey.class, PlanningApplication.getName());
  static final ObjectType TRACKER_APP_FOLDER =
      define("TrackerAppFolder", null, FolderKey.class, TrackerApplication.getName());
  static final ObjectType FRS_APP_FOLDER =
      define("FrsAppFolder", null, FolderKey.class, FrsApplication.getName());

  static final ObjectType ROLE = define("Role", "role", RoleKey.class, "rbac");
  static final ObjectType ROLE_REQUEST = define("RoleRequest", "rreq", RequestKey.class, "rbac");
  /**
   * Registered as a subclass instance so its operation lookup accepts names that start with an
   * integrated-app id; it is still filed under its name and prefix "prpl".
   */
  static final ObjectType PLUGGABLE_LINK = register(new PluggableLinkType(), "prpl");
  static final ObjectType PLUGGABLE_COMPONENT =
      define("PluggableComponent", "plug", PluggableComponentKey.class, "pluggable");
  static final ObjectType PLUGGABLE_COMPONENT_PARAMETER =
      define("PluggableComponentParameter", "plpa", PluggableComponentParameterKey.class, "pluggable");
  static final ObjectType GLOBAL_PLUG_COMPONENT =
      define("GlobalPlugComponent", "glpl", GlobalPlugComponentKey.class, "pluggable");

  private final String mTypeString;
  /**
   * The class that createObjectKey instantiates through a public String constructor for ids
   * carrying this type's prefix.
   */
  private final Class mKeyClass;
  private final String mApplicationName;

  /**
   * Package-private so PluggableLinkType can subclass it; a new instance is not put in either map
   * unless passed to register.
   */
  ObjectType(String typeString, Class keyClass, String applicationName) {
    mTypeString = typeString;
    mKeyClass = keyClass;
    mApplicationName = applicationName;
  }

  private static ObjectType define(String typeString, String prefix, Class keyClass,
      String applicationName) {
    return register(new ObjectType(typeString, keyClass, applicationName), prefix);
  }

  /**
   * The name entry is always stored and a null prefix skips the id map; returning the type lets
   * each constant be set in one expression.
   */
  private static ObjectType register(ObjectType type, String prefix) {
    smByName.put(type.mTypeString, type);
    if (prefix != null) {
      smByPrefix.put(prefix, type);
    }
    return type;
  }

  /**
   * @throws NoSuchObjectTypeException if no type has that name
   */
  public static ObjectType findObjectType(String typeString) {
    ObjectType type = smByName.get(typeString);
    if (type == null) {
      throw new NoSuchObjectTypeException("Unknown object type: " + typeString);
    }
    return type;
  }

  /**
   * @throws IllegalArgumentException if the id's prefix names no type
   */
  static ObjectType findObjectTypeForId(String id) {
    // A null id and an id with no known prefix both end in IllegalArgumentException; for example
    // "1001" gives the prefix "", which has no entry.
    ObjectType type = id == null ? null : smByPrefix.get(prefixOf(id));
    if (type == null) {
      throw new IllegalArgumentException("Not an object id: " + id);
    }
    return type;
  }

  /**
   * @return the letters an id starts with, which name its type
   */
  public static String prefixOf(String id) {
    // Counts leading letters: "artf1002" stops at index 4 and returns "artf", an all-letter id
    // returns itself, and a null id throws NullPointerException.
    int end = 0;
    while (end < id.length() && Character.isLetter(id.charAt(end))) {
      end++;
    }
    return id.substring(0, end);
  }

  public String getTypeString() {
    return mTypeString;
  }

  public Class getKeyClass() {
    return mKeyClass;
  }

  public String getApplicationName() {
    return mApplicationName;
  }

  /**
   * @param name "category.operation", for example "view.view"
   * @throws NoSuchOperationException if the name is not of that form
   */
  public Operation findOperationByName(String name) {
    // Only the first dot is checked: "view.view" has its dot at 4 of 9 characters and passes,
    // "view", ".view" and "view." fail, and "a.b.c" passes.
    int dot = name == null ? -1 : name.indexOf('.');
    if (dot <= 0 || dot == name.length() - 1) {
      throw new NoSuchOperationException("Not an operation name: " + name);
    }
    // A new Operation is made on every call; nothing here caches it.
    return new Operation(this, name);
  }

  public String toString() {
    return mTypeString;
  }
}
