/*
 * Stand-in for the view framework's page view base: request context, module
 * URL, page session carried as a string, and the forward to the page's JSP.
 */
package com.meltatra.jato.view;

import com.meltatra.jato.RequestContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.Base64;
import java.util.HashMap;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/**
 * Base of the view bean of a page.
 */
public abstract class ViewBeanBase extends RequestHandlingViewBase
    implements ViewBean {

    /**
     * Request attribute that tells a forwarding dispatcher that a display
     * event has completed the request.
     */
    public static final String DISPLAY_EVENT_COMPLETED_REQUEST_ATTRIBUTE_NAME =
        "com.meltatra.jato.view.DisplayEventCompleted";

    /**
     * Request attribute under which forwardTo leaves the view bean for the
     * tags of its JSP.
     */
    public static final String VIEW_BEAN_REQUEST_ATTRIBUTE_NAME =
        "com.meltatra.jato.view.ViewBean";

    private RequestContext requestContext;
    private String defaultDisplayURL;
    private HashMap pageSession = new HashMap();

    /**
     * Creates the view bean of the named page.
     */
    protected ViewBeanBase(String name) {
        super(null, name);
    }

    /**
     * Returns the context of the request the page serves.
     */
    public RequestContext getRequestContext() {
        return requestContext;
    }

    /**
     * Sets the context of the request the page serves.
     */
    public void setRequestContext(RequestContext requestContext) {
        this.requestContext = requestContext;
    }

    /**
     * Returns the JSP that displays the page.
     */
    public String getDefaultDisplayURL() {
        return defaultDisplayURL;
    }

    /**
     * Sets the JSP that displays the page.
     */
    public void setDefaultDisplayURL(String url) {
        defaultDisplayURL = url;
    }

    /**
     * Returns the context path and the servlet path the page was requested
     * under, also while its JSP is displayed.
     */
    public String getModuleURL() {
        HttpServletRequest request = requestContext.getRequest();
        String servletPath = (String) request.getAttribute(
            RequestDispatcher.FORWARD_SERVLET_PATH);
        if (servletPath == null) {
            servletPath = request.getServletPath();
        }
        return request.getContextPath() + servletPath;
    }

    /**
     * Returns the page name, under which the module serves this view bean.
     */
    public String getRequestInvocationName() {
        return getName();
    }

    /**
     * Returns a value kept in the page session.
     */
    public Object getPageSessionAttribute(String name) {
        return pageSession.get(name);
    }

    /**
     * Keeps a value in the page session; null removes it.
     */
    public void setPageSessionAttribute(String name, Serializable value) {
        if (value == null) {
            pageSession.remove(name);
        } else {
            pageSession.put(name, value);
        }
    }

    /**
     * Returns the page session serialized and encoded in URL-safe Base64;
     * the stand-in does not encrypt.
     */
    public String getPageSessionAttributeString(boolean encrypt) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(pageSession);
            out.close();
            return Base64.getUrlEncoder().withoutPadding()
                .encodeToString(bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException("Page session not serializable: " + e);
        }
    }

    /**
     * Restores the page session from a string of
     * getPageSessionAttributeString. Only JDK lang and util classes are read.
     *
     * @throws IllegalArgumentException if the string is not a page session
     */
    public void setPageSessionAttributeString(String value) {
        try {
            InputStream bytes = new ByteArrayInputStream(
                Base64.getUrlDecoder().decode(value));
            ObjectInputStream in = new ObjectInputStream(bytes) {
                protected Class resolveClass(ObjectStreamClass desc)
                    throws IOException, ClassNotFoundException {
                    String name = desc.getName().replaceFirst("^\\[+L", "");
                    if (!name.startsWith("java.lang.")
                        && !name.startsWith("java.util.")
                        && !name.startsWith("[")) {
                        throw new IOException("Not a page session value: " + name);
                    }
                    return super.resolveClass(desc);
                }
            };
            pageSession = (HashMap) in.readObject();
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid page session: " + e);
        }
    }

    /**
     * Makes this the request's view bean and forwards to its JSP.
     */
    public void forwardTo(RequestContext requestContext)
        throws ServletException, IOException {
        setRequestContext(requestContext);
        HttpServletRequest request = requestContext.getRequest();
        request.setAttribute(VIEW_BEAN_REQUEST_ATTRIBUTE_NAME, this);
        request.getRequestDispatcher(getDefaultDisplayURL())
            .forward(request, requestContext.getResponse());
    }
}
