package com.sun.web.ui.model;

/**
 * The model of the primary masthead: product image, user/role and server flags, general links,
 * help link values, and the status area (tasks, date, alarms).
 */
public interface CCMastheadModelInterface {

    /** Returns the product name image source, or null for no image. */
    String getSrc();

    /** Sets the product name image source. */
    void setSrc(String src);

    /** Returns the alt text of the product name image. */
    String getAlt();

    /** Sets the alt text of the product name image. */
    void setAlt(String alt);

    /** Returns the border of the product name image. */
    String getBorder();

    /** Sets the border of the product name image. */
    void setBorder(String border);

    /** Returns the height of the product name image. */
    String getHeight();

    /** Sets the height of the product name image. */
    void setHeight(String height);

    /** Returns the width of the product name image. */
    String getWidth();

    /** Sets the width of the product name image. */
    void setWidth(String width);

    /** Returns "true" when the user and role are shown. */
    String getShowUserRole();

    /** Sets whether the user and role are shown ("true" shows them). */
    void setShowUserRole(String showUserRole);

    /** Returns "true" when the server name is shown. */
    String getShowServer();

    /** Sets whether the server name is shown ("true" shows it). */
    void setShowServer(String showServer);

    /** Returns "true" or "false" for showing the last update date, or null until set. */
    String getShowDate();

    /** Sets whether the last update date is shown. */
    void setShowDate(Boolean showDate);

    /** Returns the HREF of the running tasks link, or null for no task row. */
    String getTaskStatusHREF();

    /** Sets the HREF of the running tasks link. */
    void setTaskStatusHREF(String taskStatusHREF);

    /** Returns the number of running tasks. */
    String getNumTasks();

    /** Returns the HREF of the current alarms link. */
    String getCurrentAlarmsHREF();

    /** Sets the HREF of the current alarms link. */
    void setCurrentAlarmsHREF(String currentAlarmsHREF);

    /** Returns the message key of the current alarms label, or null for the default label. */
    String getCurrentAlarmsLabel();

    /** Returns the HREF of the alarm count links. */
    String getAlarmCountHREF();

    /** Sets the HREF of the alarm count links. */
    void setAlarmCountHREF(String alarmCountHREF);

    /** Returns the count of down alarms, or null when not set. */
    String getDownAlarms();

    /** Returns the count of critical alarms, or null when not set. */
    String getCriticalAlarms();

    /** Returns the count of major alarms, or null when not set. */
    String getMajorAlarms();

    /** Returns the count of minor alarms, or null when not set. */
    String getMinorAlarms();

    /** Returns whether the down alarms are shown when the alarms row is drawn. */
    boolean getShowDownAlarms();

    /** Returns whether the critical alarms are shown when the alarms row is drawn. */
    boolean getShowCriticalAlarms();

    /** Returns whether the major alarms are shown when the alarms row is drawn. */
    boolean getShowMajorAlarms();

    /** Returns whether the minor alarms are shown when the alarms row is drawn. */
    boolean getShowMinorAlarms();

    /** Returns the number of general links. */
    int getNumLinks();

    /** Returns the name of the page's HREF child of the link at the index. */
    String getLinkChildViewName(int index);

    /** Returns the message key of the label of the link at the index. */
    String getLinkLabel(int index);

    /** Returns the tooltip of the link at the index. */
    String getLinkTooltip(int index);

    /** Returns the message key of the status bar text of the link at the index. */
    String getLinkStatus(int index);

    /** Returns the help link's anchor, or null for the help tag's default. */
    String getHelpAnchor();

    /** Returns the help link's application name, or null for the default. */
    String getHelpAppName();

    /** Returns the help link's path prefix, or null for the default. */
    String getHelpPathPrefix();

    /** Returns the help link's file name, or null for the default. */
    String getHelpFileName();

    /** Returns the help link's status bar text, or null for the default. */
    String getHelpStatus();

    /** Returns the help link's tooltip, or null for the default. */
    String getHelpTooltip();

    /** Returns the help window's masthead title, or null for the default. */
    String getHelpMastheadTitle();

    /** Returns the help window's title, or null for the default. */
    String getHelpWindowTitle();

    /** Returns the help window's height, or null for the default. */
    String getHelpHeight();

    /** Returns the help window's width, or null for the default. */
    String getHelpWidth();

    /** Returns "true" or "false" for the help window's close button, or null for the default. */
    String getHelpShowCloseButton();

    /** Returns the help window's logo width, or null for the default. */
    String getHelpLogoWidth();

    /** Returns the help window's logo height, or null for the default. */
    String getHelpLogoHeight();
}
