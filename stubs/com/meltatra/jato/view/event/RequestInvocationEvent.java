/*
 * Stand-in for the view framework's event that invokes a request handler.
 */
package com.meltatra.jato.view.event;

import com.meltatra.jato.RequestContext;

/**
 * Passed to the handle[Child]Request method of a submitted command child.
 */
public class RequestInvocationEvent {

    private Object source;
    private RequestContext requestContext;

    /**
     * Creates the event for the command child and the request.
     */
    public RequestInvocationEvent(Object source,
        RequestContext requestContext) {
        this.source = source;
        this.requestContext = requestContext;
    }

    /**
     * Returns the command child that was submitted.
     */
    public Object getSource() {
        return source;
    }

    /**
     * Returns the context of the request.
     */
    public RequestContext getRequestContext() {
        return requestContext;
    }
}
