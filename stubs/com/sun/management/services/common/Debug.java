/*
 * Stand-in for the web console's debug service. The console sets the trace
 * level; here it comes from the system property
 * com.sun.management.services.debug.level. Without that setting the service
 * is absent, and getDebugTrace throws as the console's would outside it.
 */
package com.sun.management.services.common;

/**
 * Hands out the console's trace.
 */
public final class Debug {

    /**
     * System property holding the stand-in's trace level.
     */
    public static final String LEVEL_PROPERTY =
        "com.sun.management.services.debug.level";

    private Debug() {
    }

    /**
     * Returns the console's trace at the configured level.
     *
     * @throws IllegalStateException when no level is configured
     */
    public static DebugTrace getDebugTrace() {
        String level = System.getProperty(LEVEL_PROPERTY);
        if (level == null) {
            throw new IllegalStateException("The debug service is not available");
        }
        return new DebugTrace(Integer.parseInt(level.trim()));
    }
}
