package com.sun.web.ui.taglib.help;

import com.meltatra.jato.view.View;
import com.sun.web.ui.taglib.common.CCTagBase;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * Base of the help tags: help for a whole page or for one field, written as
 * the tag's body.
 */
public class CCHelpTag extends CCTagBase {

    /**
     * Key under which the type is kept among the tag's attribute values.
     */
    protected static final String ATTRIB_TYPE = "type";

    /**
     * Keeps the page on the tag and returns the body. Null arguments fail
     * with IllegalArgumentException; the view may be null.
     */
    protected String getHTMLStringInternal(Tag parent, PageContext pageContext,
        View view) throws JspException {
        if (parent == null) {
            throw new IllegalArgumentException("parent cannot be null");
        } else if (pageContext == null) {
            throw new IllegalArgumentException("pageContext cannot be null");
        }
        setParent(parent);
        setPageContext(pageContext);
        // A tag with no body yields an empty string, never null.
        return (getBodyContent() != null) ? getBodyContent().getString() : "";
    }

    /**
     * Returns "page" or "field".
     */
    public String getType() {
        return (String) getValue(ATTRIB_TYPE);
    }

    /**
     * Sets "page" for help on a page or "field" for help on a field.
     */
    public void setType(String type) {
        // Stored as given; no check that it is "page" or "field".
        setValue(ATTRIB_TYPE, type);
    }
}
