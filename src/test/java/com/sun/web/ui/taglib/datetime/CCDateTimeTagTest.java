/*
 * Renders a CCDateTime view through CCDateTimeTag on a TestPage and checks the month calendar and
 * scheduling rows it writes. The helper sets the model type, a fixed start date, the repeat
 * interval menu value and the inline alert summary, then adds the view to the page. The tests
 * match exact day links, CSS classes and row labels in the markup.
 */
package com.sun.web.ui.taglib.datetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meltatra.jato.view.html.ComboBox;
import com.sun.web.ui.model.CCDateTimeModel;
import com.sun.web.ui.taglib.TestPage;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.datetime.CCDateTime;

import java.text.SimpleDateFormat;

import org.junit.Test;

public class CCDateTimeTagTest {

    /**
     * Renders a scheduler of the type starting on Wednesday 02/07/2024 with
     * the repeat interval of the index (0 none, 3 weekly).
     */
    private static String render(int type, int interval, String alert) throws Exception {
        TestPage page = new TestPage();
        CCDateTimeModel model = new CCDateTimeModel();
        model.setType(type);
        CCDateTime dateTime = new CCDateTime(page, "DateTime", model);
        // The calendar shown is the month of this date, February 2024.
        dateTime.setStartDate(new SimpleDateFormat("MM/dd/yyyy").parse("02/07/2024"));
        ((ComboBox) dateTime.getChild("repeatIntervalMenu")).setValue("interval" + interval);
        ((CCAlertInline) dateTime.getChild("Alert")).setSummary(alert);
        page.add(dateTime);
        CCDateTimeTag tag = new CCDateTimeTag();
        tag.setName("DateTime");
        return page.render(tag, null);
    }

    /**
     * Builds the expected opening anchor of one calendar day; its onclick copies the MM/dd/yyyy
     * date into the Page.DateTime.startDate field.
     */
    private static String day(String cssClass, String date) {
        return "<a class=\"" + cssClass + "\" href=\"javascript:void(0); \" title=\"Set the start date to "
            + date + "\" onclick=\"elements['Page.DateTime.startDate'].value='" + date + "'; return false;\">";
    }

    private static int count(String html, String part) {
        // A limit of -1 keeps trailing empty pieces, so a match at the very end still counts:
        // "xax" split on "x" gives three pieces, hence a count of 2.
        return html.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void calendarShowsMonthWithNeighbourDaysScheduledDaysAndAlert() throws Exception {
        String html = render(0, 3, "Pick a day");
        assertTrue(html, html.indexOf("Pick a day") < html.indexOf("DatDayHdrTxt"));
        // Five weeks of seven day links, including neighbour days from January and March.
        assertEquals(35, count(html, "<td align=\"right\"><a class="));
        assertTrue(html, html.contains(day("DatOthLnk", "01/31/2024") + "31</a>"));
        assertTrue(html, html.contains(day("DatBldLnk", "02/07/2024") + "7</a>"));
        assertTrue(html, html.contains(day("DatBldLnk", "02/28/2024") + "28</a>"));
        assertTrue(html, html.contains(day("DatLnk", "02/08/2024") + "8</a>"));
        assertTrue(html, html.contains(day("DatOthLnk", "03/01/2024") + "1</a>"));
        // Weekly repeats from 02/07 mark 7, 14, 21 and 28, the four bold days.
        assertEquals(4, count(html, "DatBldLnk"));
        // February has the value 1, so the month options count from zero.
        assertTrue(html, html.contains("<option value=\"1\" class=\"MnuJmpOpt\" selected=\"selected\">February</option>"));
        assertTrue(html, html.contains("this.form.action='/app/main/Page?Page.DateTime.defaultHref='"));
        assertTrue(html, html.contains("name=\"Page.DateTime.decrease\" value=\"Previous\""));
        assertTrue(html.contains("Start Time:") && html.contains("End Time:")
            && html.contains("Repeat Interval:") && html.contains("Repeat Limit:"));
        // With a repeat interval chosen, the repeat limit fields stay editable.
        assertFalse(html, html.contains("readonly"));
    }

    @Test
    public void typesShowTheirRowsAndNoRepeatDisablesTheLimit() throws Exception {
        // With no repeat interval, the limit period is read-only and its unit menu disabled; a
        // null alert summary writes no alert table.
        String html = render(0, 0, null);
        assertTrue(html, html.contains("name=\"Page.DateTime.repeatLimitPeriod\" id=\"Page.DateTime.repeatLimitPeriod\""
            + " value=\"\" size=\"3\" readonly=\"readonly\""));
        assertTrue(html, html.contains("<select name=\"Page.DateTime.repeatLimitUnit\" class=\"MnuStd\" disabled=\"disabled\">"));
        assertFalse(html, html.contains("AlrtTbl"));
        // Types 2, 4 and 3 each show a different subset of the time, interval and limit rows.
        html = render(2, 0, null);
        assertFalse(html, html.contains("Start Time:") || html.contains("Repeat Interval:") || html.contains("End Time:"));
        html = render(4, 0, null);
        assertTrue(html, html.contains("Start Time:"));
        assertFalse(html, html.contains("Repeat Interval:") || html.contains("End Time:"));
        html = render(3, 0, null);
        assertTrue(html, html.contains("End Time:") && html.contains("Repeat Interval:"));
        assertFalse(html, html.contains("Repeat Limit:"));
    }
}
