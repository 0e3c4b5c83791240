/*
 * Exercises CCDateTime on a bare page. Its month handlers read the month and year menus, move one
 * month and forward to the page's display URL. isOneDayScheduled decides whether a day falls on a
 * repeat of the start date within an optional limit. setUp builds a fresh page and response for
 * each test, and submitMenus sets the menus and resets the response so assertShown sees only the
 * latest forward.
 */
package com.sun.web.ui.view.datetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meltatra.jato.RequestContext;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.ViewBeanBase;
import com.sun.web.ui.model.CCDateTimeModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The month moves of CCDateTime's handlers and its schedule rule.
 */
public class CCDateTimeTest {

    private MockHttpServletResponse response;
    private CCDateTime dateTime;

    /**
     * A page holding the scheduler.
     */
    static class Page extends ViewBeanBase {
        Page() {
            super("Page");
            // createChild builds every child as a CCDateTime with its own new model, so dt is the
            // scheduler under test.
            registerChild("dt", CCDateTime.class);
            // The handlers are expected to forward to this URL, which assertShown checks.
            setDefaultDisplayURL("/page.jsp");
        }

        protected View createChild(String name) {
            return new CCDateTime(this, name, new CCDateTimeModel());
        }
    }

    @Before
    public void setUp() {
        Page page = new Page();
        response = new MockHttpServletResponse();
        page.setRequestContext(new RequestContext(
            new MockHttpServletRequest(), response, null));
        dateTime = (CCDateTime) page.getChild("dt");
    }

    private void assertShown(int month, int year) {
        // The menus hold Calendar's zero-based month numbers as strings, so January shows as 0.
        assertEquals("" + month, dateTime.getDisplayFieldValue("monthMenu"));
        assertEquals("" + year, dateTime.getDisplayFieldValue("yearMenu"));
        assertEquals(month, dateTime.getCalendar().get(Calendar.MONTH));
        assertEquals(year, dateTime.getCalendar().get(Calendar.YEAR));
        assertEquals("/page.jsp", response.getForwardedUrl());
    }

    private void submitMenus(String month, String year) {
        dateTime.setDisplayFieldValue("monthMenu", month);
        dateTime.setDisplayFieldValue("yearMenu", year);
        // Clearing the response drops any earlier forward, so the next check sees only the handler
        // just called.
        response.reset();
    }

    @Test
    public void monthButtonsCrossTheYearBoundary() throws Exception {
        // Month 11 is December: increasing must roll over to January 2024, and decreasing from
        // January 2024 must go back to December 2023.
        submitMenus("11", "2023");
        dateTime.handleIncreaseRequest(null);
        assertShown(Calendar.JANUARY, 2024);
        submitMenus("0", "2024");
        dateTime.handleDecreaseRequest(null);
        assertShown(Calendar.DECEMBER, 2023);
    }

    @Test
    public void defaultHrefShowsTheMenusMonthAndYear() throws Exception {
        // 4 is MAY in Calendar's zero-based numbering.
        submitMenus("4", "2031");
        dateTime.handleDefaultHrefRequest(null);
        assertShown(Calendar.MAY, 2031);
    }

    // Schedules from 01/31/2024 with interval i of the model, limit
    // period/unit (null: none); tells whether the day at 23:59 is scheduled.
    private boolean scheduled(int interval, String period, String unit,
        String day) throws Exception {
        dateTime.setDisplayFieldValue("startDate", "01/31/2024");
        // The cases below use interval0 to interval5 as none, hourly, daily, weekly, every two
        // weeks and monthly, and limitUnit0 to limitUnit3 as hours, days, weeks and months.
        dateTime.setDisplayFieldValue("repeatIntervalMenu", "interval" + interval);
        dateTime.setDisplayFieldValue("repeatLimitPeriod", period);
        dateTime.setDisplayFieldValue("repeatLimitUnit", unit);
        // Checking at 23:59 places the time after any occurrence earlier on that day.
        Date time = new SimpleDateFormat("MM/dd/yyyy HH:mm").parse(day + " 23:59");
        return dateTime.isOneDayScheduled(time);
    }

    @Test
    public void repeatsWithinTheLimit() throws Exception {
        // no repeat; no start date
        assertTrue(scheduled(0, null, null, "01/31/2024"));
        assertFalse(scheduled(0, null, null, "02/01/2024"));
        assertFalse(scheduled(0, null, null, "01/30/2024"));
        dateTime.setDisplayFieldValue("startDate", null);
        assertFalse(dateTime.isOneDayScheduled(new Date()));
        // hourly for 30 hours, and without limit years later
        assertTrue(scheduled(1, "30", "limitUnit0", "02/01/2024"));
        assertFalse(scheduled(1, "30", "limitUnit0", "02/02/2024"));
        assertTrue(scheduled(1, "", "limitUnit0", "06/30/2029"));
        // daily for 3 days; blank or bad period is no limit
        assertTrue(scheduled(2, "3", "limitUnit1", "02/02/2024"));
        assertFalse(scheduled(2, "3", "limitUnit1", "02/03/2024"));
        assertTrue(scheduled(2, " ", "limitUnit1", "12/25/2030"));
        assertTrue(scheduled(2, "x", "limitUnit1", "12/25/2030"));
        assertFalse(scheduled(2, null, null, "01/30/2024"));
        // weekly for 2 weeks, every two weeks
        assertTrue(scheduled(3, "2", "limitUnit2", "02/07/2024"));
        assertFalse(scheduled(3, "2", "limitUnit2", "02/08/2024"));
        assertFalse(scheduled(3, "2", "limitUnit2", "02/14/2024"));
        assertTrue(scheduled(4, null, null, "02/14/2024"));
        assertFalse(scheduled(4, null, null, "02/07/2024"));
        // monthly: the 31st falls on the month's last day; for 3 months
        assertTrue(scheduled(5, null, null, "02/29/2024"));
        assertTrue(scheduled(5, null, null, "03/31/2024"));
        assertFalse(scheduled(5, null, null, "03/29/2024"));
        assertTrue(scheduled(5, "3", "limitUnit3", "03/31/2024"));
        assertFalse(scheduled(5, "3", "limitUnit3", "04/30/2024"));
        assertTrue(scheduled(5, null, null, "11/30/2035"));
    }
}
