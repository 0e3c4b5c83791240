/*
 * Renders CCCheckBox views through CCCheckBoxTag. The tests cover the plain checked state with its
 * title and label, the disabled dynamic form with its hidden state fields and script, and repeated
 * use of one tag handler.
 */
package com.sun.web.ui.taglib.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.web.ui.taglib.TestPage;
import com.sun.web.ui.view.html.CCCheckBox;

import org.junit.Test;

public class CCCheckBoxTagTest {

    @Test
    public void checkBoxShowsStateTitleLabelAndBlocksEnter() throws Exception {
        TestPage page = new TestPage();
        // Created with yes, no and true, the box renders value yes and checked.
        CCCheckBox box = (CCCheckBox) page.add(new CCCheckBox(page, "Check", "yes", "no", true));
        box.setTitle("Check me");
        box.setLabel("Notify");
        CCCheckBoxTag tag = new CCCheckBoxTag();
        tag.setName("Check");
        String html = page.render(tag, null);
        assertTrue(html, html.startsWith("<input type=\"checkbox\" name=\"Page.Check\" id=\"Page.Check\""
            + " value=\"yes\" checked=\"checked\" title=\"Check me\""));
        // Pressing Enter (key code 13) in the box is kept from submitting the form.
        assertTrue(html, html.contains(" onkeypress=\"javascript:  if (event.keyCode == 13) return false\""));
        assertTrue(html, html.contains("<label for=\"Page.Check\"><span class=\"LblLev2Txt\">Notify</span></label>"));
        // A box that is neither disabled nor dynamic writes no hidden fields.
        assertFalse(html, html.contains("hidden"));
    }

    @Test
    public void disabledDynamicBoxUsesDisabledTitleAndHiddenFields() throws Exception {
        TestPage page = new TestPage();
        page.request.addHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1)");
        CCCheckBox box = (CCCheckBox) page.add(new CCCheckBox(page, "Check", "true", "false", false));
        box.setTitle("Enabled title");
        box.setTitleDisabled("Disabled title");
        box.setDisabled(Boolean.TRUE);
        box.setDynamic(Boolean.TRUE);
        CCCheckBoxTag tag = new CCCheckBoxTag();
        tag.setName("Check");
        String html = page.render(tag, null);
        // The disabled title replaces the enabled one.
        assertTrue(html, html.contains("title=\"Disabled title\" disabled=\"disabled\""));
        // A disabled box gets no Enter handler, and the false last argument leaves it unchecked.
        assertFalse(html, html.contains("checked=") || html.contains("onkeypress"));
        // A dynamic box carries its value, disabled flag and both titles in hidden fields named
        // after the box.
        assertTrue(html, html.contains("name=\"Page.CheckValueDisabledHiddenField\" value=\"false\""));
        assertTrue(html, html.contains("name=\"Page.CheckDisabledHiddenField\" value=\"true\""));
        assertTrue(html, html.contains("name=\"Page.CheckTitleEnabledHiddenField\" value=\"Enabled title\""));
        assertTrue(html, html.contains("name=\"Page.CheckTitleDisabledHiddenField\" value=\"Disabled title\""));
        // The script path starts at /com_sun_web_ui, not at the page's /app context.
        assertTrue(html, html.contains("src=\"/com_sun_web_ui/js/dynamic.js\""));
    }

    @Test
    public void reusedHandlerWritesTheSameMarkupForEachRequest() throws Exception {
        // One handler serves both pages, since a JSP container may reuse pooled tag instances;
        // equal output shows no state carried over between requests.
        CCCheckBoxTag tag = new CCCheckBoxTag();
        tag.setName("Check");
        String[] html = new String[2];
        for (int i = 0; i < html.length; i++) {
            TestPage page = new TestPage();
            page.add(new CCCheckBox(page, "Check", "yes", "no", true));
            html[i] = page.render(tag, null);
        }
        assertEquals(html[0], html[1]);
    }
}
