package com.sun.web.ui.taglib.html;

import com.meltatra.jato.util.NonSyncStringBuffer;
import com.meltatra.jato.view.DisplayField;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.html.HtmlDisplayField;
import com.sun.web.ui.taglib.common.CCDisplayFieldTagBase;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * CCTextField tag used to display a text field component.
 *
 */
public class CCTextFieldTag extends CCDisplayFieldTagBase {

    protected static final String ATTRIB_AUTOSUBMIT = "autoSubmit";
    protected static final String ATTRIB_READONLY = "readOnly";
    protected static final String ATTRIB_SIZE = "size";

    /**
     * Returns the text input of the field. With autoSubmit "false", Enter in
     * the field does not submit the form. Null arguments fail with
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
        // Any DisplayField is accepted; extra HTML is only written for an HtmlDisplayField.
        checkChildType(child, DisplayField.class);
        DisplayField field = (DisplayField) child;
        setParent(parent);
        setPageContext(pageContext);
        NonSyncStringBuffer buffer = new NonSyncStringBuffer(1024);
        buffer.append("<input");
        appendAttribute(buffer, "type", "text");
        appendAttribute(buffer, "name", field.getQualifiedName());
        appendAttribute(buffer, "id", getElementId());
        appendAttribute(buffer, "value",
            (field.getValue() != null) ? field.getValue().toString() : "");
        appendAttribute(buffer, "size", getSize());
        // Only a true readOnly writes the attribute; unset or anything else leaves the field
        // editable.
        if (isTrue(getReadOnly())) {
            appendAttribute(buffer, "readonly", "readonly");
        }
        if (getStyleClass() == null) {
            // Only when the page gave no class; the class follows the disabled state.
            setStyleClass(isTrue(getDisabled()) ? "TxtFldDis" : "TxtFld");
        }
        // Only an explicit value that is not true blocks Enter; an unset autoSubmit leaves Enter
        // submitting the form.
        if (getAutoSubmit() != null && !isTrue(getAutoSubmit())) {
            // Key code 13 is Enter. This replaces any onKeyPress given on the page, and it is set
            // before the JavaScript attributes are appended so that it is written.
            setOnKeyPress("javascript: if (event.keyCode == 13) return false");
        }
        appendCommonHtmlAttributes(buffer);
        appendJavaScriptAttributes(buffer);
        if (field instanceof HtmlDisplayField) {
            appendExtraHtml((HtmlDisplayField) field, buffer);
        }
        buffer.append(" />");
        return buffer.toString();
    }

    /**
     * Returns "false" when Enter must not submit the form.
     */
    public String getAutoSubmit() {
        return (String) getValue(ATTRIB_AUTOSUBMIT);
    }

    /**
     * Sets "false" when Enter must not submit the form.
     */
    public void setAutoSubmit(String autoSubmit) {
        setValue(ATTRIB_AUTOSUBMIT, autoSubmit);
    }

    /**
     * Returns "true" when the field cannot be edited.
     */
    public String getReadOnly() {
        return (String) getValue(ATTRIB_READONLY);
    }

    /**
     * Sets "true" when the field cannot be edited.
     */
    public void setReadOnly(String readOnly) {
        setValue(ATTRIB_READONLY, readOnly);
    }

    /**
     * Returns the width in characters.
     */
    public String getSize() {
        return (String) getValue(ATTRIB_SIZE);
    }

    /**
     * Sets the width in characters.
     */
    public void setSize(String size) {
        setValue(ATTRIB_SIZE, size);
    }
}
