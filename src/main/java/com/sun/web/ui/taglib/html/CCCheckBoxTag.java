/*
 * Renders a boolean display field as an HTML checkbox input. The input may be followed by a label
 * and, in dynamic mode, by hidden fields plus a script include. getHTMLStringInternal checks its
 * arguments, stores the field, and calls setAttributes to copy the component's settings into the
 * inherited attribute store. It then writes the markup in a fixed order: the input element, the
 * label, then the hidden fields. The private helpers and getElementId read the shared field
 * member, so they only work once getHTMLStringInternal has assigned it.
 */
package com.sun.web.ui.taglib.html;

import com.meltatra.jato.util.NonSyncStringBuffer;
import com.meltatra.jato.view.BooleanDisplayField;
import com.meltatra.jato.view.ContainerView;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.html.HtmlDisplayField;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.common.CCManageChild;
import com.sun.web.ui.taglib.common.CCDisplayFieldTagBase;
import com.sun.web.ui.view.html.CCCheckBox;
import com.sun.web.ui.view.html.CCLabel;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * CCCheckBox tag used to display CCCheckBox component.
 *
 */
public class CCCheckBoxTag extends CCDisplayFieldTagBase {
    
    /**
     * Keys into the inherited attribute store; each getter and setter pair below reads or writes
     * the value under one of these keys.
     */
    protected static final String ATTRIB_DYNAMIC = "dynamic";
    protected static final String ATTRIB_CHECKEDVALUE = "checkedvalue";
    protected static final String ATTRIB_LABEL = "label";
    protected static final String ATTRIB_STYLE_LEVEL = "styleLevel";
    protected static final String ATTRIB_TITLE = "title";
    protected static final String ATTRIB_TITLE_DISABLED = "titleDisabled";
    /**
     * Assigned by getHTMLStringInternal and read by setAttributes, the private helpers and
     * getElementId; it is null before rendering and after reset.
     */
    private BooleanDisplayField field = null;
    protected static final String ATTRIB_UNCHECKEDVALUE = "uncheckedvalue";
    
    public CCCheckBoxTag() {
    }
    
    /**
     * Clearing field means a reused tag instance cannot render against the view from its previous
     * use.
     */
    public void reset() {
        super.reset();
        field = null;
    }
    
    /**
     * The arguments are checked in the order parent, pageContext, child, and the first null throws
     * IllegalArgumentException; the child must also pass checkChildType for BooleanDisplayField
     * before it is cast.
     */
    protected String getHTMLStringInternal(Tag parent, PageContext pageContext, View child) throws JspException {
        if (parent == null) {
            throw new IllegalArgumentException("parent cannot be null");
        } else if (pageContext == null) {
            throw new IllegalArgumentException("pageContext cannot be null");
        } else if (child == null) {
            throw new IllegalArgumentException("view cannot be null");
        } else {
            checkChildType(child, BooleanDisplayField.class);
            field = (BooleanDisplayField)child;
            if (field instanceof CCManageChild) {
                ((CCManageChild)field).beginDisplay();
            }
            setParent(parent);
            setPageContext(pageContext);
            // This must follow the assignment of field, because setAttributes reads it; only
            // non-null component values overwrite the tag's own attribute values.
            setAttributes();
            NonSyncStringBuffer outBuffer = new NonSyncStringBuffer(8192);
            outBuffer.append("<input");
            appendAttribute(outBuffer, "type", "checkbox");
            appendAttribute(outBuffer, "name", field.getQualifiedName());
            appendAttribute(outBuffer, "id", getElementId());
            // When the field has a true value, that value replaced the checkedvalue attribute in
            // setAttributes; otherwise the tag's own attribute is used.
            appendAttribute(outBuffer, "value", getCheckedValue());
            if (field.getState()) {
                appendAttribute(outBuffer, "checked", "checked");
            }
            // The disabled title applies only when disabled is true and titleDisabled is set; for
            // example, with disabled "true" and no titleDisabled, the enabled title is used.
            String titleVal = (isTrue(getDisabled()) && getTitleDisabled() != null) ? getMessage(getTitleDisabled()) : getMessage(getTitle());
            appendAttribute(outBuffer, "title", titleVal);
            // This rewrites onKeyPress before appendJavaScriptAttributes runs, so that call sees
            // the handler with the Enter guard added.
            addAutoSubmitJavascript();
            appendCommonHtmlAttributes(outBuffer);
            appendJavaScriptAttributes(outBuffer);
            if (field instanceof HtmlDisplayField) {
                appendExtraHtml((HtmlDisplayField) field, outBuffer);
            }
            outBuffer.append(" />");
            String labelContent = getLabel();
            // The label is written after the closing " />", so its markup follows the input
            // element rather than sitting inside it.
            if (labelContent != null) {
                appendLabel(outBuffer);
            }
            // Hidden state fields and the dynamic script are added only when the dynamic attribute
            // reads as true.
            if (isTrue(getDynamic())) {
                appendHiddenFields(outBuffer);
                includeDynamicJS();
            }
            return outBuffer.toString();
        }
    }
    
    /**
     * Does nothing when isIe or isNav4 is true. Otherwise it appends a guard that cancels the
     * Enter key (code 13) to any existing handler. For example, an existing "f()" under isNav
     * becomes "javascript: f(); if (event.which == 13) return false"; other browsers test
     * event.keyCode instead.
     */
    private void addAutoSubmitJavascript() {
        if (isIe() || isNav4()) {
            return;
        }
        String key_code = isNav() ? "event.which" : "event.keyCode";
        NonSyncStringBuffer buff = new NonSyncStringBuffer("javascript: ");
        if (getOnKeyPress() != null) {
            buff.append(getOnKeyPress()).append(";");
        }
        buff.append(" if (").append(key_code).append(" == 13) return false");
        setOnKeyPress(buff.toString());
    }

    /**
     * Only CCCheckBox fields get hidden fields. The current state goes in as "true" or "false",
     * and the disabled attribute goes in as a string. The enabled and disabled title pair is added
     * only when titleDisabled is set.
     */
    private void appendHiddenFields(NonSyncStringBuffer outBuffer) throws JspException {
        if (!(field instanceof CCCheckBox))
            return;

        outBuffer.append("\n").append(getHiddenFieldHTMLString(field, "ValueDisabledHiddenField", (new Boolean(field.getState())).toString()));
        outBuffer.append("\n").append(getHiddenFieldHTMLString(field, "DisabledHiddenField", getDisabled()));

        if (getTitleDisabled() == null)   	
            return;

        outBuffer.append("\n").append(getHiddenFieldHTMLString(field, "TitleEnabledHiddenField", getMessage(getTitle())));
        outBuffer.append("\n").append(getHiddenFieldHTMLString(field, "TitleDisabledHiddenField", getMessage(getTitleDisabled())));
    }

    /**
     * Builds a temporary CCLabel named after the field plus ".Label" under the field's parent and
     * renders it with a new CCLabelTag. That tag receives this tag's bundle id, style level and
     * element id, so the label points at the checkbox's id. A null result adds nothing.
     */
    private void appendLabel(NonSyncStringBuffer outBuffer) throws JspException {
        String htmlString = "";
        CCLabel label = new CCLabel((ContainerView)field.getParent(), field.getName() + ".Label", null);
        CCLabelTag tag = new CCLabelTag();
        label.setValue(getLabel());
        tag.setBundleID(getBundleID());
        tag.setStyleLevel(getStyleLevel());
        tag.setElementId(getElementId());
        htmlString = tag.getHTMLString(getParent(), pageContext, label);
        if (htmlString != null) {
            outBuffer.append(htmlString);
        } else {
            outBuffer.append("");
        }
    }
    
    /**
     * Falls back to the field's qualified name when no element id was set, which needs field to be
     * non-null.
     */
    public String getElementId() {
        return super.getElementId() != null ? super.getElementId() : field.getQualifiedName();
    }
    
    /**
     * The checked value is copied for any BooleanDisplayField. The remaining settings are copied
     * only from a CCCheckBox, and each is copied only when non-null.
     */
    protected void setAttributes() {
        if (field.getTrueValue() != null) {
            setCheckedValue(field.getTrueValue().toString());
        }
        if (field instanceof CCCheckBox) {
            CCCheckBox checkbox = (CCCheckBox)field;
            if (checkbox.getDisabled() != null) {
                setDisabled(checkbox.getDisabled().toString());
            }
            if (checkbox.getDynamic() != null) {
                setDynamic(checkbox.getDynamic().toString());
            }
            if (checkbox.getElementId() != null) {
                setElementId(checkbox.getElementId());
            }
            if (checkbox.getLabel() != null) {
                setLabel(checkbox.getLabel());
            }
            if (checkbox.getStyleLevel() != null) {
                setStyleLevel(checkbox.getStyleLevel());
            }
            if (checkbox.getTitle() != null) {
                setTitle(checkbox.getTitle());
            }
            if (checkbox.getTitleDisabled() != null) {
                setTitleDisabled(checkbox.getTitleDisabled());
            }
        }
    }
    
    public String getDynamic() {
        return (String)getValue(ATTRIB_DYNAMIC);
    }
    
    /**
     * Accepts null, or "true" or "false" in any letter case; any other value is traced and
     * ignored, so the previous value stays.
     */
    public void setDynamic(String dynamic) {
        if (dynamic != null && !dynamic.toLowerCase().equals("true") && !dynamic.toLowerCase().equals("false")) {
            CCDebug.trace1("Invalid parameter: " + dynamic);
        } else {
            setValue(ATTRIB_DYNAMIC, dynamic);
        }
    }
    
    public String getLabel() {
        return (String)getValue(ATTRIB_LABEL);
    }
    
    public void setLabel(String label) {
        setValue(ATTRIB_LABEL, label);
    }
    
    public String getCheckedValue() {
        return (String)getValue(ATTRIB_CHECKEDVALUE);
    }
    
    public void setCheckedValue(String checkedvalue) {
        setValue(ATTRIB_CHECKEDVALUE, checkedvalue);
    }
    
    /**
     * Defaults to "2" when no style level is stored.
     */
    public String getStyleLevel() {
        return getValue(ATTRIB_STYLE_LEVEL) != null ? (String) getValue(ATTRIB_STYLE_LEVEL) : "2";
    }
    
    /**
     * Accepts null or exactly "1", "2" or "3"; any other value is traced and ignored.
     */
    public void setStyleLevel(String styleLevel) {
        if (styleLevel != null && !styleLevel.equals("1") && !styleLevel.equals("2") && !styleLevel.equals("3")) {
            CCDebug.trace1("Invalid parameter: " + styleLevel);
        } else {
            setValue(ATTRIB_STYLE_LEVEL, styleLevel);
        }
    }
    
    public String getTitle() {
        return (String)getValue(ATTRIB_TITLE);
    }
    
    public void setTitle(String title) {
        setValue(ATTRIB_TITLE, title);
    }
    
    public String getTitleDisabled() {
        return (String)getValue(ATTRIB_TITLE_DISABLED);
    }
    
    public void setTitleDisabled(String titleDisabled) {
        setValue(ATTRIB_TITLE_DISABLED, titleDisabled);
    }
    
    public String getUnCheckedValue() {
        return (String)getValue(ATTRIB_UNCHECKEDVALUE);
    }
    
    public void setUnCheckedValue(String unCheckedValue) {
        setValue(ATTRIB_UNCHECKEDVALUE, unCheckedValue);
    }
    
}
