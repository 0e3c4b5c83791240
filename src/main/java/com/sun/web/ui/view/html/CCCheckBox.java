package com.sun.web.ui.view.html;

import com.meltatra.jato.RequestContext;
import com.meltatra.jato.view.BooleanDisplayField;
import com.meltatra.jato.view.RequestHandlingViewBase;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.html.HtmlDisplayField;
import com.sun.web.ui.common.CCManageChild;

/**
 * A check box. It is checked when its value is its true value. A dynamic
 * check box, which the page's script may disable, carries its disabled
 * state and value in hidden fields, so a disabled box keeps its value.
 */
public class CCCheckBox extends HtmlDisplayField
    implements BooleanDisplayField, CCManageChild {

    /**
     * Kept apart from the field's value, so getState can still compare against it after setValue
     * replaces the value.
     */
    private Object trueValue;
    private Object falseValue;
    private Boolean disabled = null;
    private Boolean dynamic = null;
    private String elementId = null;
    private String label = null;
    private String styleLevel = null;
    private String title = null;
    private String titleDisabled = null;

    /**
     * Creates the check box as the named child of its parent.
     *
     * @param parent the view holding the check box
     * @param name the name of the check box
     * @param trueValue the value of the checked box
     * @param falseValue the value of the unchecked box
     * @param checked whether the box starts checked
     */
    public CCCheckBox(View parent, String name, Object trueValue,
        Object falseValue, boolean checked) {
        // The field starts out holding one of the two given values, never a boolean.
        super(parent, name, checked ? trueValue : falseValue);
        this.trueValue = trueValue;
        this.falseValue = falseValue;
    }

    /**
     * Returns true when the value is the true value.
     */
    public boolean getState() {
        // Compares string forms, so a submitted "true" matches a trueValue of Boolean.TRUE; a null
        // trueValue compares as the text "null".
        return getValue() != null
            && getValue().toString().equals(String.valueOf(trueValue));
    }

    /**
     * Returns the value of the checked box.
     */
    public Object getTrueValue() {
        return trueValue;
    }

    /**
     * Takes the disabled state and, for a disabled box, the value from the
     * hidden fields of the submitted dynamic check box.
     */
    public void beginDisplay() {
        // Only a request-handling parent supplies a request context; under any other parent the
        // box keeps its settings as they are.
        RequestContext context = (getParent() instanceof RequestHandlingViewBase)
            ? ((RequestHandlingViewBase) getParent()).getRequestContext() : null;
        // Dynamic must be exactly Boolean.TRUE; null counts as not dynamic, and such a box reads
        // no hidden fields.
        if (!Boolean.TRUE.equals(dynamic) || context == null) {
            return;
        }
        // The parameter is the qualified name with a suffix: a box qualified as X reads
        // XDisabledHiddenField.
        String state = context.getRequest().getParameter(
            getQualifiedName() + "DisabledHiddenField");
        // A missing field keeps the disabled state set before; any text other than "true", in any
        // case, enables the box.
        if (state != null) {
            disabled = Boolean.valueOf(state);
        }
        String checked = context.getRequest().getParameter(
            getQualifiedName() + "ValueDisabledHiddenField");
        // A browser does not submit a disabled box, so its value comes from the hidden field; an
        // enabled box keeps its submitted value.
        if (Boolean.TRUE.equals(disabled) && checked != null) {
            // Maps the hidden text back to one of the two values, so getState agrees with what the
            // page showed.
            setValue(Boolean.valueOf(checked).booleanValue() ? trueValue
                : falseValue);
        }
    }

    /**
     * Returns Boolean.TRUE when the box is disabled, or null when unset.
     */
    public Boolean getDisabled() {
        return disabled;
    }

    /**
     * Sets whether the box is disabled.
     */
    public void setDisabled(Boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Returns Boolean.TRUE when the box is dynamic, or null when unset.
     */
    public Boolean getDynamic() {
        return dynamic;
    }

    /**
     * Sets whether the box is dynamic.
     */
    public void setDynamic(Boolean dynamic) {
        this.dynamic = dynamic;
    }

    /**
     * Returns the id of the box's element, or null.
     */
    public String getElementId() {
        return elementId;
    }

    /**
     * Sets the id of the box's element.
     */
    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    /**
     * Returns the label text or its bundle key, or null.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the label text or its bundle key.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns the style level of the label, "1" to "3", or null.
     */
    public String getStyleLevel() {
        return styleLevel;
    }

    /**
     * Sets the style level of the label, "1" to "3".
     */
    public void setStyleLevel(String styleLevel) {
        this.styleLevel = styleLevel;
    }

    /**
     * Returns the tooltip or its bundle key, or null.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the tooltip or its bundle key.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the tooltip of the disabled box or its bundle key, or null.
     */
    public String getTitleDisabled() {
        return titleDisabled;
    }

    /**
     * Sets the tooltip of the disabled box or its bundle key.
     */
    public void setTitleDisabled(String titleDisabled) {
        this.titleDisabled = titleDisabled;
    }
}
