package com.sun.web.ui.view.wizard;

import com.meltatra.jato.view.View;
import com.meltatra.jato.view.ViewBean;
import com.sun.web.ui.model.CCWizardWindowModelInterface;
import com.sun.web.ui.view.html.CCButton;

/**
 * A button that opens a wizard in a popup window; its model holds the
 * values passed to the wizard.
 */
public class CCWizardWindow extends CCButton {

    private CCWizardWindowModelInterface model;

    /**
     * Creates the button as the named child of its parent.
     *
     * @param parent the view holding the button
     * @param model the values passed to the wizard
     * @param name the name of the button
     * @param value the label or its bundle key
     */
    public CCWizardWindow(View parent, CCWizardWindowModelInterface model,
        String name, Object value) {
        super(parent, name, value);
        // Kept apart from the button's value, which stays the label.
        this.model = model;
    }

    /**
     * Returns the values passed to the wizard.
     */
    public CCWizardWindowModelInterface getModel() {
        return model;
    }

    /**
     * Returns the view bean of the page the button belongs to, or null.
     */
    public ViewBean getParentViewBean() {
        View view = getParent();
        // Walks up through the parents until it reaches a view bean, or past the top view, whose
        // parent is null.
        while (view != null && !(view instanceof ViewBean)) {
            view = view.getParent();
        }
        // Null when no ancestor is a view bean; casting null does not throw.
        return (ViewBean) view;
    }
}
