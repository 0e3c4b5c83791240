/*
 * Checks the version link and version banner tags on a TestPage. The first test registers
 * application properties and writes the version file the link points to, then compares the whole
 * anchor, whose popup width matches help.width. The second renders the banner under several names,
 * so that EventPage's display hooks for those names decline it, replace it or complete the
 * request.
 */
package com.sun.web.ui.taglib.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.meltatra.jato.CompleteRequestException;
import com.meltatra.jato.view.ViewBeanBase;
import com.meltatra.jato.view.event.DisplayEvent;
import com.sun.web.ui.taglib.TestPage;

import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;

public class CCVersionTagsTest {

    /**
     * A page that declines, replaces or completes the display of its
     * children Declined, Replaced and Completed.
     */
    public static class EventPage extends TestPage {
        /**
         * The hook names follow begin or end, the child's name and Display, so each hook applies
         * only to the banner rendered under that name; returning false here leaves the banner
         * empty.
         */
        public boolean beginDeclinedDisplay(DisplayEvent event) {
            return false;
        }

        /**
         * The returned string takes the place of the banner's whole markup.
         */
        public String endReplacedDisplay(DisplayEvent event, String html) {
            return "<p>replaced</p>";
        }

        /**
         * Throwing here makes the tag end the page: doEndTag returns SKIP_PAGE and the
         * completed-request attribute is set on the request.
         */
        public boolean beginCompletedDisplay(DisplayEvent event) {
            throw new CompleteRequestException();
        }
    }

    @Test
    public void versionLinkCarriesRegisteredFileLogoAndName() throws Exception {
        // These properties feed the link: productNameSrc comes from masthead.versionLogo, its
        // height from versionLogoHeight, its width from logoWidth, and the window title from name.
        TestPage.register("pluginName=test.plugin\nappDir=target/test-app\nname=Test App\n"
            + "help.versionFileName=version.html\nhelp.width=400\n"
            + "masthead.logo=/app/product.png\nmasthead.versionLogo=/app/version.png\n"
            + "masthead.versionLogoHeight=40\nmasthead.logoWidth=200\n");
        // Writes the file whose URL-encoded path the link is expected to carry in versionFile.
        TestPage.write("target/test-app/html/en/version.html", "1.0");
        TestPage page = new TestPage();
        CCVersionWindowTag tag = new CCVersionWindowTag();
        tag.setTabIndex("3");
        String html = page.render(tag, null);
        assertTrue(html, html.startsWith("<a href=\"/console/version/Version?"
            + "&amp;versionFile=%2Ftarget%2Ftest-app%2Fhtml%2Fen%2Fversion.html"
            + "&amp;productNameSrc=/app/version.png&amp;productNameHeight=40&amp;productNameWidth=200"
            + "&amp;windowTitle=Version+-+Test+App\" class=\"MstLnk\" target=\"versionWindow\""));
        assertTrue(html, html.endsWith("'height=500,width=400,scrollbars,resizable'); win.focus()\""
            + " tabindex=\"3\">Version</a>"));
    }

    @Test
    public void bannerDrawsLogoUnlessItsViewDeclinesOrReplacesIt() throws Exception {
        assertTrue(banner(new TestPage(), "Banner").contains(
            "<img src=\"/app/product.png\" alt=\"\" border=\"0\" height=\"40\" width=\"200\" />"));
        assertEquals("", banner(new EventPage(), "Declined"));
        assertEquals("<p>replaced</p>", banner(new EventPage(), "Replaced"));

        EventPage page = new EventPage();
        CCVersionBannerTag tag = new CCVersionBannerTag();
        tag.setName("Completed");
        // The tag is driven by hand instead of through render, because this case needs doEndTag's
        // return value rather than markup.
        tag.setPageContext(page.pageContext);
        tag.setParent(page.header);
        assertEquals(Tag.SKIP_PAGE, tag.doEndTag());
        assertNotNull(page.request.getAttribute(
            ViewBeanBase.DISPLAY_EVENT_COMPLETED_REQUEST_ATTRIBUTE_NAME));
    }

    private static String banner(TestPage page, String name) throws Exception {
        CCVersionBannerTag tag = new CCVersionBannerTag();
        tag.setName(name);
        tag.setProductNameSrc("/app/product.png");
        tag.setProductNameHeight("40");
        tag.setProductNameWidth("200");
        return page.render(tag, null);
    }
}
