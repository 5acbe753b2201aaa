/*
 * Declares the project template API: a template is made from a project and new projects are made
 * from a template. Templates travel as project types: creation returns a ProjectDO, the template
 * is addressed by a ProjectKey and listing returns a ProjectList.
 */
package com.jalvinex.sf.server.api.template;

import com.jalvinex.sf.common.ChildProjectsFoundException;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.ParentRoleUsedInChildProjectsException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.application.ApplicationTemplatingException;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Project templates: made from a project, and used to make new projects.
 */
public interface Template {

  /**
   * templateId and replaceAll are passed with contentChoices. The exceptions include
   * ChildProjectsFoundException and ParentRoleUsedInChildProjectsException, which deleteProject
   * also declares.
   */
  ProjectDO createOrReplaceProjectTemplate(UserSessionKey sessionKey, ProjectKey projectKey,
    String title, String description, String[] contentChoices, String templateId,
    boolean replaceAll)
    throws RBACPermissionDeniedException, ObjectAlreadyExistsException,
    ApplicationTemplatingException, NoSuchObjectException, ParentRoleUsedInChildProjectsException,
    ChildProjectsFoundException;

  /**
   * The template is named by a ProjectKey, and the new project takes a name, title and
   * description, like createProject, with InvalidNameException.
   */
  ProjectDO createProjectFromTemplate(UserSessionKey sessionKey, ProjectKey templateKey, String name,
    String title, String description)
    throws RBACPermissionDeniedException, ObjectAlreadyExistsException,
    ApplicationTemplatingException, InvalidNameException;

  /**
   * Lists templates as a ProjectList through a filter, which can fail to parse.
   */
  ProjectList listTemplates(UserSessionKey sessionKey, Filter filter)
    throws SearchQuerySyntaxException;
}
