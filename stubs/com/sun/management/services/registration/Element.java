/*
 * Stand-in for the web console's registration: the values of one part of a
 * registration file, read under the part's key prefix.
 */
package com.sun.management.services.registration;

import java.util.Properties;

/**
 * One part of an application's registration.
 */
class Element {

    private Properties values;
    private String prefix;

    Element(Properties values, String prefix) {
        this.values = values;
        this.prefix = prefix;
    }

    /**
     * Returns the value of the key within this part, or null.
     */
    String get(String key) {
        return values.getProperty(prefix + key);
    }

    /**
     * Returns the base name of the part's resource bundle.
     */
    public String getBundle() {
        return get("bundle");
    }

    /**
     * Returns the name of the jar holding the part's resource bundle.
     */
    public String getBundleJar() {
        return get("bundleJar");
    }

    /**
     * Returns true when the registration has values for the part.
     */
    static boolean isPresent(Properties values, String prefix) {
        for (Object key : values.keySet()) {
            if (((String) key).startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
