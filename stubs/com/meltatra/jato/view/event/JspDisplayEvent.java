/*
 * Stand-in for the view framework's display event raised by a JSP tag.
 */
package com.meltatra.jato.view.event;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * A display event whose source is a tag of a JSP page.
 */
public class JspDisplayEvent extends DisplayEvent {

    private PageContext pageContext;

    /**
     * Creates the event for the tag and its page.
     */
    public JspDisplayEvent(Tag source, PageContext pageContext) {
        super(source);
        this.pageContext = pageContext;
    }

    /**
     * Returns the page context of the tag.
     */
    public PageContext getPageContext() {
        return pageContext;
    }
}
