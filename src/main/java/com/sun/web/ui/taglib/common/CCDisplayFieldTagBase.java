package com.sun.web.ui.taglib.common;

import com.meltatra.jato.util.NonSyncStringBuffer;
import com.meltatra.jato.view.ContainerView;
import com.meltatra.jato.view.DisplayField;
import com.meltatra.jato.view.ViewBean;
import com.meltatra.jato.view.html.HtmlDisplayField;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;

/**
 * Base of the tags that render form fields: the disabled state, the event
 * handler attributes and the hidden fields of dynamic fields.
 */
public abstract class CCDisplayFieldTagBase extends CCTagBase {

    /**
     * Each constant is the key of the attribute in the tag's values; the event names are
     * lower-cased to become HTML attribute names.
     */
    protected static final String ATTRIB_DISABLED = "disabled";
    protected static final String ATTRIB_ONBLUR = "onBlur";
    protected static final String ATTRIB_ONCHANGE = "onChange";
    protected static final String ATTRIB_ONCLICK = "onClick";
    protected static final String ATTRIB_ONFOCUS = "onFocus";
    protected static final String ATTRIB_ONKEYPRESS = "onKeyPress";
    protected static final String ATTRIB_ONMOUSEOUT = "onMouseOut";
    protected static final String ATTRIB_ONMOUSEOVER = "onMouseOver";

    /**
     * This order is the order the event attributes appear in the markup.
     */
    private static final String[] EVENT_ATTRIBUTES = {ATTRIB_ONBLUR,
        ATTRIB_ONCHANGE, ATTRIB_ONCLICK, ATTRIB_ONFOCUS, ATTRIB_ONKEYPRESS,
        ATTRIB_ONMOUSEOUT, ATTRIB_ONMOUSEOVER};

    /**
     * Appends the tab index, the disabled state and the style attributes.
     */
    protected void appendCommonHtmlAttributes(NonSyncStringBuffer buffer) {
        // A null tab index writes no tabindex attribute.
        appendAttribute(buffer, "tabindex", getTabIndex());
        // Only "true" in any case disables the field; null or any other value leaves it enabled.
        if (isTrue(getDisabled())) {
            appendAttribute(buffer, "disabled", "disabled");
        }
        appendStyleAttributes(buffer);
    }

    /**
     * Appends the event handler attributes that are set.
     */
    protected void appendJavaScriptAttributes(NonSyncStringBuffer buffer) {
        for (int i = 0; i < EVENT_ATTRIBUTES.length; i++) {
            // For example, "onKeyPress" is written as onkeypress; unset handlers are left out.
            appendAttribute(buffer, EVENT_ATTRIBUTES[i].toLowerCase(),
                (String) getValue(EVENT_ATTRIBUTES[i]));
        }
    }

    /**
     * Appends the extra HTML of the field.
     */
    protected void appendExtraHtml(HtmlDisplayField field,
        NonSyncStringBuffer buffer) {
        // The extra HTML is appended as given, neither quoted nor escaped, after a space that
        // separates it from the previous attribute.
        if (field.getExtraHtml() != null) {
            buffer.append(" ").append(field.getExtraHtml());
        }
    }

    /**
     * Returns a hidden field named after the field and the suffix, which
     * carries a state of a dynamic field to the next request.
     */
    protected String getHiddenFieldHTMLString(DisplayField field,
        String suffix, String value) throws JspException {
        NonSyncStringBuffer buffer = new NonSyncStringBuffer("<input");
        appendAttribute(buffer, "type", "hidden");
        // For example, qualified name "PageView.field" and suffix "_state" give the name
        // "PageView.field_state".
        appendAttribute(buffer, "name", field.getQualifiedName() + suffix);
        // A null value is written as an empty value, so the field is always present in the
        // submitted form.
        appendAttribute(buffer, "value", (value != null) ? value : "");
        return buffer.append(" />").toString();
    }

    /**
     * Includes the script of dynamic fields in the page.
     */
    protected void includeDynamicJS() throws JspException {
        // The file is written only once per request, so every dynamic field may call this.
        includeJavascriptFile("/com_sun_web_ui/js/dynamic.js");
    }

    /**
     * Returns script that submits the field's form to the page with the
     * container's command child, so that the child's request handler runs.
     */
    protected String getActionURLJavascript(ContainerView container,
        String commandChild) {
        // encodeURL may add the session id when cookies are not used.
        ViewBean viewBean = getParentViewBean();
        String action = ((HttpServletResponse) pageContext.getResponse())
            .encodeURL(viewBean.getModuleURL() + "/"
            + viewBean.getRequestInvocationName());
        // The script uses this.form, so it only works in an event handler of a form element. For
        // example, container "PageView" and child "Refresh" add the query "?PageView.Refresh=" to
        // the action.
        return "this.form.action='" + action + "?"
            + container.getQualifiedName() + "." + commandChild
            + "='; this.form.submit();";
    }

    /**
     * Returns "true" when the field is disabled.
     */
    public String getDisabled() {
        return (String) getValue(ATTRIB_DISABLED);
    }

    /**
     * Sets "true" to disable the field.
     */
    public void setDisabled(String disabled) {
        setValue(ATTRIB_DISABLED, disabled);
    }

    /**
     * Returns the onblur script.
     */
    public String getOnBlur() {
        return (String) getValue(ATTRIB_ONBLUR);
    }

    /**
     * Sets the onblur script.
     */
    public void setOnBlur(String script) {
        setValue(ATTRIB_ONBLUR, script);
    }

    /**
     * Returns the onchange script.
     */
    public String getOnChange() {
        return (String) getValue(ATTRIB_ONCHANGE);
    }

    /**
     * Sets the onchange script.
     */
    public void setOnChange(String script) {
        setValue(ATTRIB_ONCHANGE, script);
    }

    /**
     * Returns the onclick script.
     */
    public String getOnClick() {
        return (String) getValue(ATTRIB_ONCLICK);
    }

    /**
     * Sets the onclick script.
     */
    public void setOnClick(String script) {
        setValue(ATTRIB_ONCLICK, script);
    }

    /**
     * Returns the onfocus script.
     */
    public String getOnFocus() {
        return (String) getValue(ATTRIB_ONFOCUS);
    }

    /**
     * Sets the onfocus script.
     */
    public void setOnFocus(String script) {
        setValue(ATTRIB_ONFOCUS, script);
    }

    /**
     * Returns the onkeypress script.
     */
    public String getOnKeyPress() {
        return (String) getValue(ATTRIB_ONKEYPRESS);
    }

    /**
     * Sets the onkeypress script.
     */
    public void setOnKeyPress(String script) {
        setValue(ATTRIB_ONKEYPRESS, script);
    }

    /**
     * Returns the onmouseout script.
     */
    public String getOnMouseOut() {
        return (String) getValue(ATTRIB_ONMOUSEOUT);
    }

    /**
     * Sets the onmouseout script.
     */
    public void setOnMouseOut(String script) {
        setValue(ATTRIB_ONMOUSEOUT, script);
    }

    /**
     * Returns the onmouseover script.
     */
    public String getOnMouseOver() {
        return (String) getValue(ATTRIB_ONMOUSEOVER);
    }

    /**
     * Sets the onmouseover script.
     */
    public void setOnMouseOver(String script) {
        setValue(ATTRIB_ONMOUSEOVER, script);
    }
}
