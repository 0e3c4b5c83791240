/*
 * Renders CCHelpWindowTag links to the console help page and checks where the file path, window
 * title and size come from. For an unregistered application they come from tag attributes, and
 * otherwise from the registration file. The file is taken from the locale's folder, or from en
 * when that folder has none.
 */
package com.sun.web.ui.taglib.help;

import static org.junit.Assert.assertEquals;

import com.sun.web.ui.taglib.TestPage;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

public class CCHelpWindowTagTest {

    @Test
    public void linkTakesAttributesAndFallsBackToEnglishFile() throws Exception {
        // Only an English file exists, so the Italian locale falls back to en.
        TestPage.write("target/test-app/html/en/help.html", "help");
        TestPage page = new TestPage();
        page.request.setPreferredLocales(Arrays.asList(new Locale[] {Locale.ITALY}));
        CCHelpWindowTag tag = new CCHelpWindowTag();
        tag.setAppName("unregistered");
        tag.setHelpFileName("help.html");
        tag.setPathPrefix("/target/test-app/html");
        tag.setAnchor("s1");
        tag.setWindowTitle("My Help");
        tag.setHeight("300");
        tag.setWidth("500");
        // The help file path and its anchor are URL-encoded into one parameter, '/' as %2F and '#'
        // as %23.
        assertEquals("<a href=\"/console/help/Help?helpFile=%2Ftarget%2Ftest-app%2Fhtml%2Fen%2Fhelp.html%23s1"
            + "&amp;windowTitle=My+Help&amp;pageTitle=help.pagetitle\" class=\"HlpPgeLnk\" target=\"helpWindow\""
            + " onclick=\"javascript: var win = window.open('', 'helpWindow', 'height=300,width=500,"
            + "scrollbars,resizable'); win.focus()\">Help</a>", page.render(tag, "Help"));
    }

    @Test
    public void linkTakesRegistrationAndLocalizedFile() throws Exception {
        // The system property set here stays for later tests in this JVM. Width, title, file name
        // and close button come from this registration, while the unregistered height shows as
        // 500.
        TestPage.register("pluginName=test.plugin\nappDir=target/test-app\n"
            + "help.helpFileName=help.html\nhelp.width=400\nhelp.windowTitle=Registered Help\n"
            + "help.showCloseButton=true\n");
        TestPage.write("target/test-app/html/fr/help.html", "aide");
        TestPage page = new TestPage();
        page.request.setPreferredLocales(Arrays.asList(new Locale[] {Locale.FRENCH}));
        CCHelpWindowTag tag = new CCHelpWindowTag();
        tag.setType("field");
        assertEquals("<a href=\"/console/help/Help?helpFile=%2Ftarget%2Ftest-app%2Fhtml%2Ffr%2Fhelp.html"
            + "&amp;windowTitle=Registered+Help&amp;pageTitle=help.pagetitle&amp;showCloseButton=true\""
            + " class=\"HlpFldLnk\" target=\"helpWindow\" onclick=\"javascript: var win = window.open('',"
            + " 'helpWindow', 'height=500,width=400,scrollbars,resizable'); win.focus()\"></a>",
            page.render(tag, null));
    }
}
