package com.sun.web.ui.taglib.html;

import com.meltatra.jato.util.NonSyncStringBuffer;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.html.ImageField;
import com.sun.web.ui.taglib.common.CCTagBase;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * CCImage tag used to display an image field: the field's value is the
 * source, else the tag's defaultValue.
 *
 */
public class CCImageTag extends CCTagBase {

    /**
     * Keys of the tag's attribute values.
     */
    protected static final String ATTRIB_ALIGN = "align";
    protected static final String ATTRIB_ALT = "alt";
    protected static final String ATTRIB_BORDER = "border";
    protected static final String ATTRIB_DEFAULTVALUE = "defaultValue";
    protected static final String ATTRIB_HEIGHT = "height";
    protected static final String ATTRIB_TITLE = "title";
    protected static final String ATTRIB_WIDTH = "width";

    /**
     * Returns the image element. Null arguments fail with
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
        checkChildType(child, ImageField.class);
        ImageField field = (ImageField) child;
        setParent(parent);
        setPageContext(pageContext);
        NonSyncStringBuffer buffer = new NonSyncStringBuffer(256);
        buffer.append("<img");
        // The field's value wins; the tag's defaultValue is used only when the field has none.
        appendAttribute(buffer, "src", (field.getValue() != null)
            ? field.getValue().toString() : getDefaultValue());
        // alt is always written, empty when unset, so the image always has alternate text. Only a
        // set value goes through getMessage.
        appendAttribute(buffer, "alt",
            (getAlt() != null) ? getMessage(getAlt()) : "");
        appendAttribute(buffer, "title", getMessage(getTitle()));
        // Border, height, width and align are written as given, with no check; for example, border
        // "0" draws no border.
        appendAttribute(buffer, "border", getBorder());
        appendAttribute(buffer, "height", getHeight());
        appendAttribute(buffer, "width", getWidth());
        appendAttribute(buffer, "align", getAlign());
        // Style attributes come last, after the image's own attributes.
        appendStyleAttributes(buffer);
        buffer.append(" />");
        return buffer.toString();
    }

    /**
     * Returns the alignment.
     */
    public String getAlign() {
        return (String) getValue(ATTRIB_ALIGN);
    }

    /**
     * Sets the alignment.
     */
    public void setAlign(String align) {
        setValue(ATTRIB_ALIGN, align);
    }

    /**
     * Returns the alternate text or its bundle key.
     */
    public String getAlt() {
        return (String) getValue(ATTRIB_ALT);
    }

    /**
     * Sets the alternate text or its bundle key.
     */
    public void setAlt(String alt) {
        setValue(ATTRIB_ALT, alt);
    }

    /**
     * Returns the border width.
     */
    public String getBorder() {
        return (String) getValue(ATTRIB_BORDER);
    }

    /**
     * Sets the border width.
     */
    public void setBorder(String border) {
        setValue(ATTRIB_BORDER, border);
    }

    /**
     * Returns the source used when the field has no value.
     */
    public String getDefaultValue() {
        // Used only when the field's value is null.
        return (String) getValue(ATTRIB_DEFAULTVALUE);
    }

    /**
     * Sets the source used when the field has no value.
     */
    public void setDefaultValue(String defaultValue) {
        setValue(ATTRIB_DEFAULTVALUE, defaultValue);
    }

    /**
     * Returns the height.
     */
    public String getHeight() {
        return (String) getValue(ATTRIB_HEIGHT);
    }

    /**
     * Sets the height.
     */
    public void setHeight(String height) {
        setValue(ATTRIB_HEIGHT, height);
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

    /**
     * Returns the width.
     */
    public String getWidth() {
        return (String) getValue(ATTRIB_WIDTH);
    }

    /**
     * Sets the width.
     */
    public void setWidth(String width) {
        setValue(ATTRIB_WIDTH, width);
    }
}
