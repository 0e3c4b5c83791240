/*
 * Renders a drop-down menu as an HTML select element. It builds on CCSelectTag's rendering and
 * options, and picks CSS class names by menu type. The type is "jump" whenever a command child is
 * set; otherwise it is the type attribute, which defaults to "standard". A jump menu gets an
 * onChange handler that runs the action URL script for its command child.
 */
package com.sun.web.ui.taglib.html;

import com.meltatra.jato.util.NonSyncStringBuffer;
import com.meltatra.jato.view.ContainerView;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.html.HtmlDisplayField;
import com.meltatra.jato.view.html.Option;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCOptionSeparator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * CCDropDownMenu tag used to display CCDropDownMenu component.
 *
 */
public class CCDropDownMenuTag extends CCSelectTag {
    
    protected static final String ATTRIB_COMMAND_CHILD = "commandChild";
    protected static final String ATTRIB_TYPE = "type";  
    
    public CCDropDownMenuTag() {
    }
    /**
     * The parent call runs first and its returned markup is not used; this method then reads the
     * inherited field and the attribute values after that call.
     */
    protected String getHTMLStringInternal(Tag parent, PageContext pageContext, View child) throws JspException {
        super.getHTMLStringInternal(parent, pageContext, child);
        NonSyncStringBuffer outBuffer = new NonSyncStringBuffer(8192);
        NonSyncStringBuffer optionBuffer = new NonSyncStringBuffer();
        outBuffer.append("<select");
        appendAttribute(outBuffer, "name", field.getQualifiedName());
        appendAttribute(outBuffer, "id", getElementId());
        // The class is "MnuStd" only when the type is "standard", and "MnuJmp" otherwise.
        appendAttribute(outBuffer, "class", getType().equals("standard") ? "MnuStd" : "MnuJmp");
        String titleVal = (isTrue(getDisabled()) && getTitleDisabled() != null) ? getMessage(getTitleDisabled()) : getMessage(getTitle());
        appendAttribute(outBuffer, "title", titleVal);
        // With a command child, the onChange value is rebuilt as the existing handler plus ";",
        // then an IE-only guard that cancels choosing a disabled option, then the action URL
        // script. For example, "a()" on IE yields "a();javascript: if
        // (this.options[this.selectedIndex].disabled) return false;" followed by the script.
        if (getCommandChild() != null) {
            NonSyncStringBuffer buff = new NonSyncStringBuffer();
            if (getOnChange() != null) {
                buff.append(getOnChange()).append(";");
            }
            if (isIe()) {
                buff.append("javascript:").append(" if (this.options[this.selectedIndex].disabled)").append(" return false;");
            }
            String actionURLScript = getActionURLJavascript((ContainerView)field.getParent(), getCommandChild());
            if (actionURLScript != null) {
                buff.append(actionURLScript);
            }
            setOnChange(buff.toString());
        }
        appendCommonHtmlAttributes(outBuffer);
        appendJavaScriptAttributes(outBuffer);
        if (field instanceof HtmlDisplayField) {
            appendExtraHtml(field, outBuffer);
        }
        outBuffer.append(">");
        // Options go into a separate buffer first, so the none-selected option can be written
        // ahead of them in the output.
        appendOptions(optionBuffer, field.getOptions().toOptionArray());
        appendNoneSelectedOption(outBuffer);
        outBuffer.append(optionBuffer.toString()).append("</select>");
        if (isTrue(getDynamic())) {
            appendHiddenFields(outBuffer);
            includeDynamicJS();
        }
        return outBuffer.toString();
    }
    
    protected String getOptionGroupClassName() {
        return getType().equals("standard") ? "MnuStdOptGrp" : "MnuJmpOptGrp";
    }
    
    /**
     * Disabled CCOption entries get the "OptDis" class and CCOptionSeparator entries get "OptSep";
     * every other option gets "Opt". Each name carries the "MnuStd" or "MnuJmp" prefix.
     */
    protected String getOptionClassName(Option option) {
        String optionStyle = "";
        optionStyle = getType().equals("standard") ? "MnuStdOpt" : "MnuJmpOpt";
        if (option instanceof CCOption) {
            if (((CCOption)option).isDisabled()) {
                optionStyle = getType().equals("standard") ? "MnuStdOptDis" : "MnuJmpOptDis";
            } else {
                optionStyle = getType().equals("standard") ? "MnuStdOpt" : "MnuJmpOpt";
            }
        } else if (option instanceof CCOptionSeparator) {
            optionStyle = getType().equals("standard") ? "MnuStdOptSep" : "MnuJmpOptSep";
        }
        return optionStyle;
    }
    
    protected String getNoneSelectedOptionClassName() {
        return getType().equals("standard") ? "MnuStdOptSel" : "MnuJmpOptSel";
    }
    
    /**
     * The parent's attributes are set first, so the type and command child read from a
     * CCDropDownMenu are applied after them, and only when they are non-null.
     */
    protected void setAttributes() throws JspException {
        super.setAttributes();
        if (field instanceof CCDropDownMenu) {
            CCDropDownMenu dropdown = (CCDropDownMenu)field;
            if (dropdown.getType() != null) {
                setType(dropdown.getType());
            }
            if (dropdown.getCommandChild() != null) {
                setCommandChild(dropdown.getCommandChild());
            }
        }
    }
    
    public String getCommandChild() {
        return (String)getValue(ATTRIB_COMMAND_CHILD);
    }
    
    public void setCommandChild(String commandchild) {
        setValue(ATTRIB_COMMAND_CHILD, commandchild);
    }
    
    /**
     * A non-null command child forces "jump" even when the type attribute says "standard".
     */
    public String getType() {
        String type = null;
        type = getCommandChild() != null ? "jump" : null;
        if (type == null) {
            type = getValue(ATTRIB_TYPE) != null ? (String) getValue(ATTRIB_TYPE) : "standard";
        }
        return type;
    }
    
    /**
     * Accepts null, "jump" or "standard"; any other value is traced and ignored.
     */
    public void setType(String type) {
        if (type != null && !type.equals("jump") && !type.equals("standard")) {
            CCDebug.trace1("Invalid parameter: " + type);
        } else {
            setValue(ATTRIB_TYPE, type);
        }
    }
    
}
