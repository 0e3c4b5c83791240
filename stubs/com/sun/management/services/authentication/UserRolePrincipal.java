/*
 * Stand-in for the web console's principal of a user acting in a role.
 */
package com.sun.management.services.authentication;

import java.security.Principal;

/**
 * A signed-in user and the role the user acts in.
 */
public class UserRolePrincipal implements Principal {

    private String userName;
    private String roleName;

    /**
     * Creates the principal; the role may be null.
     */
    public UserRolePrincipal(String userName, String roleName) {
        this.userName = userName;
        this.roleName = roleName;
    }

    /**
     * Returns the user name.
     */
    public String getName() {
        return userName;
    }

    /**
     * Returns the user name.
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Returns the role name, or null.
     */
    public String getRoleName() {
        return roleName;
    }
}
