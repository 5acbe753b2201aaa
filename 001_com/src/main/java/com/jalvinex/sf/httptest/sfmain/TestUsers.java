package com.jalvinex.sf.httptest.sfmain;

import com.jalvinex.sf.common.SfException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.services.user.UserDO;

/**
 * The users as whom the HTTP tests log in to the site, and their passwords.
 */
public final class TestUsers {

    private TestUsers() {
    }

    /**
     * Gets the site administrator the tests log in as: the one of the test settings, in whose
     * session they set up their data. Users that the tests create are held by the server that
     * this process reaches through the server's interfaces; the site's own administrator is one
     * that the site's server knows too.
     *
     * @return the user name of the site administrator
     * @throws SfException if the server does not admit the administrator of the settings
     */
    public static String createSiteAdmin() throws SfException {
        SfMain sfMain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
        UserDO admin = sfMain.getCurrentUserData(HttpTestUtil.getSessionKey());
        // Fails early when the configured account lacks site administrator rights, rather than on
        // some later page.
        if (!admin.getIsSuperUser()) {
            throw new SfSystemException(admin.getUsername() + " of the HTTP test settings is not a site administrator");
        }
        // Nothing is created: the name is always that of the settings' administrator.
        return admin.getUsername();
    }

    /**
     * Creates a user who is neither a site administrator nor a member of any project.
     *
     * @return the user name
     * @throws SfException if the server refuses the user
     */
    public static String createNonMemberUser() throws SfException {
        return SfMainTestUtil.createUnRestrictedUser().getUsername();
    }

    /**
     * @param userName a user of the tests
     * @return the password with which the user logs in
     */
    public static String getPassword(String userName) {
        TestConfiguration configuration = SfMainTestUtil.getConfiguration();
        // Only the configured administrator has its own password. Every other name, even an
        // unknown one, gets the shared user password.
        return userName.equals(configuration.getSiteAdminUsername())
                ? configuration.getSiteAdminPassword() : configuration.getUserPassword();
    }
}
