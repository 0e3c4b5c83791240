/*
 * Stand-in for the view framework's model exception.
 */
package com.meltatra.jato.model;

/**
 * Thrown when a model cannot serve a view.
 */
public class ModelControlException extends Exception {

    /**
     * Creates the exception with a message.
     */
    public ModelControlException(String message) {
        super(message);
    }
}
