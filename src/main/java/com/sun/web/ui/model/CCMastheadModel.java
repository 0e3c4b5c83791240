package com.sun.web.ui.model;

import java.util.ArrayList;

/**
 * The default masthead model: plain values a page sets and the masthead tag reads. Values left
 * null are filled by the tag from its attributes and the application's registration; every alarm
 * severity is shown (a missing count as "0") once any count is set, unless the page hides it.
 */
public class CCMastheadModel implements CCMastheadModelInterface {

    /**
     * Every value is kept as text and is null until set. Null is what tells the masthead tag to
     * fill the value in itself.
     */
    private String src = null;
    private String alt = null;
    private String border = null;
    private String height = null;
    /**
     * Dimensions and border are kept as given, with no check that they are numbers.
     */
    private String width = null;
    private String showUserRole = null;
    private String showServer = null;
    /**
     * Holds "true", "false" or null, and is set only through setShowDate(Boolean).
     */
    private String showDate = null;
    /**
     * ExampleViewBean passes the name of one of its CCHref children here, such as "TaskHref".
     */
    private String taskStatusHREF = null;
    /**
     * Text such as "2", passed on without parsing.
     */
    private String numTasks = null;
    private String currentAlarmsHREF = null;
    private String currentAlarmsLabel = null;
    private String alarmCountHREF = null;
    /**
     * Down, critical, major and minor counts are null until set. Once any count is set, the others
     * show as "0".
     */
    private String downAlarms = null;
    private String criticalAlarms = null;
    private String majorAlarms = null;
    private String minorAlarms = null;
    /**
     * These flags default to true and have no unset state, so a severity is hidden only when a
     * page turns it off.
     */
    private boolean showDownAlarms = true;
    private boolean showCriticalAlarms = true;
    private boolean showMajorAlarms = true;
    private boolean showMinorAlarms = true;
    // One String[] {childViewName, label, tooltip, status} per general link.
    private ArrayList links = new ArrayList();
    /**
     * All help values are null until set, and the tag supplies its own for those left null.
     */
    private String helpAnchor = null;
    private String helpAppName = null;
    private String helpPathPrefix = null;
    private String helpFileName = null;
    private String helpStatus = null;
    private String helpTooltip = null;
    private String helpMastheadTitle = null;
    private String helpWindowTitle = null;
    private String helpHeight = null;
    private String helpWidth = null;
    /**
     * Holds "true" or "false" as text.
     */
    private String helpShowCloseButton = null;
    private String helpLogoWidth = null;
    private String helpLogoHeight = null;

    /** Creates a model with no values set. */
    public CCMastheadModel() {
    }

    /** Returns the product name image source. */
    public String getSrc() { return src; }

    /** Sets the product name image source. */
    public void setSrc(String src) { this.src = src; }

    /** Returns the alt text of the product name image. */
    public String getAlt() { return alt; }

    /** Sets the alt text of the product name image. */
    public void setAlt(String alt) { this.alt = alt; }

    /** Returns the border of the product name image. */
    public String getBorder() { return border; }

    /** Sets the border of the product name image. */
    public void setBorder(String border) { this.border = border; }

    /** Returns the height of the product name image. */
    public String getHeight() { return height; }

    /** Sets the height of the product name image. */
    public void setHeight(String height) { this.height = height; }

    /** Returns the width of the product name image. */
    public String getWidth() { return width; }

    /** Sets the width of the product name image. */
    public void setWidth(String width) { this.width = width; }

    /** Returns "true" when the user and role are shown. */
    public String getShowUserRole() { return showUserRole; }

    /** Sets whether the user and role are shown. */
    public void setShowUserRole(String showUserRole) { this.showUserRole = showUserRole; }

    /** Returns "true" when the server name is shown. */
    public String getShowServer() { return showServer; }

    /** Sets whether the server name is shown. */
    public void setShowServer(String showServer) { this.showServer = showServer; }

    /** Returns "true" or "false" for showing the last update date, or null until set. */
    public String getShowDate() { return showDate; }

    /** Sets whether the last update date is shown; null unsets it. */
    public void setShowDate(Boolean showDate) {
        // Boolean.toString gives "true" or "false". A null argument clears the value back to
        // unset.
        this.showDate = (showDate != null) ? showDate.toString() : null;
    }

    /** Returns the HREF of the running tasks link. */
    public String getTaskStatusHREF() { return taskStatusHREF; }

    /** Sets the HREF of the running tasks link. */
    public void setTaskStatusHREF(String taskStatusHREF) { this.taskStatusHREF = taskStatusHREF; }

    /** Returns the number of running tasks. */
    public String getNumTasks() { return numTasks; }

    /** Sets the number of running tasks. */
    public void setNumTasks(String numTasks) { this.numTasks = numTasks; }

    /** Returns the HREF of the current alarms link. */
    public String getCurrentAlarmsHREF() { return currentAlarmsHREF; }

    /** Sets the HREF of the current alarms link. */
    public void setCurrentAlarmsHREF(String currentAlarmsHREF) {
        // Stored as given. In ExampleViewBean this is the name of a CCHref child.
        this.currentAlarmsHREF = currentAlarmsHREF;
    }

    /** Returns the message key of the current alarms label. */
    public String getCurrentAlarmsLabel() { return currentAlarmsLabel; }

    /** Sets the message key of the current alarms label. */
    public void setCurrentAlarmsLabel(String currentAlarmsLabel) {
        // A message key, not display text.
        this.currentAlarmsLabel = currentAlarmsLabel;
    }

    /** Returns the HREF of the alarm count links. */
    public String getAlarmCountHREF() { return alarmCountHREF; }

    /** Sets the HREF of the alarm count links. */
    public void setAlarmCountHREF(String alarmCountHREF) { this.alarmCountHREF = alarmCountHREF; }

    /** Returns the count of down alarms. */
    public String getDownAlarms() { return downAlarms; }

    /** Sets the count of down alarms. */
    public void setDownAlarms(String downAlarms) { this.downAlarms = downAlarms; }

    /** Returns the count of critical alarms. */
    public String getCriticalAlarms() { return criticalAlarms; }

    /** Sets the count of critical alarms. */
    public void setCriticalAlarms(String criticalAlarms) { this.criticalAlarms = criticalAlarms; }

    /** Returns the count of major alarms. */
    public String getMajorAlarms() { return majorAlarms; }

    /** Sets the count of major alarms. */
    public void setMajorAlarms(String majorAlarms) { this.majorAlarms = majorAlarms; }

    /** Returns the count of minor alarms. */
    public String getMinorAlarms() { return minorAlarms; }

    /** Sets the count of minor alarms. */
    public void setMinorAlarms(String minorAlarms) { this.minorAlarms = minorAlarms; }

    /** Returns whether the down alarms are shown (true by default). */
    public boolean getShowDownAlarms() { return showDownAlarms; }

    /** Sets whether the down alarms are shown. */
    public void setShowDownAlarms(boolean show) { showDownAlarms = show; }

    /** Returns whether the critical alarms are shown (true by default). */
    public boolean getShowCriticalAlarms() { return showCriticalAlarms; }

    /** Sets whether the critical alarms are shown. */
    public void setShowCriticalAlarms(boolean show) { showCriticalAlarms = show; }

    /** Returns whether the major alarms are shown (true by default). */
    public boolean getShowMajorAlarms() { return showMajorAlarms; }

    /** Sets whether the major alarms are shown. */
    public void setShowMajorAlarms(boolean show) { showMajorAlarms = show; }

    /** Returns whether the minor alarms are shown (true by default). */
    public boolean getShowMinorAlarms() { return showMinorAlarms; }

    /** Sets whether the minor alarms are shown. */
    public void setShowMinorAlarms(boolean show) { showMinorAlarms = show; }

    /** Adds a general link drawn by the page's HREF child of the given name. */
    public void addLink(String childViewName, String label, String tooltip, String status) {
        // Links keep the order of addLink calls, and that order is the index the getLink methods
        // take. Duplicates are kept. Any of the four values may be null, as ExampleViewBean passes
        // a null status.
        links.add(new String[] {childViewName, label, tooltip, status});
    }

    /** Returns the number of general links. */
    public int getNumLinks() { return links.size(); }

    /** Returns the HREF child name of the link at the index. */
    public String getLinkChildViewName(int index) { return ((String[]) links.get(index))[0]; }

    /** Returns the label key of the link at the index. */
    public String getLinkLabel(int index) { return ((String[]) links.get(index))[1]; }

    /** Returns the tooltip of the link at the index. */
    public String getLinkTooltip(int index) { return ((String[]) links.get(index))[2]; }

    /** Returns the status key of the link at the index. */
    public String getLinkStatus(int index) { return ((String[]) links.get(index))[3]; }

    /** Returns the help link's anchor. */
    public String getHelpAnchor() { return helpAnchor; }

    /** Sets the help link's anchor. */
    public void setHelpAnchor(String helpAnchor) { this.helpAnchor = helpAnchor; }

    /** Returns the help link's application name. */
    public String getHelpAppName() { return helpAppName; }

    /** Sets the help link's application name. */
    public void setHelpAppName(String helpAppName) { this.helpAppName = helpAppName; }

    /** Returns the help link's path prefix. */
    public String getHelpPathPrefix() { return helpPathPrefix; }

    /** Sets the help link's path prefix. */
    public void setHelpPathPrefix(String helpPathPrefix) { this.helpPathPrefix = helpPathPrefix; }

    /** Returns the help link's file name. */
    public String getHelpFileName() { return helpFileName; }

    /** Sets the help link's file name. */
    public void setHelpFileName(String helpFileName) { this.helpFileName = helpFileName; }

    /** Returns the help link's status bar text. */
    public String getHelpStatus() { return helpStatus; }

    /** Sets the help link's status bar text. */
    public void setHelpStatus(String helpStatus) { this.helpStatus = helpStatus; }

    /** Returns the help link's tooltip. */
    public String getHelpTooltip() { return helpTooltip; }

    /** Sets the help link's tooltip. */
    public void setHelpTooltip(String helpTooltip) { this.helpTooltip = helpTooltip; }

    /** Returns the help window's masthead title. */
    public String getHelpMastheadTitle() { return helpMastheadTitle; }

    /** Sets the help window's masthead title. */
    public void setHelpMastheadTitle(String helpMastheadTitle) {
        // Stored as given.
        this.helpMastheadTitle = helpMastheadTitle;
    }

    /** Returns the help window's title. */
    public String getHelpWindowTitle() { return helpWindowTitle; }

    /** Sets the help window's title. */
    public void setHelpWindowTitle(String helpWindowTitle) {
        this.helpWindowTitle = helpWindowTitle;
    }

    /** Returns the help window's height. */
    public String getHelpHeight() { return helpHeight; }

    /** Sets the help window's height. */
    public void setHelpHeight(String helpHeight) { this.helpHeight = helpHeight; }

    /** Returns the help window's width. */
    public String getHelpWidth() { return helpWidth; }

    /** Sets the help window's width. */
    public void setHelpWidth(String helpWidth) { this.helpWidth = helpWidth; }

    /** Returns the help window's close button flag. */
    public String getHelpShowCloseButton() { return helpShowCloseButton; }

    /** Sets the help window's close button flag ("true" or "false"). */
    public void setHelpShowCloseButton(String helpShowCloseButton) {
        // Stored as given, with no check that it is "true" or "false".
        this.helpShowCloseButton = helpShowCloseButton;
    }

    /** Returns the help window's logo width. */
    public String getHelpLogoWidth() { return helpLogoWidth; }

    /** Sets the help window's logo width. */
    public void setHelpLogoWidth(String helpLogoWidth) { this.helpLogoWidth = helpLogoWidth; }

    /** Returns the help window's logo height. */
    public String getHelpLogoHeight() { return helpLogoHeight; }

    /** Sets the help window's logo height. */
    public void setHelpLogoHeight(String helpLogoHeight) { this.helpLogoHeight = helpLogoHeight; }
}
