package com.sun.web.ui.taglib.help;

import com.meltatra.jato.util.NonSyncStringBuffer;
import com.meltatra.jato.view.View;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * Shows its body as help text in the page, styled for a page or for a
 * field by its type.
 */
public class CCHelpInlineTag extends CCHelpTag {

    /**
     * Returns the body in a division of the help text style.
     */
    protected String getHTMLStringInternal(Tag parent, PageContext pageContext,
        View view) throws JspException {
        // The text the superclass returns is placed in the division unchanged.
        String text = super.getHTMLStringInternal(parent, pageContext, view);
        NonSyncStringBuffer buffer = new NonSyncStringBuffer(256);
        buffer.append("<div");
        // getStyleClass here never returns null, so the class attribute is always written.
        appendAttribute(buffer, "class", getStyleClass());
        return buffer.append(">").append(text).append("</div>").toString();
    }

    /**
     * Returns the style class; without one, the help text style of the
     * type.
     */
    public String getStyleClass() {
        String styleClass = super.getStyleClass();
        if (styleClass == null) {
            // Only the type "field" selects the field style; any other type, null included, gets
            // the page style.
            styleClass = "field".equals(getType()) ? "HlpFldTxt" : "HlpPgeTxt";
        }
        return styleClass;
    }
}
