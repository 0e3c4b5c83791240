/*
 * Stand-in for the web console's description of a registered application.
 */
package com.sun.management.services.registration;

import java.util.Properties;

/**
 * A registered application: its names, bundle, help and masthead.
 */
public class ManagementApp extends Element {

    private Properties values;

    ManagementApp(Properties values) {
        super(values, "");
        this.values = values;
    }

    /**
     * Returns the plugin name.
     */
    public String getPluginName() {
        return get("pluginName");
    }

    /**
     * Returns the display name of the application.
     */
    public Name getName() {
        return new Name(get("name"), Boolean.valueOf(get("name.localizable"))
            .booleanValue());
    }

    /**
     * Returns the help settings, or null when none are registered.
     */
    public Help getHelp() {
        return isPresent(values, "help.") ? new Help(values) : null;
    }

    /**
     * Returns the masthead settings, or null when none are registered.
     */
    public Masthead getMasthead() {
        return isPresent(values, "masthead.") ? new Masthead(values) : null;
    }
}
