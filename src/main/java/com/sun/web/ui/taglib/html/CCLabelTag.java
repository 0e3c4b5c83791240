package com.sun.web.ui.taglib.html;

import com.meltatra.jato.util.NonSyncStringBuffer;
import com.meltatra.jato.view.View;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.view.html.CCLabel;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * CCLabel tag used to display CCLabel component: the label of the element
 * whose id is the tag's elementId.
 *
 */
public class CCLabelTag extends CCTagBase {

    protected static final String ATTRIB_STYLE_LEVEL = "styleLevel";

    /**
     * Returns the label element, marked with an asterisk when the label
     * shows its field as required. Null arguments fail with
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
        checkChildType(child, CCLabel.class);
        CCLabel label = (CCLabel) child;
        setParent(parent);
        setPageContext(pageContext);
        NonSyncStringBuffer buffer = new NonSyncStringBuffer(256);
        buffer.append("<label");
        // Ties the label to the element whose id is the tag's elementId.
        appendAttribute(buffer, "for", getElementId());
        buffer.append("><span");
        // With the default level this yields the class "LblLev2Txt".
        appendAttribute(buffer, "class", "LblLev" + getStyleLevel() + "Txt");
        buffer.append(">");
        // The required marker is written before the label text.
        if (label.isShowRequired()) {
            buffer.append(getImageHTMLString(
                "/com_sun_web_ui/images/other/required.gif", 14, 7));
        }
        if (label.getValue() != null) {
            // The value is resolved as a bundle key; a null value leaves the span empty.
            buffer.append(getMessage(label.getValue().toString()));
        }
        buffer.append("</span></label>");
        return buffer.toString();
    }

    /**
     * Returns the style level, "1" to "3"; "2" when unset.
     */
    public String getStyleLevel() {
        // An unset level counts as "2".
        return (getValue(ATTRIB_STYLE_LEVEL) != null)
            ? (String) getValue(ATTRIB_STYLE_LEVEL) : "2";
    }

    /**
     * Sets "1", "2" or "3"; other values are traced and ignored.
     */
    public void setStyleLevel(String styleLevel) {
        // Null passes the check and is stored, which clears the level back to the default "2".
        if (styleLevel != null && !styleLevel.equals("1")
            && !styleLevel.equals("2") && !styleLevel.equals("3")) {
            CCDebug.trace1("Invalid parameter: " + styleLevel);
        } else {
            setValue(ATTRIB_STYLE_LEVEL, styleLevel);
        }
    }
}
