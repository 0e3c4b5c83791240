package com.sun.web.ui.taglib;

import com.meltatra.jato.RequestContext;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.ViewBeanBase;
import com.sun.web.ui.taglib.header.CCHtmlHeaderTag;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/**
 * A page for tag tests: the view bean "Page" of module /app/main, holding
 * the views a test adds, with its request, response and page context.
 * Tags run through their JSP lifecycle inside the page's header tag.
 */
public class TestPage extends ViewBeanBase {

    public final MockServletContext servletContext = new MockServletContext();
    /**
     * The URI is split into context /app, servlet /main and path /Page. Tag URLs such as
     * /app/main/Page?... are built from these parts.
     */
    public final MockHttpServletRequest request =
        new MockHttpServletRequest(servletContext, "GET", "/app/main/Page");
    public final MockHttpServletResponse response = new MockHttpServletResponse();
    public final MockPageContext pageContext =
        new MockPageContext(servletContext, request, response);
    public final CCHtmlHeaderTag header = new CCHtmlHeaderTag();
    private final Map views = new HashMap();

    public TestPage() {
        super("Page");
        request.setContextPath("/app");
        request.setServletPath("/main");
        request.setPathInfo("/Page");
        // Tags find their view bean through this request attribute.
        request.setAttribute(VIEW_BEAN_REQUEST_ATTRIBUTE_NAME, this);
        setRequestContext(new RequestContext(request, response, servletContext));
        // A handler that redisplays the page forwards here, which the masthead test checks.
        setDefaultDisplayURL("/Page.jsp");
        // Tags rendered by this page get the header as parent, so the header needs the same page
        // context.
        header.setPageContext(pageContext);
    }

    /**
     * Adds a view, created with this page as parent, as a child.
     */
    public View add(View view) {
        // Only the class is registered. createChild then hands back this instance instead of
        // building one. Adding a second view with the same name replaces the first.
        registerChild(view.getName(), view.getClass());
        views.put(view.getName(), view);
        return view;
    }

    /**
     * Names never added give null.
     */
    protected View createChild(String name) {
        return (View) views.get(name);
    }

    /**
     * Runs the tag inside the page's header, with the body text if given,
     * and returns all the page has written.
     */
    public String render(Tag tag, String body) throws Exception {
        tag.setPageContext(pageContext);
        tag.setParent(header);
        // The body is set only when the tag asks for buffering and a body is given. doAfterBody is
        // never called.
        if (tag.doStartTag() == BodyTag.EVAL_BODY_BUFFERED && body != null) {
            ((BodyTag) tag).setBodyContent(new MockBodyContent(body, response));
        }
        tag.doEndTag();
        return output();
    }

    /**
     * Writes the file, with its folders, below the working directory.
     */
    public static void write(String path, String text) throws IOException {
        File file = new File(path);
        // The path must name a folder; a bare file name has no parent.
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        // Characters outside Latin-1 are written as '?'.
        out.write(text.getBytes("ISO-8859-1"));
        out.close();
    }

    /**
     * Registers the application "app" of the test requests with the
     * registration values, in target/test-registry.
     */
    public static void register(String registration) throws IOException {
        write("target/test-registry/app.properties", registration);
        // The property is JVM-wide and stays set for later tests until cleared.
        System.setProperty("com.sun.web.console.appbase", "target/test-registry");
    }

    /**
     * Returns all the page has written.
     */
    public String output() throws JspException {
        try {
            // Flush first so text still buffered in the JSP writer reaches the response.
            pageContext.getOut().flush();
            return response.getContentAsString();
        } catch (Exception e) {
            // Only the message survives; the cause is dropped.
            throw new JspException(e.getMessage());
        }
    }
}
