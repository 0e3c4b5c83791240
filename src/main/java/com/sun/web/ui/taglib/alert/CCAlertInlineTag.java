/*
 * Renders an inline alert view as a one-cell HTML table holding its summary, which is looked up as
 * a key in the bundle named by the tag's bundleID and passed through HtmlUtil.escape.
 */
package com.sun.web.ui.taglib.alert;

import com.meltatra.jato.util.HtmlUtil;
import com.meltatra.jato.util.NonSyncStringBuffer;
import com.meltatra.jato.view.View;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.view.alert.CCAlertInline;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * CCAlertInline tag used to display CCAlertInline component.
 *
 */
public class CCAlertInlineTag extends CCTagBase {

    /**
     * Returns the alert's summary in an alert table. Null arguments fail
     * with IllegalArgumentException.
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
        // Throws JspException unless the child is a CCAlertInline, so the cast below cannot fail.
        checkChildType(child, CCAlertInline.class);
        CCAlertInline alert = (CCAlertInline) child;
        // getMessage reads pageContext, so both must be set here when another tag composes this
        // one through getHTMLString rather than the container calling doEndTag.
        setParent(parent);
        setPageContext(pageContext);
        NonSyncStringBuffer buffer = new NonSyncStringBuffer(512);
        buffer.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\"")
            .append(" class=\"AlrtTbl\" title=\"\">\n<tr>\n<td>")
            .append("<div class=\"AlrtErrTxt\">")
            .append(HtmlUtil.escape(getMessage(alert.getSummary())))
            .append("</div></td>\n</tr>\n</table>\n");
        return buffer.toString();
    }
}
