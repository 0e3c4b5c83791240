package com.sun.web.ui.taglib.skip;

import com.meltatra.jato.util.HtmlUtil;
import com.meltatra.jato.util.NonSyncStringBuffer;
import com.meltatra.jato.view.View;
import com.sun.web.ui.taglib.common.CCTagBase;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * Renders its body behind a skip link: an invisible link, which keyboard and
 * screen reader users follow to jump past the body to an anchor after it.
 */
public class CCSkipTag extends CCTagBase {

    protected static final String ATTRIB_ALT = "alt";
    protected static final String ATTRIB_COLOR = "color";

    /**
     * Returns the skip link, the body and the anchor the link jumps to.
     */
    protected String getHTMLStringInternal(Tag parent, PageContext pageContext,
        View view) throws JspException {
        if (parent == null) {
            throw new IllegalArgumentException("parent cannot be null");
        }
        if (pageContext == null) {
            throw new IllegalArgumentException("pageContext cannot be null");
        }
        setParent(parent);
        setPageContext(pageContext);
        // A unique suffix keeps link and anchor paired when a page holds several skip tags.
        String anchor = "SkipAnchor" + HtmlUtil.getUniqueValue();
        NonSyncStringBuffer buffer = new NonSyncStringBuffer(8192);
        buffer.append("<div");
        // The same class is used on both divs, so the link and the anchor share the background.
        appendAttribute(buffer, "class", getColor());
        buffer.append("><a");
        appendAttribute(buffer, "href", "#" + anchor);
        // The tabindex puts the hidden link into the keyboard order.
        appendAttribute(buffer, "tabindex", getTabIndex());
        buffer.append("><img");
        // A 1x1 image with no border keeps the link invisible but focusable; its alt is the text
        // screen readers announce.
        appendAttribute(buffer, "src", "/com_sun_web_ui/images/other/dot.gif");
        appendAttribute(buffer, "alt", getAlt());
        buffer.append(" border=\"0\" height=\"1\" width=\"1\" /></a></div>\n");
        // The body sits between the link and its anchor, which is what the link skips.
        if (getBodyContent() != null) {
            buffer.append(getBodyContent().getString());
        }
        buffer.append("\n<div");
        appendAttribute(buffer, "class", getColor());
        buffer.append("><a");
        // Both name and id are set, so the fragment resolves by either.
        appendAttribute(buffer, "name", anchor);
        appendAttribute(buffer, "id", anchor);
        buffer.append("></a></div>\n");
        return buffer.toString();
    }

    /**
     * Returns the text of the skip link's image.
     */
    public String getAlt() {
        return (String) getValue(ATTRIB_ALT);
    }

    /**
     * Sets the text of the skip link's image.
     */
    public void setAlt(String alt) {
        setValue(ATTRIB_ALT, alt);
    }

    /**
     * Returns the background of the skip link, one of the CCImage colors.
     */
    public String getColor() {
        return (String) getValue(ATTRIB_COLOR);
    }

    /**
     * Sets the background of the skip link, one of the CCImage colors.
     */
    public void setColor(String color) {
        setValue(ATTRIB_COLOR, color);
    }
}
