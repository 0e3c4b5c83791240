package com.sun.web.ui.model;

/**
 * The model of a date/time scheduler. It offers the repeat intervals none,
 * hourly, daily, weekly, every two weeks and monthly, labelled by keys of the
 * tags bundle.
 */
public class CCDateTimeModel implements CCDateTimeModelInterface {

    /**
     * INTERVALS, PRESENTATIONS and UNITS are parallel. Entry i of each describes the same
     * interval, so all three must keep the same length and order.
     */
    private static final String[] INTERVALS = {
        "none", "hourly", "daily", "weekly", "biweekly", "monthly"};
    private static final String[] PRESENTATIONS = {
        "datetime.repeatNone", "datetime.repeatHourly", "datetime.repeatDaily",
        "datetime.repeatWeekly", "datetime.repeatBiweekly",
        "datetime.repeatMonthly"};
    /**
     * The units follow their own numbering, not the menu order. "none" gives 5, "biweekly" gives 4
     * and "monthly" gives 3.
     */
    private static final int[] UNITS = {5, 0, 1, 2, 4, 3};

    private int type = 0;
    /**
     * Null means never set, which isShowRequiredMsgSet tells apart from false.
     */
    private Boolean showRequiredMsg = null;
    private String startDateLabel = null;
    private String startTimeLabel = null;
    private String endTimeLabel = null;

    /**
     * Returns the scheduler type, 0 unless set.
     */
    public int getType() {
        return type;
    }

    /**
     * Sets the scheduler type, 0 to 4 (see CCDateTimeModelInterface.getType).
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns true once setShowRequiredMsg has been called.
     */
    public boolean isShowRequiredMsgSet() {
        return showRequiredMsg != null;
    }

    /**
     * Returns whether to show the required-field message.
     */
    public boolean getShowRequiredMsg() {
        return Boolean.TRUE.equals(showRequiredMsg);
    }

    /**
     * Sets whether to show the required-field message.
     */
    public void setShowRequiredMsg(boolean showRequiredMsg) {
        this.showRequiredMsg = Boolean.valueOf(showRequiredMsg);
    }

    /**
     * Returns the start date label or its bundle key, or null.
     */
    public String getStartDateLabel() {
        return startDateLabel;
    }

    /**
     * Sets the start date label or its bundle key.
     */
    public void setStartDateLabel(String startDateLabel) {
        this.startDateLabel = startDateLabel;
    }

    /**
     * Returns the start time label or its bundle key, or null.
     */
    public String getStartTimeLabel() {
        return startTimeLabel;
    }

    /**
     * Sets the start time label or its bundle key.
     */
    public void setStartTimeLabel(String startTimeLabel) {
        this.startTimeLabel = startTimeLabel;
    }

    /**
     * Returns the end time label or its bundle key, or null.
     */
    public String getEndTimeLabel() {
        return endTimeLabel;
    }

    /**
     * Sets the end time label or its bundle key.
     */
    public void setEndTimeLabel(String endTimeLabel) {
        this.endTimeLabel = endTimeLabel;
    }

    /**
     * Returns none, hourly, daily, weekly, biweekly and monthly.
     */
    public String[] getRepeatIntervals() {
        // A copy, so callers cannot change the shared array.
        return (String[]) INTERVALS.clone();
    }

    /**
     * Returns the tags bundle key of the interval's label; an unknown
     * interval counts as none.
     */
    public String getRepeatIntervalPresentation(String repeatInterval) {
        return PRESENTATIONS[indexOf(repeatInterval)];
    }

    /**
     * Returns the unit of the interval: 0 hourly, 1 daily, 2 weekly,
     * 3 monthly, 4 biweekly, 5 none (also for an unknown interval).
     */
    public int getRepeatIntervalUnit(String repeatInterval) {
        return UNITS[indexOf(repeatInterval)];
    }

    private static int indexOf(String repeatInterval) {
        // Searches down to index 1 and stops at 0 without comparing. A null or unknown interval
        // therefore maps to "none", and "weekly" maps to 3. Calling equals on the array element
        // keeps a null argument from throwing.
        int i = INTERVALS.length - 1;
        while (i > 0 && !INTERVALS[i].equals(repeatInterval)) {
            i--;
        }
        return i;
    }
}
