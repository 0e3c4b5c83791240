/*
 * Renders an HREF view as an anchor whose URL points back at the parent view bean's request
 * invocation, carrying the field's value as a query parameter and the serialized page session.
 * After the argument checks, the tag binds itself to the parent and page, builds the raw URL, lets
 * the servlet response encode it, then writes the id, translated title, common, script and extra
 * attributes before wrapping the tag body.
 */
package com.sun.web.ui.taglib.html;

import com.meltatra.jato.util.NonSyncStringBuffer;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.ViewBean;
import com.meltatra.jato.view.html.HREF;
import com.sun.web.ui.taglib.common.CCDisplayFieldTagBase;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * CCHref tag used to display CCHref component: a link to the page that
 * carries the link's value and the page session, so that following it
 * invokes the link's request handler.
 *
 */
public class CCHrefTag extends CCDisplayFieldTagBase {

    protected static final String ATTRIB_TITLE = "title";

    /**
     * Returns the link around the tag's body. Null arguments fail with
     * IllegalArgumentException.
     */
    protected String getHTMLStringInternal(Tag parent, PageContext pageContext,
        View child) throws JspException {
        if (parent == null) {
            throw new IllegalArgumentException("parent cannot be null");
        } else if (pageContext == null) {
            throw new IllegalArgumentException("pageContext cannot be null");
        } else if (child == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        checkChildType(child, HREF.class);
        HREF field = (HREF) child;
        setParent(parent);
        setPageContext(pageContext);
        ViewBean viewBean = getParentViewBean();
        // A null field value becomes the empty string, so the parameter still appears, as in
        // "name=".
        String value = (field.getValue() != null) ? field.getValue().toString() : "";
        NonSyncStringBuffer url = new NonSyncStringBuffer(256);
        try {
            // The URL reads module URL, "/", invocation name, "?", qualified name, "=", encoded
            // value, then the page session; the ampersand is the HTML entity because the URL lands
            // inside an attribute.
            url.append(viewBean.getModuleURL()).append("/")
                .append(viewBean.getRequestInvocationName()).append("?")
                .append(field.getQualifiedName()).append("=")
                .append(URLEncoder.encode(value, encoding))
                .append("&amp;jato.pageSession=")
                .append(viewBean.getPageSessionAttributeString(false));
        } catch (UnsupportedEncodingException e) {
            // Only the message of the encoding failure is carried into the JspException.
            throw new JspException(e.getMessage());
        }
        NonSyncStringBuffer buffer = new NonSyncStringBuffer(1024);
        buffer.append("<a");
        // encodeURL lets the container add session tracking when cookies are not used.
        appendAttribute(buffer, "href", ((HttpServletResponse)
            pageContext.getResponse()).encodeURL(url.toString()));
        appendAttribute(buffer, "id", getElementId());
        appendAttribute(buffer, "title", getMessage(getTitle()));
        appendCommonHtmlAttributes(buffer);
        appendJavaScriptAttributes(buffer);
        appendExtraHtml(field, buffer);
        buffer.append(">");
        // Without body content the anchor is written with no text between its tags.
        if (getBodyContent() != null) {
            buffer.append(getBodyContent().getString());
        }
        buffer.append("</a>");
        return buffer.toString();
    }

    /**
     * Returns the tooltip or its bundle key.
     */
    public String getTitle() {
        return (String) getValue(ATTRIB_TITLE);
    }

    /**
     * Sets the tooltip or its bundle key.
     */
    public void setTitle(String title) {
        setValue(ATTRIB_TITLE, title);
    }
}
