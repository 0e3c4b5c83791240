/*
 * Renders CCPrimaryMasthead through CCPrimaryMastheadTag and checks what appears. With a
 * registration, that includes the logo, the console, version, log-out and help links, the user and
 * server names, and task and alarm counts linked to page children; without one, the counts are
 * unlinked. A third test calls the console and version link handlers directly and reads where the
 * response was sent.
 */
package com.sun.web.ui.taglib.masthead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meltatra.jato.view.event.RequestInvocationEvent;
import com.sun.management.services.authentication.UserRolePrincipal;
import com.sun.web.ui.model.CCMastheadModel;
import com.sun.web.ui.taglib.TestPage;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;

import java.net.InetAddress;

import org.junit.Test;

public class CCPrimaryMastheadTagTest {

    /**
     * Creates the masthead over the model, adds it to the page as Masthead and renders it with no
     * body.
     */
    private static String render(TestPage page, CCMastheadModel model,
        CCPrimaryMastheadTag tag) throws Exception {
        CCPrimaryMasthead masthead = new CCPrimaryMasthead(page, model, "Masthead");
        page.add(masthead);
        tag.setName("Masthead");
        return page.render(tag, null);
    }

    @Test
    public void mastheadShowsRegisteredImageLinksUserServerAndStatus() throws Exception {
        // Turns on the logo with its alt text, and the user role and server name display.
        TestPage.register("pluginName=test.plugin\nappDir=target/test-app\n"
            + "masthead.logo=/app/product.png\nmasthead.logoAltText=Product\n"
            + "masthead.showUserRole=true\nmasthead.showServer=true\n");
        TestPage page = new TestPage();
        page.request.setUserPrincipal(new UserRolePrincipal("ann", "admin"));
        // These children are the targets the links below point to, passed as Page.<name> request
        // parameters.
        page.add(new CCHref(page, "General", null));
        page.add(new CCHref(page, "Tasks", null));
        page.add(new CCHref(page, "Alarms", null));
        CCMastheadModel model = new CCMastheadModel();
        model.addLink("General", "General Link", "General tooltip", null);
        model.setNumTasks("2");
        // Two running tasks and one down alarm; the alarm links carry the severity as the
        // parameter value.
        model.setDownAlarms("1");
        CCPrimaryMastheadTag tag = new CCPrimaryMastheadTag();
        tag.setShowDate("true");
        tag.setTaskStatusHREF("Tasks");
        tag.setAlarmCountHREF("Alarms");
        String html = render(page, model, tag);
        // Fragments that must each occur somewhere in the output; the server name is read from the
        // local host, so it matches on any machine.
        String[] parts = {
            "<img src=\"/app/product.png\" alt=\"Product\" />",
            "?Page.Masthead.ConsoleHREF=&amp;jato.pageSession=",
            "target=\"_top\">Console</a>",
            "<a href=\"/console/version/Version?",
            "?Page.General=&amp;jato.pageSession=",
            "title=\"General tooltip\" class=\"MstLnk\"",
            ">General Link</a>",
            "?Page.Masthead.LogOutHREF=&amp;jato.pageSession=",
            "onclick=\"javascript: return confirm(&quot;Do you want to log out?&quot;);\"",
            ">Log Out</a>",
            "<a href=\"/console/help/Help",
            ">Help</a>",
            "<span class=\"MstTxt\">admin (ann)</span>",
            "<span class=\"MstTxt\">" + InetAddress.getLocalHost().getHostName() + "</span>",
            "?Page.Tasks=&amp;jato.pageSession=",
            "Tasks Running:&nbsp;2</a>",
            "Last Update:",
            "?Page.Alarms=down&amp;jato.pageSession=",
            "?Page.Alarms=minor&amp;jato.pageSession=",
            "alt=\"Skip to the status area\"",
            "alt=\"Skip the masthead\""};
        for (int i = 0; i < parts.length; i++) {
            assertTrue(parts[i], html.contains(parts[i]));
        }
    }

    @Test
    public void unregisteredMastheadWithoutSignInShowsUnlinkedCounts() throws Exception {
        // Clears the registration an earlier test may have set in this JVM, so no registration
        // applies.
        System.clearProperty("com.sun.web.console.appbase");
        TestPage page = new TestPage();
        CCMastheadModel model = new CCMastheadModel();
        model.setCriticalAlarms("3");
        model.setShowDownAlarms(false);
        model.setShowMajorAlarms(false);
        // Only the critical count of 3 is left to show.
        model.setShowMinorAlarms(false);
        String html = render(page, model, new CCPrimaryMastheadTag());
        assertTrue(html, html.contains("<span class=\"MstAlmCrtTxt\">&nbsp;3&nbsp;&nbsp;&nbsp;</span>"));
        assertTrue(html, html.contains("<div class=\"MstDivTtl\">&nbsp;</div>"));
        // Without showDate, a signed-in principal or shown down alarms, the date, the down alarm
        // text and the user line are all absent.
        assertFalse(html, html.contains("Last Update") || html.contains("MstAlmDwnTxt")
            || html.contains("User:"));
    }

    @Test
    public void consoleLinkRedirectsAndVersionLinkRedisplaysPage() throws Exception {
        TestPage page = new TestPage();
        CCPrimaryMasthead masthead = new CCPrimaryMasthead(page, null, "Masthead");
        // The event is built with a null first argument and the page's request context; the
        // console handler redirects the response to /console.
        masthead.handleConsoleHREFRequest(new RequestInvocationEvent(null, page.getRequestContext()));
        assertEquals("/console", page.response.getRedirectedUrl());
        // A fresh page gives a response with no redirect left over from the previous call.
        page = new TestPage();
        masthead = new CCPrimaryMasthead(page, null, "Masthead");
        masthead.handleVersionHREFRequest(new RequestInvocationEvent(null, page.getRequestContext()));
        // The version handler forwards to the page's default display URL, which TestPage sets to
        // /Page.jsp.
        assertEquals("/Page.jsp", page.response.getForwardedUrl());
    }
}
