/*
 * Stand-in for the view framework's request manager: it knows, per thread,
 * the servlet handling the current request and that request's context.
 */
package com.meltatra.jato;

import javax.servlet.Servlet;

/**
 * Thread-bound access to the request being handled.
 */
public final class RequestManager {

    private static final ThreadLocal SERVLET = new ThreadLocal();
    private static final ThreadLocal CONTEXT = new ThreadLocal();

    private RequestManager() {
    }

    /**
     * Binds the handling servlet and the request context to this thread;
     * nulls unbind them.
     */
    public static void setRequest(Servlet servlet, RequestContext context) {
        SERVLET.set(servlet);
        CONTEXT.set(context);
    }

    /**
     * Returns the servlet handling the current request, or null.
     */
    public static Servlet getHandlingServlet() {
        return (Servlet) SERVLET.get();
    }

    /**
     * Returns the context of the current request, or null.
     */
    public static RequestContext getRequestContext() {
        return (RequestContext) CONTEXT.get();
    }
}
