/*
 * Renders CCFormTag and CCHiddenTag on a TestPage. The form posts to the page URL and ends with
 * hidden fields for the default command and the serialized page session, which a new page can read
 * back. A popup header adds a popup field, and without a request context the tag throws.
 */
package com.sun.web.ui.taglib.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.web.ui.taglib.TestPage;
import com.sun.web.ui.view.html.CCForm;
import com.sun.web.ui.view.html.CCHiddenField;

import javax.servlet.jsp.JspException;

import org.junit.Test;

public class CCFormTagTest {

    @Test
    public void formPostsToItsPageWithDefaultCommandAndPageSession() throws Exception {
        TestPage page = new TestPage();
        page.add(new CCForm(page, "Form"));
        page.setPageSessionAttribute("key", "kept");
        CCFormTag tag = new CCFormTag();
        tag.setName("Form");
        tag.setDefaultCommandChild("/Submit");
        String html = page.render(tag, null);
        assertTrue(html, html.contains("<form name=\"Form\" method=\"post\" action=\"/app/main/Page\" >"));
        assertFalse(html, html.contains("com_sun_web_ui_popup"));
        // This string is compared with what the form wrote and is then read back on a fresh page.
        String session = page.getPageSessionAttributeString(false);
        assertTrue(html, html.endsWith("\n<input type=\"hidden\" name=\"jato.defaultCommand\" value=\"/Submit\"/>"
            + "\n<input type=\"hidden\" name=\"jato.pageSession\" value=\"" + session + "\"/>\n</form>"));
        TestPage next = new TestPage();
        // Round trip: the new page restores the attribute from that string alone.
        next.setPageSessionAttributeString(session);
        assertEquals("kept", next.getPageSessionAttribute("key"));
    }

    @Test
    public void popupHeaderAddsPopupFieldAndDirectAccessFails() throws Exception {
        TestPage page = new TestPage();
        page.add(new CCForm(page, "Form"));
        page.header.setIsPopup("true");
        CCFormTag tag = new CCFormTag();
        tag.setName("Form");
        tag.setMethod("get");
        String html = page.render(tag, null);
        assertTrue(html, html.contains(" method=\"get\""));
        assertTrue(html, html.contains("<input type=\"hidden\" name=\"Page.Form.com_sun_web_ui_popup\" value=\"true\" />"));
        // Without a default command child, no jato.defaultCommand field is written.
        assertFalse(html, html.contains("jato.defaultCommand"));

        // With no request context on the page, doStartTag throws JspException.
        page.setRequestContext(null);
        try {
            tag.doStartTag();
            fail("a page not reached through the controller must fail");
        } catch (JspException expected) {
        }
    }

    @Test
    public void hiddenFieldCarriesValueOrEmpty() throws Exception {
        TestPage page = new TestPage();
        CCHiddenField field = (CCHiddenField) page.add(new CCHiddenField(page, "Hidden", "42"));
        // Once an element id is set, the id attribute follows the name.
        field.setElementId("hid");
        page.add(new CCHiddenField(page, "Empty", null));
        CCHiddenTag tag = new CCHiddenTag();
        tag.setName("Hidden");
        assertEquals("<input type=\"hidden\" name=\"Page.Hidden\" id=\"hid\" value=\"42\" />",
            page.render(tag, null));
        tag = new CCHiddenTag();
        tag.setName("Empty");
        // render returns everything the page has written, so the second field is checked at the
        // end of the output; its null value writes an empty value attribute.
        assertTrue(page.render(tag, null).endsWith("<input type=\"hidden\" name=\"Page.Empty\" value=\"\" />"));
    }
}
