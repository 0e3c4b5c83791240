package com.sun.web.ui.view.datetime;

import com.meltatra.jato.model.ModelControlException;
import com.meltatra.jato.view.RequestHandlingViewBase;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.event.DisplayEvent;
import com.meltatra.jato.view.event.JspDisplayEvent;
import com.meltatra.jato.view.event.RequestInvocationEvent;
import com.meltatra.jato.view.html.ComboBox;
import com.meltatra.jato.view.html.OptionList;
import com.meltatra.jato.view.html.TextField;
import com.sun.web.ui.common.CCI18N;
import com.sun.web.ui.model.CCDateTimeModelInterface;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCHref;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.servlet.ServletException;

/**
 * The date/time scheduler: a calendar of one month with month and year
 * menus and buttons that move the month, a start date field, start and end
 * time menus, and a repeat interval and limit. The displayed month is the
 * one of the month and year menus, so it comes back with every submission.
 */
public class CCDateTime extends RequestHandlingViewBase {

    /**
     * Each of these is registered as a ComboBox; createChild turns any name it does not handle
     * itself into a menu.
     */
    private static final String[] MENUS = {"monthMenu", "yearMenu",
        "repeatIntervalMenu", "startHour", "startMinute", "endHour",
        "endMinute", "repeatLimitUnit"};

    // Calendar field and amount of one repeat step, by interval unit 0 to 4.
    private static final int[] STEP_FIELDS = {Calendar.HOUR_OF_DAY,
        Calendar.DATE, Calendar.DATE, Calendar.MONTH, Calendar.DATE};
    /**
     * The units are hour, day, week (7 days), month and 14 days; unit 5 has no step and means the
     * start date only.
     */
    private static final int[] STEP_AMOUNTS = {1, 1, 7, 1, 14};
    // The longest a step of each unit can last, in hours.
    private static final long[] MAX_STEP_HOURS = {1, 25, 175, 775, 350};
    // Calendar field of the limit units "limitUnit0" to "limitUnit3".
    private static final int[] LIMIT_FIELDS = {Calendar.HOUR_OF_DAY,
        Calendar.DATE, Calendar.WEEK_OF_YEAR, Calendar.MONTH};
    /**
     * One hour in milliseconds. The maxima allow 25 hours a day so that a day with a daylight
     * saving change still fits: 175 is 7×25, 775 is 31×25 and 350 is 14×25.
     */
    private static final long HOUR = 3600000L;

    private CCDateTimeModelInterface model = null;
    /**
     * Holds the displayed month; readMenuValues and showMonth change it in place.
     */
    private Calendar calendar = Calendar.getInstance();
    private String dateFormatPattern = null;
    private DateFormat dateFormat = null;

    /**
     * Creates the scheduler as the named child of its parent.
     *
     * @param parent the view holding the scheduler
     * @param name the name of the scheduler
     * @param model the model; with null nothing is displayed
     */
    public CCDateTime(View parent, String name,
        CCDateTimeModelInterface model) {
        super(parent, name);
        this.model = model;
        dateFormatPattern = "MM/dd/yyyy";
        // The parsed date is at 00:00, which isOneDayScheduled relies on.
        dateFormat = new SimpleDateFormat(dateFormatPattern);
        for (int i = 0; i < MENUS.length; i++) {
            registerChild(MENUS[i], ComboBox.class);
        }
        registerChild("startDate", TextField.class);
        registerChild("repeatLimitPeriod", TextField.class);
        registerChild("decrease", CCButton.class);
        registerChild("increase", CCButton.class);
        registerChild("Alert", CCAlertInline.class);
        registerChild("defaultHref", CCHref.class);
    }

    /**
     * Creates the registered child of the given name.
     */
    protected View createChild(String name) {
        if (name.equals("startDate") || name.equals("repeatLimitPeriod")) {
            return new TextField(this, name, null);
        } else if (name.equals("decrease")) {
            return new CCButton(this, name, "datetime.previousMonth");
        } else if (name.equals("increase")) {
            return new CCButton(this, name, "datetime.nextMonth");
        } else if (name.equals("Alert")) {
            return new CCAlertInline(this, name);
        } else if (name.equals("defaultHref")) {
            return new CCHref(this, name, null);
        }
        // Any name not matched above becomes a menu.
        ComboBox menu = new ComboBox(this, name, null);
        if (name.equals("repeatIntervalMenu")) {
            // "interval0" selects index 0 of the model's repeat intervals; see isOneDayScheduled.
            menu.setValue("interval0");
        } else if (name.endsWith("Hour") || name.endsWith("Minute")) {
            // "--" first: the tag's script skips the first option.
            int count = name.endsWith("Hour") ? 24 : 60;
            // One entry more than the count for "--": 25 for hours, 61 for minutes.
            String[] values = new String[count + 1];
            values[0] = "--";
            for (int i = 0; i < count; i++) {
                // Two digits, so 7 becomes "07".
                values[i + 1] = (i < 10) ? "0" + i : "" + i;
            }
            menu.setOptions(new OptionList(values, values));
            menu.setValue("--");
        }
        return menu;
    }

    /**
     * Returns the model, or null.
     */
    public CCDateTimeModelInterface getModel() {
        return model;
    }

    /**
     * Returns the calendar of the displayed month.
     */
    public Calendar getCalendar() {
        return calendar;
    }

    /**
     * Returns the format of the start date field.
     */
    public DateFormat getDateFormat() {
        return dateFormat;
    }

    /**
     * Returns the pattern of the start date format, "MM/dd/yyyy".
     */
    public String getDateFormatPattern() {
        return dateFormatPattern;
    }

    /**
     * Puts the date into the start date field and displays its month.
     */
    public void setStartDate(Date date) {
        // Also moves the displayed month to the date's month.
        setDisplayFieldValue("startDate", dateFormat.format(date));
        calendar.setTime(date);
        setMenuValues();
    }

    /**
     * Fills the month menu (in the tags locale) and the year menu, and sets
     * the calendar to the menus' month and year, or the menus to the
     * calendar's when they have none yet.
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        super.beginDisplay(event);
        // Submitted menus are read first so that they win; setMenuValues then fills menus that
        // were empty from the calendar.
        readMenuValues();
        setMenuValues();
        Locale locale = (event instanceof JspDisplayEvent)
            ? CCI18N.getTagsLocale(
                ((JspDisplayEvent) event).getPageContext().getRequest())
            : Locale.getDefault();
        // getMonths returns 13 entries (the last is empty for the Gregorian calendar), so only the
        // first 12 are used.
        String[] names = new DateFormatSymbols(locale).getMonths();
        String[] labels = new String[12];
        String[] values = new String[12];
        for (int i = 0; i < 12; i++) {
            labels[i] = names[i];
            // Values 0 to 11 match Calendar.MONTH, which readMenuValues passes straight to
            // calendar.set.
            values[i] = String.valueOf(i);
        }
        ((ComboBox) getChild("monthMenu")).setOptions(
            new OptionList(labels, values));
        // Five years before to five after the current one, and the displayed one.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        int year = calendar.get(Calendar.YEAR);
        // The range widens to take in the displayed year so that the year menu can show it. With
        // the displayed year eight years back, the menu runs from that year to five years after
        // the current one, 14 entries.
        int first = Math.min(thisYear - 5, year);
        String[] years = new String[Math.max(thisYear + 5, year) - first + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(first + i);
        }
        ((ComboBox) getChild("yearMenu")).setOptions(
            new OptionList(years, years));
    }

    /**
     * Returns true when an occurrence of the schedule falls on the day of
     * the given time: the start date field's date (from 00:00), repeated by
     * the repeat interval menu's interval for as long as the repeat limit
     * (period and unit; blank or not a number is no limit) lasts.
     * Without a parsable start date nothing is scheduled.
     *
     * @param day a time on the day, no earlier in the day than the
     *        occurrences (the tag passes 23:59)
     */
    public boolean isOneDayScheduled(Date day) {
        String text = (String) getDisplayFieldValue("startDate");
        // Without a start date, nothing is scheduled.
        if (text == null) {
            return false;
        }
        // Clones are used so that the displayed month's calendar is not moved, while its time zone
        // is kept.
        Calendar start = (Calendar) calendar.clone();
        try {
            start.setTime(dateFormat.parse(text.trim()));
        } catch (ParseException e) {
            return false;
        }
        // The limit is counted from the start; null means no limit.
        Calendar end = getLimitEnd(start);
        String interval = (String) getDisplayFieldValue("repeatIntervalMenu");
        // "interval3" selects index 3 of the model's intervals. A value without a number after
        // "interval" throws NumberFormatException.
        int unit = model.getRepeatIntervalUnit(model.getRepeatIntervals()[
            Integer.parseInt(interval.substring("interval".length()))]);
        Calendar target = (Calendar) calendar.clone();
        // Days are compared by year and day of year in the calendar's time zone.
        target.setTime(day);
        // Skip the steps that surely end before the day.
        long k = (unit == 5) ? 0 : Math.max(0, (day.getTime()
            - start.getTimeInMillis() - 24 * HOUR) / (MAX_STEP_HOURS[unit] * HOUR));
        // This ends because occurrences only grow until one passes the day or reaches the limit.
        for (;; k++) {
            Calendar occurrence = (Calendar) start.clone();
            if (unit != 5) {
                occurrence.add(STEP_FIELDS[unit], (int) (STEP_AMOUNTS[unit] * k));
            }
            // The limit end is exclusive: an occurrence exactly at the end does not count. This
            // check comes before the day match so that such an occurrence never counts.
            if (occurrence.getTime().after(day)
                || (end != null && !occurrence.before(end))) {
                return false;
            }
            // Any time on the same date matches, not only the same instant.
            if (occurrence.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                && occurrence.get(Calendar.DAY_OF_YEAR)
                    == target.get(Calendar.DAY_OF_YEAR)) {
                return true;
            }
            // Unit 5 has only the start itself, so one miss ends the search.
            if (unit == 5) {
                return false;
            }
        }
    }

    /**
     * Displays the month before the menus' month.
     */
    public void handleDecreaseRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        showMonth(-1);
    }

    /**
     * Displays the month after the menus' month.
     */
    public void handleIncreaseRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        showMonth(1);
    }

    /**
     * Displays the month and year chosen in the menus.
     */
    public void handleDefaultHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        showMonth(0);
    }

    private void showMonth(int months) throws ServletException, IOException {
        readMenuValues();
        // Calendar.add carries across years: one month back from January gives December of the
        // year before.
        calendar.add(Calendar.MONTH, months);
        setMenuValues();
        // Renders the page again with the moved menus.
        getParentViewBean().forwardTo(getRequestContext());
    }

    // Sets the calendar to the 1st of the menus' month when both have values.
    private void readMenuValues() {
        Object month = getDisplayFieldValue("monthMenu");
        Object year = getDisplayFieldValue("yearMenu");
        if (month != null && year != null) {
            // Day 1 exists in every month, so the date never rolls into the next month; the time
            // of day stays as it was.
            calendar.set(Integer.parseInt(year.toString()),
                Integer.parseInt(month.toString()), 1);
        }
    }

    private void setMenuValues() {
        setDisplayFieldValue("monthMenu",
            String.valueOf(calendar.get(Calendar.MONTH)));
        setDisplayFieldValue("yearMenu",
            String.valueOf(calendar.get(Calendar.YEAR)));
    }

    // The end of the repeat limit counted from the start, or null.
    private Calendar getLimitEnd(Calendar start) {
        String period = (String) getDisplayFieldValue("repeatLimitPeriod");
        String unit = (String) getDisplayFieldValue("repeatLimitUnit");
        if (period == null || unit == null || !unit.startsWith("limitUnit")) {
            return null;
        }
        try {
            Calendar end = (Calendar) start.clone();
            // Nine is the length of "limitUnit", so "limitUnit3" picks MONTH, and period "3" gives
            // an end three months after the start. A blank or non-numeric period counts as no
            // limit.
            end.add(LIMIT_FIELDS[Integer.parseInt(unit.substring(9))],
                Integer.parseInt(period.trim()));
            return end;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
