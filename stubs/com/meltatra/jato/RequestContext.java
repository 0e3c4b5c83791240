/*
 * Stand-in for the view framework's request context: the request, the
 * response and the servlet context of the request being handled.
 */
package com.meltatra.jato;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Holds the objects of one request.
 */
public class RequestContext {

    private HttpServletRequest request;
    private HttpServletResponse response;
    private ServletContext servletContext;

    /**
     * Creates the context of one request.
     */
    public RequestContext(HttpServletRequest request,
        HttpServletResponse response, ServletContext servletContext) {
        this.request = request;
        this.response = response;
        this.servletContext = servletContext;
    }

    /**
     * Returns the request.
     */
    public HttpServletRequest getRequest() {
        return request;
    }

    /**
     * Returns the response.
     */
    public HttpServletResponse getResponse() {
        return response;
    }

    /**
     * Returns the servlet context.
     */
    public ServletContext getServletContext() {
        return servletContext;
    }
}
