/*
 * Stand-in for the view framework's page view type.
 */
package com.meltatra.jato.view;

import com.meltatra.jato.RequestContext;

import java.io.IOException;
import java.io.Serializable;

import javax.servlet.ServletException;

/**
 * The root view of a page: it knows its request, its URL and its page
 * session, and displays itself through its JSP.
 */
public interface ViewBean extends ContainerView {

    /**
     * Returns the context of the request the page serves.
     */
    RequestContext getRequestContext();

    /**
     * Returns the URL of the module that serves the page, without the page
     * name.
     */
    String getModuleURL();

    /**
     * Returns the name under which the page is requested in its module.
     */
    String getRequestInvocationName();

    /**
     * Returns a value kept in the page session.
     */
    Object getPageSessionAttribute(String name);

    /**
     * Keeps a value in the page session; null removes it.
     */
    void setPageSessionAttribute(String name, Serializable value);

    /**
     * Returns the page session as a string that a form field or URL
     * parameter carries to the next request.
     */
    String getPageSessionAttributeString(boolean encrypt);

    /**
     * Makes this the view bean of the request and displays its JSP.
     */
    void forwardTo(RequestContext requestContext)
        throws ServletException, IOException;
}
