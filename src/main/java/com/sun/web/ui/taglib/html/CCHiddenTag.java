/*
 * Renders a display field as a hidden input whose value is the field's value as a string.
 * getHTMLStringInternal checks its arguments and stores the field. setAttributes then copies the
 * field's value, plus a CCHiddenField's element id, into the attribute store before the input is
 * written. CCFormTag also uses this tag to write its popup field.
 */
package com.sun.web.ui.taglib.html;

import com.meltatra.jato.util.NonSyncStringBuffer;
import com.meltatra.jato.view.DisplayField;
import com.meltatra.jato.view.View;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.view.html.CCHiddenField;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * CCHiddenTag tag used to display CCHiddenField component.
 *
 */
public class CCHiddenTag extends CCTagBase {
    /**
     * Assigned by getHTMLStringInternal and read by setAttributes; it is cleared by reset.
     */
    private DisplayField field = null;
    protected static final String ATTRIB_DEFAULTVALUE = "defaultValue";
    
    public CCHiddenTag() {
    }
    
    public void reset() {
        super.reset();
        field = null;
    }
    
    /**
     * The arguments are checked in the order parent, pageContext, child; the first null throws
     * IllegalArgumentException, and the child must be a DisplayField.
     */
    protected String getHTMLStringInternal(Tag parent, PageContext pageContext, View child) throws JspException {
        if (parent == null) {
            throw new IllegalArgumentException("parent cannot be null");
        } else if (pageContext == null) {
            throw new IllegalArgumentException("pageContext cannot be null");
        } else if (child == null) {
            throw new IllegalArgumentException("view cannot be null");
        } else {
            checkChildType(child, DisplayField.class);
            field = (DisplayField)child;
            setParent(parent);
            setPageContext(pageContext);
            setAttributes();
            NonSyncStringBuffer outBuffer = new NonSyncStringBuffer(8192);
            outBuffer.append("<input");
            appendAttribute(outBuffer, "type", "hidden");
            appendAttribute(outBuffer, "name", field.getQualifiedName());
            appendAttribute(outBuffer, "id", getElementId());
            // An unset default value is written as an empty value attribute. A null field value
            // leaves any defaultValue given on the tag in place.
            appendAttribute(outBuffer, "value", getDefaultValue() != null ? getDefaultValue() : "");
            outBuffer.append(" />");
            return outBuffer.toString();
        }
    }
    
    protected void setAttributes() {
        if (field.getValue() != null) {
            setDefaultValue(field.getValue().toString());
        }
        if (field instanceof CCHiddenField) {
            CCHiddenField hiddenField = (CCHiddenField)field;
            if (hiddenField.getElementId() != null) {
                setElementId(hiddenField.getElementId());
            }
        }
    }
    
    public String getDefaultValue() {
        return (String)getValue(ATTRIB_DEFAULTVALUE);
    }
    
    public void setDefaultValue(String defaultValue) {
        setValue(ATTRIB_DEFAULTVALUE, defaultValue);
    }
    
}
