/*
 * Stand-in for the console's sign-in service. A token exists only for a
 * signed-in request: its principal is the request's user principal. For a
 * request that is not signed in, createSSOToken throws.
 */
package com.meltatra.sso;

import java.security.Principal;

import javax.servlet.http.HttpServletRequest;

/**
 * Issues the sign-in token of a request.
 */
public final class SSOTokenManager {

    private static final SSOTokenManager INSTANCE = new SSOTokenManager();

    private SSOTokenManager() {
    }

    /**
     * Returns the manager.
     */
    public static SSOTokenManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the token of the signed-in request.
     *
     * @throws SecurityException if the request is not signed in
     */
    public Token createSSOToken(HttpServletRequest request) {
        Principal principal = request.getUserPrincipal();
        if (principal == null) {
            throw new SecurityException("The request is not signed in");
        }
        return new Token(principal);
    }

    /**
     * The sign-in token of a request.
     */
    public static final class Token {

        private Principal principal;

        private Token(Principal principal) {
            this.principal = principal;
        }

        /**
         * Returns the signed-in principal.
         */
        public Principal getPrincipal() {
            return principal;
        }
    }
}
