package com.sun.web.ui.taglib.html;

import com.meltatra.jato.util.NonSyncStringBuffer;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.html.Option;
import com.meltatra.jato.view.html.SelectableGroup;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.taglib.common.CCDisplayFieldTagBase;
import com.sun.web.ui.view.html.CCOption;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * Base of the tags that render a select element for a SelectableGroup. The
 * subclass writes the element; the option class names come from it.
 */
public abstract class CCSelectTag extends CCDisplayFieldTagBase {

    protected static final String ATTRIB_DYNAMIC = "dynamic";
    protected static final String ATTRIB_TITLE = "title";
    protected static final String ATTRIB_TITLE_DISABLED = "titleDisabled";

    /**
     * The field being rendered.
     */
    protected SelectableGroup field = null;

    /**
     * Clears the field of the previous rendering.
     */
    public void reset() {
        // Drops the field of the previous rendering so a reused tag cannot render it again.
        super.reset();
        field = null;
    }

    /**
     * Checks the arguments, keeps the field and the page on the tag and
     * takes the field's settings. Subclasses build the markup, so this
     * returns null.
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
        checkChildType(child, SelectableGroup.class);
        // Kept on the tag because appendOptions, appendNoneSelectedOption and appendHiddenFields
        // all read it.
        field = (SelectableGroup) child;
        setParent(parent);
        setPageContext(pageContext);
        // Runs after the field is set so subclasses can read it.
        setAttributes();
        // Subclasses call this first and then write the markup themselves.
        return null;
    }

    /**
     * Takes settings of the field; subclasses add their own.
     */
    protected void setAttributes() throws JspException {
    }

    /**
     * Returns the style class of an option.
     */
    protected abstract String getOptionClassName(Option option);

    /**
     * Returns the style class of the option written when none is selected.
     */
    protected abstract String getNoneSelectedOptionClassName();

    /**
     * Appends one option element per option; the labels are bundle keys or
     * markup.
     */
    protected void appendOptions(NonSyncStringBuffer buffer, Option[] options) {
        for (int i = 0; i < options.length; i++) {
            buffer.append("\n<option");
            appendAttribute(buffer, "value", options[i].getValue());
            appendAttribute(buffer, "class", getOptionClassName(options[i]));
            // Selection comes from the field, not from the tag.
            if (field.isSelected(options[i])) {
                appendAttribute(buffer, "selected", "selected");
            }
            // Only a CCOption can be disabled; other options are always enabled.
            if (options[i] instanceof CCOption && ((CCOption) options[i]).isDisabled()) {
                appendAttribute(buffer, "disabled", "disabled");
            }
            // Labels go through getMessage, so they can be bundle keys.
            buffer.append(">").append(getMessage(options[i].getLabel()))
                .append("</option>");
        }
    }

    /**
     * Appends an empty, selected option when no option of the field is
     * selected.
     */
    protected void appendNoneSelectedOption(NonSyncStringBuffer buffer) {
        // This scans all options of the field, not the array given to appendOptions.
        Option[] options = field.getOptions().toOptionArray();
        for (int i = 0; i < options.length; i++) {
            if (field.isSelected(options[i])) {
                // One selected option is enough for nothing to be written.
                return;
            }
        }
        // The empty value means that submitting with no choice sends an empty string.
        buffer.append("\n<option value=\"\" selected=\"selected\"");
        appendAttribute(buffer, "class", getNoneSelectedOptionClassName());
        buffer.append("></option>");
    }

    /**
     * Appends the hidden fields of a dynamic menu: its disabled state and,
     * when a disabled title exists, both titles.
     */
    protected void appendHiddenFields(NonSyncStringBuffer buffer)
        throws JspException {
        // The disabled state is always written; the titles are written only when a disabled title
        // exists.
        buffer.append("\n").append(getHiddenFieldHTMLString(field,
            "DisabledHiddenField", getDisabled()));
        if (getTitleDisabled() != null) {
            // The enabled title is written together with the disabled one so that both are in the
            // page.
            buffer.append("\n").append(getHiddenFieldHTMLString(field,
                "TitleEnabledHiddenField", getMessage(getTitle())));
            buffer.append("\n").append(getHiddenFieldHTMLString(field,
                "TitleDisabledHiddenField", getMessage(getTitleDisabled())));
        }
    }

    /**
     * Returns "true" when the menu is dynamic.
     */
    public String getDynamic() {
        return (String) getValue(ATTRIB_DYNAMIC);
    }

    /**
     * Sets "true" or "false"; other values are traced and ignored.
     */
    public void setDynamic(String dynamic) {
        // The comparison ignores case, so "TRUE" is accepted but stored as given; null is stored
        // and clears the setting.
        if (dynamic != null && !dynamic.toLowerCase().equals("true")
            && !dynamic.toLowerCase().equals("false")) {
            CCDebug.trace1("Invalid parameter: " + dynamic);
        } else {
            setValue(ATTRIB_DYNAMIC, dynamic);
        }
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
     * Returns the tooltip of the disabled menu or its bundle key.
     */
    public String getTitleDisabled() {
        return (String) getValue(ATTRIB_TITLE_DISABLED);
    }

    /**
     * Sets the tooltip of the disabled menu or its bundle key.
     */
    public void setTitleDisabled(String titleDisabled) {
        setValue(ATTRIB_TITLE_DISABLED, titleDisabled);
    }
}
