/*
 * Stand-in for the view framework's signal that a request has been
 * completed and the rest of the page must not be processed.
 */
package com.meltatra.jato;

/**
 * Thrown by a view to end the processing of the current request.
 */
public class CompleteRequestException extends RuntimeException {

    /**
     * Creates the exception.
     */
    public CompleteRequestException() {
        super("The request has been completed");
    }
}
