package com.jalvinex.sf.server.services.integration;

/**
 * An SCM server. Its adapter gives the form of the checkout command, in which {username} and
 * {repositoryPath} stand for the user and the repository, and {name} for the system's parameter
 * of that name, for example "svn checkout --username {username} {RepositoryRootUrl}/{repositoryPath}".
 */
public class ScmSystemDO extends ExternalSystemDO {
  private String mCheckoutCommand;

  public void setCheckoutCommand(String checkoutCommand) {
    mCheckoutCommand = checkoutCommand;
  }

  /**
   * @return the command that checks the repository out as the given user
   */
  public String getCheckoutString(String username, String repositoryPath) {
    // The user name and path go in first, so a parameter named username or repositoryPath finds no
    // placeholder left. A null command, user name or path throws NullPointerException.
    String command = mCheckoutCommand.replace("{username}", username)
        .replace("{repositoryPath}", repositoryPath);
    // Parameters are replaced in array order. With RepositoryRootUrl set to R and path trunk, the
    // example becomes ".../R/trunk". A null array leaves the command unchanged.
    for (int i = 0; getParameters() != null && i < getParameters().length; i++) {
      command = command.replace("{" + getParameters()[i].getName() + "}",
          getParameters()[i].getValue());
    }
    return command;
  }
}
