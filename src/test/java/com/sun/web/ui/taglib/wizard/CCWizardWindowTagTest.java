/*
 * Renders a CCWizardWindow's button through CCWizardWindowTag nested in a CCFormTag and checks the
 * onclick that opens the wizard popup. The render helper masks the page-session value so the
 * expected URL can be written literally. A model with set values is compared against an empty one
 * to show the default window height.
 */
package com.sun.web.ui.taglib.wizard;

import static org.junit.Assert.assertTrue;

import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.taglib.TestPage;
import com.sun.web.ui.taglib.html.CCFormTag;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import org.junit.Test;

public class CCWizardWindowTagTest {

    private static String render(CCWizardWindowModel model) throws Exception {
        TestPage page = new TestPage();
        page.add(new CCWizardWindow(page, model, "Wizard", "Start"));
        CCFormTag form = new CCFormTag();
        form.setName("Form");
        form.setPageContext(page.pageContext);
        form.setParent(page.header);
        CCWizardWindowTag tag = new CCWizardWindowTag();
        tag.setName("Wizard");
        tag.setPageContext(page.pageContext);
        // The form tag is the wizard tag's parent, and its name Form is expected in the URL as
        // wizBtnForm.
        tag.setParent(form);
        tag.doStartTag();
        tag.doEndTag();
        // The page-session string depends on page state, so it is replaced with SESSION before
        // matching.
        return page.output().replace("&amp;jato.pageSession=" + page.getPageSessionAttributeString(false),
            "&amp;jato.pageSession=SESSION");
    }

    @Test
    public void buttonOpensWizardWithModelParametersFormAndPageSession() throws Exception {
        CCWizardWindowModel model = new CCWizardWindowModel();
        model.setValue("wizName", "Setup wizard");
        // The height 300 appears both as a URL parameter and in the window features; an empty
        // model gives 400 instead, as the second render checks.
        model.setValue("wizWinHeight", new Integer(300));
        model.setExtraRequestParameters("step=2");
        String html = render(model);
        assertTrue(html, html.contains("<input type=\"submit\" name=\"Page.Wizard\" value=\"Start\""));
        assertTrue(html, html.contains(" onclick=\"javascript: var win = window.open("
            + "'/app/wizard/WizardWindow?&amp;WizardWindow.wizBtnForm=Form"
            + "&amp;WizardWindow.wizName=Setup+wizard&amp;WizardWindow.wizWinHeight=300&amp;step=2"
            + "&amp;WizardWindow.cmdField=&amp;jato.pageSession=SESSION', 'wizardWindow_"));
        assertTrue(html, html.contains("'height=300,width=600,scrollbars=no,resizable'); win.focus(); return false;\""));

        html = render(new CCWizardWindowModel());
        assertTrue(html, html.contains("'height=400,width=600,scrollbars=no,resizable')"));
    }
}
