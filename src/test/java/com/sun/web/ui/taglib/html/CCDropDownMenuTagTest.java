/*
 * Renders a CCDropDownMenu through CCDropDownMenuTag twice: once as a plain menu with no value,
 * and once as a jump menu that submits the form when the selection changes.
 */
package com.sun.web.ui.taglib.html;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meltatra.jato.view.html.Option;
import com.meltatra.jato.view.html.OptionList;
import com.sun.web.ui.taglib.TestPage;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCOptionSeparator;

import org.junit.Test;

public class CCDropDownMenuTagTest {

    /**
     * Adds the menu as the page child Menu, with a plain option, a disabled option, a separator
     * and one more option.
     */
    private static CCDropDownMenu menu(TestPage page, Object value) {
        CCDropDownMenu menu = (CCDropDownMenu) page.add(new CCDropDownMenu(page, "Menu", value));
        menu.setOptions(new OptionList(new Option[] {new Option("One", "1"),
            new CCOption("Two", "2", true), new CCOptionSeparator(), new CCOption("Three", "3")}));
        return menu;
    }

    @Test
    public void menuMarksDisabledAndSeparatorOptionsAndNoneSelected() throws Exception {
        TestPage page = new TestPage();
        // A null value puts a blank option first, selected, with the class MnuStdOptSel.
        menu(page, null);
        CCDropDownMenuTag tag = new CCDropDownMenuTag();
        tag.setName("Menu");
        String html = page.render(tag, null);
        assertTrue(html, html.startsWith("<select name=\"Page.Menu\" class=\"MnuStd\">"
            + "\n<option value=\"\" selected=\"selected\" class=\"MnuStdOptSel\"></option>"
            + "\n<option value=\"1\" class=\"MnuStdOpt\">One</option>"
            + "\n<option value=\"2\" class=\"MnuStdOptDis\" disabled=\"disabled\">Two</option>"
            + "\n<option value=\"\" class=\"MnuStdOptSep\">"));
        assertTrue(html, html.endsWith("<option value=\"3\" class=\"MnuStdOpt\">Three</option></select>"));
        assertFalse(html, html.contains("onchange"));
    }

    @Test
    public void jumpMenuSubmitsItsCommandChild() throws Exception {
        TestPage page = new TestPage();
        // Setting a command child switches the classes to MnuJmp and adds an onchange that posts
        // to the page with Page.MenuHref; the tag's own onChange script runs first.
        menu(page, "3").setCommandChild("MenuHref");
        CCDropDownMenuTag tag = new CCDropDownMenuTag();
        tag.setName("Menu");
        tag.setOnChange("check()");
        String html = page.render(tag, null);
        assertTrue(html, html.startsWith("<select name=\"Page.Menu\" class=\"MnuJmp\" onchange=\"check();"
            + "this.form.action='/app/main/Page?Page.MenuHref='; this.form.submit();\">"));
        // Value 3 selects Three, marked by the selected attribute and not by a separate selected
        // class.
        assertTrue(html, html.contains("<option value=\"3\" class=\"MnuJmpOpt\" selected=\"selected\">Three</option>"));
        assertFalse(html, html.contains("MnuJmpOptSel"));
    }
}
