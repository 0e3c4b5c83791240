/*
 * Stand-in for the view framework's base of HTML display fields: a named
 * child of a view holding one value and extra HTML for its element.
 */
package com.meltatra.jato.view.html;

import com.meltatra.jato.view.DisplayField;
import com.meltatra.jato.view.View;

/**
 * A display field rendered as an HTML element.
 */
public abstract class HtmlDisplayField implements DisplayField {

    private View parent;
    private String name;
    private Object value;
    private String extraHtml;

    /**
     * Creates the field as the named child of its parent.
     */
    protected HtmlDisplayField(View parent, String name, Object value) {
        this.parent = parent;
        this.name = name;
        this.value = value;
    }

    /**
     * Returns the name of the field.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the parent view.
     */
    public View getParent() {
        return parent;
    }

    /**
     * Returns the parent's qualified name and the field name, joined by a
     * dot.
     */
    public String getQualifiedName() {
        return (parent == null) ? name : parent.getQualifiedName() + "." + name;
    }

    /**
     * Returns the value.
     */
    public Object getValue() {
        return value;
    }

    /**
     * Sets the value.
     */
    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Returns the HTML added to the field's element, or null.
     */
    public String getExtraHtml() {
        return extraHtml;
    }

    /**
     * Sets the HTML added to the field's element.
     */
    public void setExtraHtml(String extraHtml) {
        this.extraHtml = extraHtml;
    }
}
