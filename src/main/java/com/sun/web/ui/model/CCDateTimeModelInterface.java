package com.sun.web.ui.model;

/**
 * The model of a date/time scheduler: which controls it shows, their labels,
 * and the repeat intervals it offers.
 */
public interface CCDateTimeModelInterface {

    /**
     * Returns the scheduler type: 0 start and end time, repeat interval and
     * repeat limit; 1 start time and repeat interval; 2 start date only;
     * 3 start and end time and repeat interval; 4 start time only.
     */
    int getType();

    /**
     * Returns true when the model says whether to show the required-field
     * message.
     */
    boolean isShowRequiredMsgSet();

    /**
     * Returns whether to show the required-field message.
     */
    boolean getShowRequiredMsg();

    /**
     * Returns the start date label or its bundle key, or null for the
     * default.
     */
    String getStartDateLabel();

    /**
     * Returns the start time label or its bundle key, or null for the
     * default.
     */
    String getStartTimeLabel();

    /**
     * Returns the end time label or its bundle key, or null for the default.
     */
    String getEndTimeLabel();

    /**
     * Returns the repeat intervals, in the order the menu offers them.
     */
    String[] getRepeatIntervals();

    /**
     * Returns the bundle key of the interval's label.
     */
    String getRepeatIntervalPresentation(String repeatInterval);

    /**
     * Returns the unit of the interval: 0 hours, 1 days, 2 weeks, 3 months,
     * 4 two weeks, 5 no repeat.
     */
    int getRepeatIntervalUnit(String repeatInterval);
}
