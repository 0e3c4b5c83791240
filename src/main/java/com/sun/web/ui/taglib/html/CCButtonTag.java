package com.sun.web.ui.taglib.html;

import com.meltatra.jato.util.NonSyncStringBuffer;
import com.meltatra.jato.view.View;
import com.sun.web.ui.taglib.common.CCDisplayFieldTagBase;
import com.sun.web.ui.view.html.CCButton;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * CCButton tag used to display CCButton component: a submit button whose
 * click invokes the button's request handler.
 *
 */
public class CCButtonTag extends CCDisplayFieldTagBase {

    protected static final String ATTRIB_DEFAULTVALUE = "defaultValue";

    /**
     * Set by each rendering and cleared by reset, so a reused tag never keeps the previous button.
     */
    private CCButton field = null;

    /**
     * Clears the field of the previous rendering.
     */
    public void reset() {
        super.reset();
        field = null;
    }

    /**
     * Returns the submit input of the button. Null arguments fail with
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
        // Checked before the cast below.
        checkChildType(child, CCButton.class);
        field = (CCButton) child;
        setParent(parent);
        setPageContext(pageContext);
        // Must run after the field is set, since it reads the field's value; that value then
        // replaces any defaultValue given on the page.
        setAttributes();
        NonSyncStringBuffer buffer = new NonSyncStringBuffer(1024);
        buffer.append("<input");
        appendAttribute(buffer, "type", "submit");
        appendAttribute(buffer, "name", field.getQualifiedName());
        appendAttribute(buffer, "id", getElementId());
        // The label goes through getMessage, so it can be a bundle key.
        appendAttribute(buffer, "value", getMessage(getDefaultValue()));
        // Only when the page gave no class; the class follows the disabled state. It is set before
        // the common attributes are appended so that they carry it.
        if (getStyleClass() == null) {
            setStyleClass(isTrue(getDisabled()) ? "Btn1Dis" : "Btn1");
        }
        appendCommonHtmlAttributes(buffer);
        appendJavaScriptAttributes(buffer);
        appendExtraHtml(field, buffer);
        buffer.append(" />");
        return buffer.toString();
    }

    /**
     * Takes the button's value as the label, once the field is known.
     */
    protected void setAttributes() {
        // A field without a value leaves the page's defaultValue as the label.
        if (field != null && field.getValue() != null) {
            setDefaultValue(field.getValue().toString());
        }
    }

    /**
     * Returns the label or its bundle key.
     */
    public String getDefaultValue() {
        return (String) getValue(ATTRIB_DEFAULTVALUE);
    }

    /**
     * Sets the label or its bundle key.
     */
    public void setDefaultValue(String defaultValue) {
        setValue(ATTRIB_DEFAULTVALUE, defaultValue);
    }
}
