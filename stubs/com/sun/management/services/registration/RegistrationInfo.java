/*
 * Stand-in for the web console's registration of one application.
 */
package com.sun.management.services.registration;

/**
 * The registration of one application.
 */
public class RegistrationInfo {

    private ManagementApp app;

    RegistrationInfo(ManagementApp app) {
        this.app = app;
    }

    /**
     * Returns the registered application.
     */
    public ManagementApp getManagementApp() {
        return app;
    }
}
