package com.jalvinex.sf.server.api.search;

import com.jalvinex.sf.server.services.search.SearchException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.search.UnsearchableObjectTypeException;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Full-text search of the application server and its index.
 */
public interface Search {

  /**
   * Finds the objects of one type that match the query, within the given projects (all projects
   * when null).
   *
   * @return the list type of the object type, e.g. a ProjectList or a UserList
   */
  Object findSomething(UserSessionKey sessionKey, String query, ObjectType objectType,
    ProjectPath[] projectPaths, boolean searchTitles, boolean searchAttachments,
    boolean searchComments, boolean searchDescriptions)
    throws SearchException, SearchQuerySyntaxException, UnsearchableObjectTypeException;

  /**
   * As above, with a fifth flag, which only the SOAP project search passes (always true). What the
   * flag asks for is not known from its callers; the result is that of the eight-argument form.
   */
  Object findSomething(UserSessionKey sessionKey, String query, ObjectType objectType,
    ProjectPath[] projectPaths, boolean searchTitles, boolean searchAttachments,
    boolean searchComments, boolean searchDescriptions, boolean fifthFlag)
    throws SearchException, SearchQuerySyntaxException, UnsearchableObjectTypeException;

  /**
   * Indexing is by ProjectKey, while findSomething bounds its search by ProjectPath. None of the
   * three index calls returns a value or declares an exception.
   */
  void indexProjectContents(UserSessionKey sessionKey, ProjectKey projectKey);

  /**
   * This is the folder counterpart of indexProjectContents.
   */
  void indexFolderContents(UserSessionKey sessionKey, FolderKey folderKey);

  /**
   * This indexes the single object named by the key.
   */
  void indexObject(UserSessionKey sessionKey, ObjectKey objectKey);
}
