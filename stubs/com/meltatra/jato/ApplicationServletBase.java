/*
 * Stand-in for the view framework's controller servlet. Mapped to
 * /<module>/*, it serves /<module>/<Page> with the view bean class
 * <Page>ViewBean of the servlet's own package: it restores the page session,
 * puts the submitted values into the display fields named by the parameters,
 * calls handle<Child>Request(RequestInvocationEvent) on the parent of a
 * submitted command child, and else forwards the view bean to its JSP.
 */
package com.meltatra.jato;

import com.meltatra.jato.view.ContainerView;
import com.meltatra.jato.view.DisplayField;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.ViewBeanBase;
import com.meltatra.jato.view.event.RequestInvocationEvent;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Dispatches the requests of one module to its pages.
 */
public class ApplicationServletBase extends HttpServlet {

    /**
     * Parameter carrying the page session.
     */
    public static final String PAGE_SESSION_PARAMETER = "jato.pageSession";

    /**
     * Parameter naming the command child of a form submitted without one.
     */
    public static final String DEFAULT_COMMAND_PARAMETER = "jato.defaultCommand";

    /**
     * Serves one request of the module.
     */
    protected void service(HttpServletRequest request,
        HttpServletResponse response) throws ServletException, IOException {
        String path = request.getPathInfo();
        ViewBeanBase viewBean = (path == null) ? null
            : createViewBean(path.substring(1));
        if (viewBean == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        RequestContext context =
            new RequestContext(request, response, getServletContext());
        RequestManager.setRequest(this, context);
        try {
            viewBean.setRequestContext(context);
            String pageSession = request.getParameter(PAGE_SESSION_PARAMETER);
            if (pageSession != null && pageSession.length() > 0) {
                viewBean.setPageSessionAttributeString(pageSession);
            }
            View command = null;
            for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
                String name = (String) e.nextElement();
                View child = findChild(viewBean, name);
                if (child instanceof DisplayField) {
                    ((DisplayField) child).setValue(request.getParameter(name));
                }
                if (command == null && getHandler(child) != null) {
                    command = child;
                }
            }
            String defaultCommand = request.getParameter(DEFAULT_COMMAND_PARAMETER);
            if (command == null && defaultCommand != null) {
                command = findChild(viewBean, viewBean.getName() + "."
                    + defaultCommand.replaceFirst("^/", "").replace('/', '.'));
            }
            Method handler = getHandler(command);
            if (handler == null) {
                viewBean.forwardTo(context);
            } else {
                invoke(handler, command.getParent(),
                    new RequestInvocationEvent(command, context));
            }
        } finally {
            RequestManager.setRequest(null, null);
        }
    }

    /**
     * Creates the view bean of the page, or returns null when the module
     * has no such page.
     */
    protected ViewBeanBase createViewBean(String pageName)
        throws ServletException {
        try {
            return (ViewBeanBase) Class.forName(getClass().getPackage().getName()
                + "." + pageName + "ViewBean").newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (Exception e) {
            throw new ServletException("Cannot create page " + pageName, e);
        }
    }

    /**
     * Returns the view that the qualified name stands for, or null.
     */
    private static View findChild(ViewBeanBase viewBean, String qualifiedName) {
        StringTokenizer names = new StringTokenizer(qualifiedName, ".");
        if (!names.hasMoreTokens() || !names.nextToken().equals(viewBean.getName())) {
            return null;
        }
        View view = viewBean;
        while (names.hasMoreTokens()) {
            if (!(view instanceof ContainerView)) {
                return null;
            }
            try {
                view = ((ContainerView) view).getChild(names.nextToken());
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return (view == viewBean) ? null : view;
    }

    /**
     * Returns the handle[Name]Request method of the child's parent, or null.
     */
    private static Method getHandler(View child) {
        if (child == null || child.getParent() == null) {
            return null;
        }
        String name = child.getName();
        try {
            return child.getParent().getClass().getMethod("handle"
                + Character.toUpperCase(name.charAt(0)) + name.substring(1)
                + "Request", new Class[] {RequestInvocationEvent.class});
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static void invoke(Method handler, Object target,
        RequestInvocationEvent event) throws ServletException, IOException {
        try {
            handler.setAccessible(true);
            handler.invoke(target, new Object[] {event});
        } catch (IllegalAccessException e) {
            throw new ServletException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof ServletException) {
                throw (ServletException) cause;
            } else if (cause instanceof IOException) {
                throw (IOException) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new ServletException(cause);
        }
    }
}
