package com.jalvinex.sf.server.api.sfmain;

import com.jalvinex.sf.server.services.user.UserDO;

/**
 * What SfMain.createUser answers: the data of the user just created.
 */
public class CreateUserResult {
  private UserDO mUserDO;

  /**
   * Stores the reference it is given; the UserDO is not copied.
   */
  public CreateUserResult(UserDO userDO) {
    mUserDO = userDO;
  }

  public UserDO getUserDO() {
    return mUserDO;
  }
}
