package com.sun.web.ui.taglib.header;

import com.meltatra.jato.util.HtmlUtil;
import com.meltatra.jato.util.NonSyncStringBuffer;
import com.meltatra.jato.view.View;
import com.sun.web.ui.taglib.common.CCTagBase;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * The outermost tag of a page: it writes the html, head and body elements
 * around the page's other tags, and tells them whether the page is a popup
 * window.
 */
public class CCHtmlHeaderTag extends CCTagBase {

    protected static final String ATTRIB_ISPOPUP = "isPopup";
    protected static final String ATTRIB_PAGETITLE = "pageTitle";

    /**
     * Writes the start of the page and includes the body.
     */
    public int doStartTag() throws JspException {
        // The base doStartTag is replaced, so reset is called here to take the attribute snapshot.
        reset();
        NonSyncStringBuffer buffer = new NonSyncStringBuffer(256);
        buffer.append("<html>\n<head>\n");
        // The title is a bundle key that is looked up and then escaped; without a page title there
        // is no title element.
        if (getPageTitle() != null) {
            buffer.append("<title>")
                .append(HtmlUtil.escape(getMessage(getPageTitle())))
                .append("</title>\n");
        }
        buffer.append("</head>\n<body>\n");
        writeOutput(buffer);
        // Unlike the base tag, the body is written straight to the page, between the body start
        // and end.
        return EVAL_BODY_INCLUDE;
    }

    /**
     * Writes the end of the page.
     */
    public int doEndTag() throws JspException {
        // The header renders no child, so the view is null; getHTMLString still restores the
        // attributes.
        writeOutput(getHTMLString(getParent(), pageContext, null));
        return EVAL_PAGE;
    }

    /**
     * Returns the end of the page. The header is the outermost tag, so its
     * parent may be null.
     */
    protected String getHTMLStringInternal(Tag parent, PageContext pageContext,
        View view) throws JspException {
        // The arguments are ignored; the end of the page is always the same.
        return "\n</body>\n</html>\n";
    }

    /**
     * Returns "true" when the page is shown in a popup window.
     */
    public String getIsPopup() {
        return (String) getValue(ATTRIB_ISPOPUP);
    }

    /**
     * Sets "true" when the page is shown in a popup window.
     */
    public void setIsPopup(String isPopup) {
        setValue(ATTRIB_ISPOPUP, isPopup);
    }

    /**
     * Returns the page title, or its key in the tag's bundle.
     */
    public String getPageTitle() {
        return (String) getValue(ATTRIB_PAGETITLE);
    }

    /**
     * Sets the page title, or its key in the tag's bundle.
     */
    public void setPageTitle(String pageTitle) {
        setValue(ATTRIB_PAGETITLE, pageTitle);
    }
}
