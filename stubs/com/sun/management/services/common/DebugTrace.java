/*
 * Stand-in for the web console's trace, writing to System.out.
 */
package com.sun.management.services.common;

/**
 * Writes trace messages up to its level.
 */
public class DebugTrace {

    private int level;
    private boolean enabled;

    /**
     * Creates a trace at the given level.
     */
    public DebugTrace(int level) {
        this.level = level;
    }

    /**
     * Returns the configured level.
     */
    public int getLevel() {
        return level;
    }

    /**
     * Turns tracing on at the given level.
     */
    public void enableTrace(int level) {
        this.level = level;
        enabled = true;
    }

    /**
     * Writes the message, its origin and the throwable's stack when tracing
     * is on and the level reaches the message's level.
     */
    public void trace(int level, String msg, String className,
        String methodName, Throwable t) {
        if (!enabled || level > this.level) {
            return;
        }
        System.out.println(className + ":" + methodName + " | " + msg);
        if (t != null) {
            t.printStackTrace(System.out);
        }
    }
}
