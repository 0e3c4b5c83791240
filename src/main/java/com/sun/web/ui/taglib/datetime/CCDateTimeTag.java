/*
 * Renders a date and time scheduler as one HTML table. It holds a month grid with month and year
 * navigation, a start date text field, and, depending on the model's type, start and end time
 * menus, a repeat interval menu and repeat limit controls. getHTMLStringInternal drives the whole
 * render. It copies model settings into tag attributes, starts display of the view, moves the
 * view's Calendar to the selected month and year, then hands each child view to its own tag and
 * joins the returned strings. The helpers read instance fields set during that call (dateTime,
 * model, startDateText, hourCombo, minuteCombo, limitPeriodText), so they work only inside it and
 * in its order; reset clears those fields. Each calendar cell carries inline JavaScript that
 * writes its date, in the view's date format, into the start date field.
 */
package com.sun.web.ui.taglib.datetime;

import com.meltatra.jato.model.ModelControlException;
import com.meltatra.jato.util.HtmlUtil;
import com.meltatra.jato.util.NonSyncStringBuffer;
import com.meltatra.jato.view.ContainerView;
import com.meltatra.jato.view.DisplayField;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.event.JspDisplayEvent;
import com.meltatra.jato.view.html.ComboBox;
import com.meltatra.jato.view.html.Option;
import com.meltatra.jato.view.html.OptionList;
import com.meltatra.jato.view.html.SelectableGroup;
import com.meltatra.jato.view.html.TextField;
import com.sun.web.ui.common.CCBodyContentImpl;
import com.sun.web.ui.common.CCDebug;
import com.sun.web.ui.common.CCI18N;
import com.sun.web.ui.common.CCImage;
import com.sun.web.ui.common.CCJspWriterImpl;
import com.sun.web.ui.model.CCDateTimeModelInterface;
import com.sun.web.ui.taglib.alert.CCAlertInlineTag;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.taglib.help.CCHelpInlineTag;
import com.sun.web.ui.taglib.html.CCButtonTag;
import com.sun.web.ui.taglib.html.CCDropDownMenuTag;
import com.sun.web.ui.taglib.html.CCLabelTag;
import com.sun.web.ui.taglib.html.CCTextFieldTag;
import com.sun.web.ui.taglib.skip.CCSkipTag;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.datetime.CCDateTime;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCLabel;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.Tag;

/**
 * The <code>CCDateTime</code> custom tag component displays a calendar for
 * scheduling events for dates and times. Various scheduling options are
 * also provided, allowing the user to set repeating events, and to set
 * limitations on repeating events.
 */
public class CCDateTimeTag extends CCTagBase {
    
    // attribute keys
    protected static final String ATTRIB_SHOWREQUIREDMSG = "showRequiredMsg";
    /**
     * Keys under which the label overrides are stored with setValue. setAttributes fills them from
     * the model, and the layout code reads them back through the getters.
     */
    protected static final String ATTRIB_STARTDATELABEL  = "startDateLabel";
    protected static final String ATTRIB_STARTTIMELABEL  = "startTimeLabel";
    protected static final String ATTRIB_ENDTIMELABEL    = "endTimeLabel";
    
    // properties used to generate HTML for the repeat limit unit dropdown list
    public static final String STR_HOURS = "datetime.unitHours";
    /**
     * These are message keys, not display text: addItemsToRepeatLimitUnitCombo puts them into the
     * repeat limit unit menu as option labels, and that menu is rendered with the tags bundle ID.
     */
    public static final String STR_DAYS = "datetime.unitDays";
    public static final String STR_WEEKS = "datetime.unitWeeks";
    public static final String STR_MONTHS = "datetime.unitMonths";
    
    /**
     * Locale of the tag, fetched once per render in getHTMLStringInternal and cleared by reset.
     */
    private Locale locale;
    /**
     * Static, so it is shared by every instance. EMPTY_ROW_HTML reads it when the class
     * initializes, so only the value it holds at that moment reaches that row.
     */
    private static int rowsGap = 5;
    /**
     * Spacer size between the start date label cell and its field cell, used by
     * layoutStartDateRow.
     */
    private int colsGap = 10;
    
    // used for the readability of the html generator code.
    private static final String TALL_BLANK_ROW =
        "<tr>\n" +
        "<td height=\"60\"></td>\n" +
        "</tr>\n";
    /**
     * One full-width row of four columns holding only a spacer image, used to separate scheduler
     * rows. It depends on rowsGap being declared above it, because static fields initialize in
     * textual order.
     */
    private static final String EMPTY_ROW_HTML =
        "<tr><td colspan=\"4\">" +
        getImageHTMLString(
            "/com_sun_web_ui/images/other/dot.gif", rowsGap,1) +
            "</td></tr>\n";
    /**
     * START_ROW_HTML, a label, MID_ROW_HTML, a value and END_ROW_HTML together form one
     * four-column scheduler row: a blank cell, the label span, a blank cell and the value cell.
     */
    private static final String START_ROW_HTML =
        "<tr>\n" +
        "<td>&nbsp;</td>\n" +
        "<td><span class=\"DatLblTxt\">";
    private static final String MID_ROW_HTML =
        "</span></td>\n" +
        "<td>&nbsp;</td>\n" +
        "<td>\n";
    private static final String END_ROW_HTML =
        "</td>\n" +
        "</tr>\n";
    
    /**
     * The view being rendered, set at the start of getHTMLStringInternal.
     * createSchedulerControlsHtml and makeHintText read it from here rather than taking it as a
     * parameter.
     */
    private CCDateTime dateTime = null;
    /**
     * Start date text field child. layoutStartDateRow labels it through this field, so it must be
     * set before that call.
     */
    private View startDateText = null;
    /**
     * Hour menu from the latest createTimeHtml call. The end time is built after the start time,
     * so when an end time exists this points at the end-hour menu by the time
     * createSchedulerControlsHtml labels the end time row.
     */
    private View hourCombo = null;
    /**
     * Minute menu from the latest createTimeHtml call; its qualified name is written into the hour
     * menu's onchange script.
     */
    private View minuteCombo = null;
    /**
     * Repeat limit period field, set only for model type 0. createSchedulerControlsHtml uses it to
     * label the repeat limit row, which appears only in that case.
     */
    private View limitPeriodText = null;
    
    /**
     * Model of dateTime. Every helper that reads repeat intervals or label settings needs it
     * non-null, which getHTMLStringInternal checks before calling them.
     */
    CCDateTimeModelInterface model = null;
    
    /**
     * Returns the <code>String</code> representation of the JSP tag.
     *
     * @param parent Parent tag instance.
     * @param pageContext Page context instance.
     * @param view The JATO View instance.
     *
     * @return The HTML representation of the tag.
     *
     * @throws JspException when a JSP error occurs.
     */
    protected String getHTMLStringInternal(Tag parent,
        PageContext pageContext, View view) throws JspException {
        
        // All three arguments are required; a null one fails at once with IllegalArgumentException
        // instead of later inside a child tag.
        if (parent == null) {
            throw new IllegalArgumentException("parent cannot be null");
        }
        if (pageContext == null) {
            throw new IllegalArgumentException("pageContext cannot be null");
        }
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        
        // Confirms the view is a CCDateTime before the cast below.
        checkChildType(view, CCDateTime.class);
        
        dateTime = (CCDateTime)view;
        model = dateTime.getModel();
        
        // Without a model there is nothing to render, so the method logs and returns null instead
        // of HTML.
        if (model == null) {
            CCDebug.trace1("Model is null.");
            return null;
        }
        
        // Set the parent and pageContext instance variables
        setParent(parent);
        // The parent and page context are stored before setAttributes and the helpers run, because
        // getLabel, makeHintText and createCalendarHtml render through getParent() and pageContext
        // rather than through parameters.
        setPageContext(pageContext);
        
        // Set dateTime tag attributes according to the model settings.
        setAttributes();
        
        try {
            // Display begins before any child is read. A ModelControlException is rethrown as a
            // JspException that carries only its message.
            dateTime.beginDisplay(new JspDisplayEvent(this, pageContext));
        } catch (ModelControlException e) {
            throw new JspException(e.getMessage());
        }
        
        // The type picks the sections. Type 0 gets start time, end time, repeat interval and
        // repeat limit; type 3 gets the same without the limit; type 4 gets only a start time;
        // type 2 gets no time or repeat parts. Any other value gets a start time and a repeat
        // interval, with no end time or limit.
        int type = model.getType();
        boolean hasEndTime = (type == 0 || type == 3);
        boolean hasLimit = (type == 0);
        
        // The month and year menus decide which month the grid shows. They and the start date
        // field are type-checked below, before any cast.
        View monthCombo = dateTime.getChild("monthMenu");
        View yearCombo = dateTime.getChild("yearMenu");
        
        startDateText = dateTime.getChild("startDate");
        
        checkChildType(monthCombo, ComboBox.class);
        checkChildType(yearCombo, ComboBox.class);
        checkChildType(startDateText, TextField.class);
        
        locale = getTagLocale();
        // This Calendar is moved to the selected month and year and then handed to
        // createCalendarHtml, which also sets its day to the first.
        Calendar calendar = dateTime.getCalendar();
        
        // set displayed month according to selected month from view
        Option[] months =
            ((ComboBox)monthCombo).getOptions().toOptionArray();
        
        // The position of the selected option becomes Calendar.MONTH, so the options are taken to
        // be in calendar order, with index 0 as January. When no option is selected, the calendar
        // keeps its month.
        for (int i = 0; i < months.length; i++) {
            if (((ComboBox)monthCombo).isSelected(months[i])) {
                calendar.set(Calendar.MONTH, i);
                break;
            }
        }
        
        // set the year on the calendar to the year selected from view
        int year = new Integer(
            ((ComboBox)yearCombo).getValue().toString()).intValue();
        
        // The year menu's value is parsed as a decimal integer; a non-numeric value throws
        // NumberFormatException out of this method.
        calendar.set(Calendar.YEAR, year);
        
        // Each rendered control gets its own tag object, so attributes set for one control never
        // leak into another.
        CCDropDownMenuTag monthMenuTag = new CCDropDownMenuTag();
        CCDropDownMenuTag yearMenuTag = new CCDropDownMenuTag();
        
        // the start date text displayed to the user
        CCTextFieldTag startDateTextTag = new CCTextFieldTag();
        
        // Do not submit the form after changing the text.
        startDateTextTag.setAutoSubmit("false");
        // This element id matches the one getLabel later gives the start date label, which ties
        // the label to the field.
        startDateTextTag.setElementId(startDateText.getQualifiedName());
        
        // month and year changes use the default href as command child.
        monthMenuTag.setCommandChild("defaultHref");
        yearMenuTag.setCommandChild("defaultHref");
        
        // submit the form when user selects another month or year.
        monthMenuTag.setType("jump");
        yearMenuTag.setType("jump");
        
        // Every generated control gets the same tab index as this tag.
        monthMenuTag.setBundleID(getBundleID());
        monthMenuTag.setTabIndex(getTabIndex());
        yearMenuTag.setBundleID(getBundleID());
        yearMenuTag.setTabIndex(getTabIndex());
        startDateTextTag.setSize("12");
        startDateTextTag.setTabIndex(getTabIndex());
        
        // decrease button for the displayed month.
        CCButton decrease = (CCButton)dateTime.getChild("decrease");
        // The arrow buttons render with the tags bundle, while the month and year menus use this
        // tag's bundle ID.
        CCButtonTag decBtnTag = new CCButtonTag();
        decBtnTag.setBundleID(CCI18N.TAGS_BUNDLE_ID);
        decBtnTag.setTabIndex(getTabIndex());
        String decBtnHTML = decBtnTag.getHTMLString(parent, pageContext, decrease);
        
        // increase button for the displayed month.
        CCButton increase = (CCButton)dateTime.getChild("increase");
        CCButtonTag incBtnTag = new CCButtonTag();
        incBtnTag.setBundleID(CCI18N.TAGS_BUNDLE_ID);
        incBtnTag.setTabIndex(getTabIndex());
        String incBtnHTML = incBtnTag.getHTMLString(parent, pageContext, increase);
        
        String monthHTML  = monthMenuTag.getHTMLString(parent, pageContext,
            (SelectableGroup)monthCombo);
        String yearHTML = yearMenuTag.getHTMLString(parent, pageContext,
            (SelectableGroup)yearCombo);
        String startDateHTML = startDateTextTag.getHTMLString(parent, pageContext,
            (TextField)startDateText);
        // The left-hand block is the month navigation row; calendarHTML holds the day grid for the
        // month just set on calendar.
        String calendarControlsLHS = createCalendarControlsHtml(monthHTML,
                                                                yearHTML,
                                                                decBtnHTML,
                                                                incBtnHTML);
        String calendarHTML = createCalendarHtml(calendar, dateTime);
        
        String repeatIntervalHTML = null;
        String startTimeHTML = null; 
        
        if (type != 2 && type != 4) {
            
            View repeatIntervalCombo = dateTime.getChild("repeatIntervalMenu");
            
            // This must run before the menu tag renders. It replaces the menu's options with model
            // labels and values interval0, interval1, and so on, which
            // addItemsToRepeatLimitUnitCombo later parses.
            addItemsToRepeatIntervalCombo(dateTime);
            
            checkChildType(repeatIntervalCombo, ComboBox.class);
            CCDropDownMenuTag repeatIntervalMenuComboTag = new CCDropDownMenuTag();
            // Matches the element id of the label that createSchedulerControlsHtml builds for
            // repeatIntervalMenu.
            repeatIntervalMenuComboTag.setElementId(repeatIntervalCombo.getQualifiedName());
            repeatIntervalMenuComboTag.setTabIndex(getTabIndex());
            
            // submit the form
            repeatIntervalMenuComboTag.setType("jump");
            
            // use the default href as command child when there is an end time.
            if (hasEndTime)
                repeatIntervalMenuComboTag.setCommandChild("defaultHref");
            
            repeatIntervalHTML =
                repeatIntervalMenuComboTag.getHTMLString(
                    parent, pageContext, (SelectableGroup)repeatIntervalCombo);
            
            // The start time is built before any end time, which leaves hourCombo and minuteCombo
            // on the end-time menus whenever both exist.
            startTimeHTML = createTimeHtml(parent, pageContext,
                dateTime, "startHour", "startMinute");
            
        } else if (type == 4) {
            // Type 4 gets a start time but no repeat interval. repeatIntervalHTML stays null,
            // which later ends the scheduler rows with TALL_BLANK_ROW.
            startTimeHTML = createTimeHtml(parent, pageContext,
                dateTime, "startHour", "startMinute");
        }
        
        String endTimeHTML = null;
        String limitPeriodStrHTML = null;
        
        if (hasEndTime) {
            // After this call hourCombo refers to endHour, which createSchedulerControlsHtml
            // relies on for the end time label.
            endTimeHTML = createTimeHtml(
                parent, pageContext, dateTime, "endHour", "endMinute");
            
            if (hasLimit) {
                View repeatLimitUnitCombo =
                    dateTime.getChild("repeatLimitUnit");
                // Kept in a field because createSchedulerControlsHtml needs it to attach the
                // repeat limit label.
                limitPeriodText = dateTime.getChild("repeatLimitPeriod");
                
                CCDropDownMenuTag repeatLimitUnitMenuTag =
                    new CCDropDownMenuTag();
                repeatLimitUnitMenuTag.setTabIndex(getTabIndex());
                repeatLimitUnitMenuTag.setBundleID(CCI18N.TAGS_BUNDLE_ID);
                
                CCTextFieldTag limitPeriodTextTag = new CCTextFieldTag();
                limitPeriodTextTag.setElementId(limitPeriodText.getQualifiedName());
                
                // Reads the repeat interval already chosen and fills the unit menu with the units
                // allowed for it. A true result means the interval takes no limit; in that case
                // the period field has already been cleared.
                if (addItemsToRepeatLimitUnitCombo(dateTime)) {
                    
                    // The repeat interval takes no repeat limit, so the
                    // period text is readonly and disabled and the unit
                    // combo is disabled.
                    limitPeriodTextTag.setReadOnly("true");
                    limitPeriodTextTag.setDisabled("true");
                    
                    repeatLimitUnitMenuTag.setDisabled("true");
                }
                
                limitPeriodTextTag.setSize("3");
                limitPeriodTextTag.setTabIndex(getTabIndex());
                
                String repeatLimitUnitHTML =
                    repeatLimitUnitMenuTag.getHTMLString(parent, pageContext,
                        (SelectableGroup)repeatLimitUnitCombo);
                String limitPeriodTextHTML =
                    limitPeriodTextTag.getHTMLString(parent, pageContext,
                        (DisplayField)limitPeriodText);
                // The period field and the unit menu share one value cell, separated by a single
                // space.
                limitPeriodStrHTML =
                    limitPeriodTextHTML + " " + repeatLimitUnitHTML;
            }
        }
        
        // The view's date pattern is shown lowercased as a hint; for example "MM/dd/yyyy" becomes
        // "mm/dd/yyyy". createSchedulerControlsHtml leaves out every section passed as null.
        String calendarControlsRHS = createSchedulerControlsHtml(
            dateTime.getDateFormatPattern().toLowerCase(),
            startTimeHTML, endTimeHTML, repeatIntervalHTML, limitPeriodStrHTML);
        
        NonSyncStringBuffer html = new NonSyncStringBuffer(8192);
        
        // A startDateLabel attribute, whether set in the JSP or copied from the model by
        // setAttributes, replaces the default text. It is resolved with getMessage rather than
        // getTagMessage.
        String labelText = getTagMessage("datetime.startDate");
        
        if (getStartDateLabel() != null) {
            labelText = getMessage(getStartDateLabel());
        }
        
        // The start date is always marked as required.
        String startDateTextHTML = layoutStartDateRow(labelText, startDateHTML, true);
        
        CCAlertInlineTag alertInlineTag = new CCAlertInlineTag();
        alertInlineTag.setBundleID(CCI18N.TAGS_BUNDLE_ID);
        
        CCAlertInline alert =
            (CCAlertInline)dateTime.getChild("Alert");
        
        // The inline alert renders only when its summary has non-whitespace text; otherwise the
        // empty string adds nothing to the layout.
        String alertInlineHTML = "";
        String summary = alert.getSummary();
        
        if (summary != null && summary.trim().length() != 0)
            alertInlineHTML = alertInlineTag.getHTMLString(parent, pageContext, alert);
        
        // The outer table has five columns: calendar controls, a spacer, and the three cells from
        // layoutStartDateRow. The first row puts the page hint in the fifth column.
        html.append("\n")
            .append(alertInlineHTML)
            .append("<table border=\"0\" cellspacing=\"0\"")
            .append(" cellpadding=\"0\">\n")
            .append("<tr>\n")
            .append("<td colspan=\"4\">&nbsp;</td>\n")
            .append("<td>");
        
        String hintText = null;
        
        // The required-field hint shows unless the attribute equals "false", ignoring case; a null
        // attribute counts as showing it.
        if (getShowRequiredMsg() == null || !getShowRequiredMsg().toLowerCase().equals("false"))
            hintText = getRequiredLabel("")
                + getTagMessage("datetime.starForWhat");
        else
            hintText = "&nbsp;";    
        
        // After the hint row comes a five-column spacer row, then the navigation controls beside
        // the start date row, then the calendar cell spanning ten rows next to the scheduler rows.
        html.append(makeHintText(hintText, "page"))
            .append("</td>\n")
            .append("</tr><tr>\n")
            .append("<td colspan=\"5\">")
            .append(getImageHTMLString(
                "/com_sun_web_ui/images/other/dot.gif", 5,1))
                .append("</td>\n")
                .append("</tr>\n")
                .append("<tr>\n")
                .append("<td>")
                .append(calendarControlsLHS)
                .append("</td>\n")
                .append("<td>")
                .append(getImageHTMLString(
                    "/com_sun_web_ui/images/other/dot.gif", 1,30))
                    .append("</td>\n")
                    .append(startDateTextHTML)
                    .append("</tr><tr>\n")
                    .append("<td rowspan=\"10\" valign=\"top\">")
                    .append(calendarHTML)
                    .append("</td>\n")
                    .append(calendarControlsRHS);
        
        // Without a repeat interval the scheduler rows are fewer, so one more tall blank row pads
        // the table after them.
        if (repeatIntervalHTML == null) {
            html.append(TALL_BLANK_ROW);
        }
        
        html.append("</table>\n");
        return html.toString();
    }
    
    /**
     * Creates a CCLabel named after the input plus ".Label" inside the input's parent, which must
     * be a ContainerView or the cast throws ClassCastException. The label tag's element id is the
     * input's qualified name, and it renders at style level "2". A null result becomes "", so
     * callers can concatenate it.
     */
    private String getLabel(View inputView, String labelText, boolean isRequiredField)
    throws JspException {
        
        CCLabel label = new CCLabel((ContainerView)inputView.getParent(),
            inputView.getName() + ".Label", null);
        label.setShowRequired(isRequiredField);
        
        CCLabelTag labelTag = new CCLabelTag();
        label.setValue(labelText);
        
        labelTag.setElementId(inputView.getQualifiedName());
        labelTag.setStyleLevel("2");
        
        String html = labelTag.getHTMLString(getParent(), pageContext, label);
        
        if (html != null)
            return html;
        else
            return "";
    }
    
    /**
     * Resets instance variables.
     */
    public void reset() {
        // The base reset runs first, then the per-render fields are cleared, so a reused tag
        // instance carries no view, model or child from an earlier render.
        super.reset();
        
        locale = null;
        // Sets the shared static gap back to its starting value for all instances.
        rowsGap = 5;
        colsGap = 10;
        dateTime = null;
        startDateText = null;
        hourCombo = null;
        minuteCombo = null;
        limitPeriodText = null;
        model = null;
        
    }
    
    /**
     * Option values are "interval" plus the array position, so the third interval becomes
     * "interval2". addItemsToRepeatLimitUnitCombo maps a submitted value back into
     * model.getRepeatIntervals() by stripping that prefix.
     */
    private void addItemsToRepeatIntervalCombo(CCDateTime dateTime) {
        
        ComboBox repeatIntervalMenuCombo =
            (ComboBox)dateTime.getChild("repeatIntervalMenu");
        
        String[] repeatIntervals = model.getRepeatIntervals();
        String[] labels = new String[repeatIntervals.length];
        String[] values = new String[repeatIntervals.length];
        
        for (int i = 0; i < repeatIntervals.length; i++) {
            
            // Each interval's presentation key is looked up in the tags bundle first.
            String toolTip = model.
                getRepeatIntervalPresentation(repeatIntervals[i]);
            
            labels[i] = getTagMessage(toolTip);
            
            // When the tags lookup returns the key unchanged, the key is looked up again with
            // getMessage.
            if (toolTip.equals(labels[i]))
                labels[i] = getMessage(toolTip);
            
            // Labels are HTML-escaped before they become option text.
            labels[i] = HtmlUtil.escape(labels[i]);
            values[i] = "interval" + i;
            
        }
        
        repeatIntervalMenuCombo.setOptions(new OptionList(labels, values));
    }
    
    /**
     * Returns true only for interval unit 5. Option values keep fixed suffixes, so limitUnit2
     * means weeks in every list; the set offered shrinks as the unit grows. Unit 0 offers hours
     * through months, unit 1 days through months, units 2 and 4 weeks and months, and unit 3
     * months only.
     */
    private boolean addItemsToRepeatLimitUnitCombo(CCDateTime dateTime) {
        
        boolean isLimitPeriodDisabled = false;
        ComboBox repeatIntervalMenuCombo =
            (ComboBox)dateTime.getChild("repeatIntervalMenu");
        
        ComboBox repeatLimitUnitCombo =
            (ComboBox)dateTime.getChild("repeatLimitUnit");
        
        String value =
            (String) repeatIntervalMenuCombo.getValue();
        
        // Strips the eight-character "interval" prefix, so "interval3" gives index 3. The menu's
        // value must have the form that addItemsToRepeatIntervalCombo set.
        int mappedIndex = new Integer(
            value.substring("interval".length())).intValue();
        
        String repeatInterval =
            model.getRepeatIntervals()[mappedIndex];
        
        int repeatIntervalUnit =
            model.getRepeatIntervalUnit(repeatInterval);
        
        String[] labels = null;
        String[] values = null;
        
        // A unit of 5 takes no limit. The period text is emptied, a single placeholder option is
        // offered, and the caller disables both controls.
        if (repeatIntervalUnit == 5) {
            
            // No repeat limit for this interval unit: clear the period
            // text and offer only a placeholder unit.
            isLimitPeriodDisabled = true;
            
            ((TextField)dateTime.getChild("repeatLimitPeriod")).setValue("");
            labels = new String [] {"------"};
            values = new String [] {"limitUnit0"};
            
        } else if (repeatIntervalUnit == 0) {
            
            labels = new String[] {
                STR_HOURS, STR_DAYS, STR_WEEKS, STR_MONTHS};
            values = new String[] {
                "limitUnit0", "limitUnit1","limitUnit2","limitUnit3"};
            
        } else if (repeatIntervalUnit == 1) {
            
            labels = new String[] { STR_DAYS, STR_WEEKS, STR_MONTHS};
            values = new String[] { "limitUnit1","limitUnit2","limitUnit3"};
            
        } else if (repeatIntervalUnit == 2 ||
            repeatIntervalUnit == 4) {
            
            labels = new String[] { STR_WEEKS, STR_MONTHS};
            values = new String[] { "limitUnit2","limitUnit3"};
            
        } else if (repeatIntervalUnit == 3) {
            
            labels = new String[] { STR_MONTHS};
            values = new String[] { "limitUnit3"};            
        }
        
        repeatLimitUnitCombo.setOptions(new OptionList(labels, values));
        
        return isLimitPeriodDisabled;
    }
    
    /**
     * Renders the hour and minute menus with the time zone name in a small table. It stores the
     * looked-up menus in hourCombo and minuteCombo, which later callers read.
     */
    private String createTimeHtml(Tag parent, PageContext pageContext,
        CCDateTime dateTime, String hourComboChild, String minuteComboChild)
        throws JspException {
        
        hourCombo = dateTime.getChild(hourComboChild);
        minuteCombo = dateTime.getChild(minuteComboChild);
        
        checkChildType(hourCombo, ComboBox.class);
        checkChildType(minuteCombo, ComboBox.class);
        
        CCDropDownMenuTag hourComboTag = new CCDropDownMenuTag();
        CCDropDownMenuTag minuteComboTag = new CCDropDownMenuTag();
        
        hourComboTag.setTabIndex(getTabIndex());
        hourComboTag.setElementId(hourCombo.getQualifiedName());
        minuteComboTag.setTabIndex(getTabIndex());
        
        NonSyncStringBuffer jsFunction = new NonSyncStringBuffer();
        
        // Minute onchange handler: the option at index 0 cannot stay selected, so choosing it
        // moves the selection to index 1.
        jsFunction.append("javascript: ")
            .append("if (this.selectedIndex == 0) this.selectedIndex = 1; ");
        
        minuteComboTag.setOnChange(jsFunction.toString());
        
        // The same buffer keeps growing, so the hour handler repeats that index check for the hour
        // menu. It then finds the minute menu by qualified name and moves it to index 1 when its
        // value is "--", so picking an hour also fills in a minute.
        jsFunction.append("s = elements['")
            .append(minuteCombo.getQualifiedName())
            .append("']; if(s.options[s.selectedIndex].value == '")
            .append("--")
            .append("') s.selectedIndex = 1;");
        
        hourComboTag.setOnChange(jsFunction.toString());
        
        String hourHTML = hourComboTag.getHTMLString(
            parent, pageContext, (SelectableGroup)hourCombo);
        String minuteHTML = minuteComboTag.getHTMLString(
            parent, pageContext, (SelectableGroup)minuteCombo);
        
        // The zone comes from the view's Calendar.
        Calendar aCalendar = dateTime.getCalendar();
        TimeZone timeZone = aCalendar.getTimeZone();
        // The short zone name uses the daylight form only when the shown date is in daylight time.
        boolean useDaylightTime = timeZone.inDaylightTime(aCalendar.getTime());
        String timeZoneString =
            timeZone.getDisplayName(useDaylightTime, TimeZone.SHORT);
        
        NonSyncStringBuffer html = new NonSyncStringBuffer(8192);
        // Layout is the hour cell, a colon cell, then the minute menu with the zone name after a
        // non-breaking space.
        html.append("<table cellspacing=\"0\" cellpadding=\"0\">\n")
            .append("<tr>\n")
            .append("<td>")
            .append(hourHTML)
            .append("</td>\n")
            .append("<td>:</td>\n")
            .append("<td>")
            .append(minuteHTML)
            .append("&nbsp;")
            .append("<span class=\"")
            .append("DatZonTxt")
            .append("\">")
            .append(timeZoneString)
            .append("</span>")
            .append("</td>\n")
            .append("</tr>\n")
            .append("</table>\n");
        
        return html.toString();
    }
    
    /**
     * Returns the rows to the right of the calendar. It first closes the row that
     * getHTMLStringInternal opened, putting the date-format hint in the fourth cell, then adds the
     * start time row if present. With a repeat interval it adds the end time if present, the
     * repeat interval, and either the repeat limit with its hint row or two empty rows. Without
     * one it adds a single tall blank row.
     */
    private String createSchedulerControlsHtml(
        String dateFormatString, String startTime, String endTime,
        String repeatInterval, String repeatLimit) throws JspException {
        
        NonSyncStringBuffer html = new NonSyncStringBuffer(8192);
        html.append("<td colspan=\"3\">&nbsp;</td><td>")
            .append(makeHintText(dateFormatString, "field"))
            .append("</td>")
            .append("</tr>\n");
        
        String labelText = null;
        
        if (startTime != null) {
            
            // A startTimeLabel attribute replaces the default text and is resolved with
            // getMessage.
            labelText = getTagMessage("datetime.startTime");
            
            if (getStartTimeLabel() != null) {
                labelText = getMessage(getStartTimeLabel());
            }
            
            // The start time label is attached to the startHour menu and marked required.
            html.append(getSchedulerRow(
                getLabel(dateTime.getChild("startHour"), labelText, true),
                startTime));
            html.append(EMPTY_ROW_HTML);
        }
        
        if (repeatInterval != null) {
            
            if (endTime != null) {
                
                labelText = getTagMessage("datetime.endTime");
                
                if (getEndTimeLabel() != null) {
                    labelText = getMessage(getEndTimeLabel());
                }
                
                // At this point hourCombo is endHour, because createTimeHtml ran for the end time
                // last; the end time is not marked required.
                html.append(getSchedulerRow(
                    getLabel(hourCombo, labelText, false),
                    endTime));   
            }
            
            html.append(EMPTY_ROW_HTML);    
            
            html.append(getSchedulerRow(
                getLabel(dateTime.getChild("repeatIntervalMenu"),
                    getTagMessage("datetime.repeatInterval"), false),
                repeatInterval))    
                .append(EMPTY_ROW_HTML);
            
            if (repeatLimit != null) {
                
                // The row after the limit holds only the hint about leaving the field blank,
                // placed in the value column.
                html.append(getSchedulerRow(
                    getLabel(limitPeriodText,
                        getTagMessage("datetime.repeatLimit"), false),
                    repeatLimit))
                    .append(START_ROW_HTML)
                    .append("&nbsp;")
                    .append(MID_ROW_HTML)
                    .append(makeHintText(
                        getTagMessage("datetime.blankForWhat"), "field"))
                        .append(END_ROW_HTML);
            } else {
                // With no limit, two empty rows stand in for it.
                html.append(EMPTY_ROW_HTML)
                    .append(EMPTY_ROW_HTML);
            }    
        } else {
            html.append(TALL_BLANK_ROW);
        }
        
        return html.toString();
        
    }
    
    /**
     * Wraps the label and value in the four-cell row layout shared by all scheduler rows.
     */
    private String getSchedulerRow(String label, String attributeValue) {
        NonSyncStringBuffer row = new NonSyncStringBuffer(8192);
        row.append(START_ROW_HTML)
            .append(label)
            .append(MID_ROW_HTML)
            .append(attributeValue)
            .append(END_ROW_HTML);
        
        return row.toString();
    }
    
    /**
     * Prints the text into a standalone body content whose writer has no underlying writer, a
     * buffer of 100 and no autoflush. That content is rendered through CCHelpInlineTag with the
     * given type ("page" or "field") against dateTime. A print failure is only traced, and the
     * help tag still renders.
     */
    private String makeHintText(String text, String type) throws JspException {
        NonSyncStringBuffer html = new NonSyncStringBuffer(8192);
        CCHelpInlineTag helpTag = new CCHelpInlineTag();
        CCJspWriterImpl jspWriter = new CCJspWriterImpl(null, 100, false);
        BodyContent bodyContent = new CCBodyContentImpl(jspWriter);
        
        try {
            bodyContent.print(text);
        } catch (IOException exc) {
            CCDebug.trace3(exc.getMessage());
        }
        
        helpTag.setType(type);
        helpTag.setBodyContent(bodyContent);
        
        String helpInlineHTML = helpTag.getHTMLString(getParent(),
            pageContext, dateTime);
        html.append(helpInlineHTML);
        
        return html.toString();
    }
    
    /**
     * Returns the prefix followed by a 7 by 20 asterisk image whose alt text comes from
     * datetime.required. getHTMLStringInternal passes "" and appends the explanation message
     * itself.
     */
    private String getRequiredLabel(String pageRequiredText) {
        
        NonSyncStringBuffer html = new NonSyncStringBuffer(8192);
        
        html.append(pageRequiredText)
        .append("<img src=\"")
        .append("/com_sun_web_ui/images/other/Asterisk7x20.gif")
        .append("\"")
        .append(" width=\"")
        .append("7")
        .append("\"")
        .append(" height=\"")
        .append("20")
        .append("\"")
        .append(" alt=\"")
        .append(getTagMessage("datetime.required"))
        .append("\"")
        .append(" />");
        
        return html.toString();
        
    }
    
    /**
     * Builds three cells: the label for the start date field, a spacer sized by colsGap, and the
     * field HTML. The local buffer shadows the field of the same name, so the field is reached as
     * this.startDateText.
     */
    private String layoutStartDateRow(String labelText, String valueHTML,
        boolean requiredTag) throws JspException {
        
        NonSyncStringBuffer startDateText = new NonSyncStringBuffer(8192);
        startDateText.append(
            "<td>")
            .append(getLabel(this.startDateText, labelText, requiredTag))
            .append("</td>\n")
            .append("<td>")
            .append(getImageHTMLString(
                "/com_sun_web_ui/images/other/dot.gif", 1, colsGap))
                .append("</td>\n")
                .append("<td>")
                .append(valueHTML)
                .append("</td>\n");
        
        return startDateText.toString();
    }
    
    /**
     * A single-row table: decrease button, month menu, increase button, spacer and year menu.
     */
    private String createCalendarControlsHtml(String monthHTML,
                                                String yearHTML,
                                                String decButtHTML,
                                                String incButtHTML) {
        
        NonSyncStringBuffer html = new NonSyncStringBuffer(8192);
        html.append("<table border=\"0\" cellpadding=\"0\" ")
        .append("cellspacing=\"0\">\n")
        // a row of controls starts here
        .append("<tr>\n")
        // decrease button
        .append("<td>\n")
        .append(decButtHTML)
        .append("</td>\n")
        // month drop down menu
        .append("<td align=\"left\">\n")
        .append(monthHTML)
        .append("</td>\n")
        // increase button
        .append("<td align=\"left\">\n")
        .append(incButtHTML)
        .append("</td>\n")
        // spacer column
        .append("<td>")
        .append(getImageHTMLString(
            "/com_sun_web_ui/images/other/dot.gif", 1, 8))
            .append("</td>\n")
            // year drop down menu
            .append("<td>\n")
            .append(yearHTML)
            .append("</td>\n")
            .append("</tr>\n")
            // a row of controls ends right here
            .append("</table>\n");
        
        return html.toString();
    }
    
    /**
     * Writes a header of weekday names, then rows of seven linked cells from the week holding day
     * 1 to the week holding the last day, padded with days of the adjacent months. Each cell's
     * date is assembled as MM/dd/yyyy and converted to the view's format. The grid is wrapped in a
     * CCSkipTag. This method moves the passed Calendar to day 1.
     */
    private String createCalendarHtml(Calendar calendar, CCDateTime dateTime)
        throws JspException {
        
        String startDateName = dateTime.getChild(
            "startDate").getQualifiedName();
        
        DateFormat dateFormat = dateTime.getDateFormat();
        
        NonSyncStringBuffer calendarGrid = new NonSyncStringBuffer(8192);
        
        calendarGrid.append("<table width=\"100%\" cellspacing=\"5\">\n");
        
        String[] WEEKDAY_NAMES = new String[] {
            getTagMessage("datetime.weekdaySun"),
            getTagMessage("datetime.weekdayMon"),
            getTagMessage("datetime.weekdayTue"),
            getTagMessage("datetime.weekdayWed"),
            getTagMessage("datetime.weekdayThu"),
            getTagMessage("datetime.weekdayFri"),
            getTagMessage("datetime.weekdaySat") };
        
        int weekStartDay = calendar.getFirstDayOfWeek();
        
        // A week start other than Sunday reorders the header to begin with that day, so the names
        // line up with the daysFromPrevMonth offset. With Monday, Sunday moves from first to last.
        if (weekStartDay != Calendar.SUNDAY) {
            
            Vector weekdays = new Vector();
            
            for (int i = 0; i < 7; i++) {
                weekdays.addElement(WEEKDAY_NAMES[(weekStartDay - 1 + i) % 7]);
            }
            
            // toArray copies the reordered names back into the same seven-slot array, since it is
            // large enough.
            WEEKDAY_NAMES = (String[])weekdays.toArray(WEEKDAY_NAMES);
        }
        
        calendarGrid.append("<tr>\n");
        
        // One column header per weekday, in the possibly reordered order.
        for (int i = 0; i < 7; i++) {
            calendarGrid.append(
                "<th align=\"right\" scope=\"col\"><span class=\"")
                .append("DatDayHdrTxt")
                .append("\"")
                .append(">")
                .append(WEEKDAY_NAMES[i])
                .append("</span></th>\n");
        }
        
        calendarGrid.append("</tr>\n");
        
        // month being filled in: 0 previous, 1 current, 2 next
        int section = -1;
        // Two-digit month and four-digit year of the section being filled, refreshed each time the
        // section changes.
        String month = null;
        int year = 0;
        // day counter for the cells of the previous and the next month
        int otherMonthDay = 0;
        // A fixed pattern makes each cell's date assemblable by concatenation before
        // changeDateFormat converts it to the view's own format.
        SimpleDateFormat mmddyyyy = new SimpleDateFormat("MM/dd/yyyy");
        
        // Moving to day 1 makes maxDay and dayOfWeek describe the shown month.
        calendar.set(Calendar.DATE, 1);
        
        int maxDay = calendar.getActualMaximum(Calendar.DATE);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // days of the previous month shown before the first of this month
        int daysFromPrevMonth = (dayOfWeek - weekStartDay + 7) % 7;
        // Starts at 1 so the outer loop is entered, and is set to 1 again when the current month
        // begins. As an example of the offset above, with a Sunday start (1) and day 1 on weekday
        // 4, (4 - 1 + 7) % 7 = 3 previous-month cells; with a Monday start (2) and day 1 on Sunday
        // (1), the result is 6.
        int today = 1;
        
        // Each pass writes one week. The loop ends after the row holding the last day, whose
        // remaining cells come from the next month.
        while (today <= maxDay) {
            calendarGrid.append("<tr>\n");
            
            int column = 0;
            
            while (column < 7) {
                
                // Checked first, so once the last day is written, every remaining column in that
                // row takes next-month days.
                if (today > maxDay) {
                    
                    if (section != 2) {
                        
                        section = 2;
                        
                        // One day after the last day is the first of the next month; Calendar
                        // rolls the year over after December.
                        Calendar maxDayInMonth = (Calendar)calendar.clone();
                        maxDayInMonth.set(Calendar.DATE, maxDay);
                        maxDayInMonth.add(Calendar.DATE, 1);
                        
                        int monthNumber = maxDayInMonth.get(Calendar.MONTH) + 1;
                        month = monthNumber < 10 ? "0" + monthNumber : "" + monthNumber;
                        
                        year = maxDayInMonth.get(Calendar.YEAR);
                        
                        otherMonthDay = 1;
                    }
                    
                    // The "0" prefix is always correct here: at least one cell of the row holds a
                    // current-month day, so at most six next-month cells follow and each day stays
                    // a single digit.
                    String date = "0" + otherMonthDay;
                    
                    addOneDay2Calendar(dateTime, calendarGrid, startDateName,
                        otherMonthDay, changeDateFormat(mmddyyyy, dateFormat,
                        month + "/" + date + "/" + year), false);
                    otherMonthDay++;
                    
                } else if (daysFromPrevMonth > 0) {
                    
                    if (section != 0) {
                        
                        section = 0;
                        // One day before the first is the previous month's last day. Counting back
                        // gives the first shown day; for example, a 31-day month with 3 cells
                        // yields 29, 30, 31.
                        Calendar lastDayOfPrevMonth = (Calendar)calendar.clone();
                        lastDayOfPrevMonth.add(Calendar.DATE, -1);
                        
                        int monthNumber = lastDayOfPrevMonth.get(Calendar.MONTH) + 1;
                        month = monthNumber < 10 ? "0" + monthNumber : "" + monthNumber;
                        
                        year = lastDayOfPrevMonth.get(Calendar.YEAR);
                        otherMonthDay = lastDayOfPrevMonth.get(Calendar.DATE) - daysFromPrevMonth + 1;
                    }
                    
                    // No padding is needed: the last day is at least 28 and at most 6 cells are
                    // shown, so these days start at 23 or later.
                    String date = "" + otherMonthDay;
                    
                    addOneDay2Calendar(dateTime, calendarGrid, startDateName,
                        otherMonthDay, changeDateFormat(mmddyyyy, dateFormat,
                        month + "/" + date + "/" + year), false);
                    
                    otherMonthDay++;
                    daysFromPrevMonth--;
                    
                } else {
                    
                    // Entering the current month, after any previous-month cells.
                    if (section != 1) {
                        
                        section = 1;
                        
                        int monthNumber = calendar.get(Calendar.MONTH) + 1;
                        year = calendar.get(Calendar.YEAR);
                        month = monthNumber < 10 ? "0" + monthNumber : "" + monthNumber;
                        
                        // start creating dates for this month
                        today = 1;
                    }
                    
                    // Zero-pads the day to two digits for the MM/dd/yyyy string.
                    String date = today < 10 ? "0" + today : "" + today;
                    
                    addOneDay2Calendar(dateTime, calendarGrid, startDateName,
                        today, changeDateFormat(mmddyyyy, dateFormat,
                        month + "/" + date + "/" + year), true);
                    
                    today++;
                }
                
                column++;
            }
            
            calendarGrid.append("</tr>\n");
        }
        
        calendarGrid.append("</table>\n");
        
        // wrap the calendar in a skip link
        CCSkipTag skipTag = new CCSkipTag();
        // The skip link uses this tag's bundle and tab index.
        skipTag.setBundleID(getBundleID());
        skipTag.setColor(CCImage.COLOR_WHITE);
        skipTag.setTabIndex(getTabIndex());
        
        // The grid becomes the skip tag's body. An IOException is only traced, and the skip tag is
        // rendered anyway.
        try {
            CCJspWriterImpl jspWriter = new CCJspWriterImpl(null, 100, false);
            CCBodyContentImpl bodyContent = new CCBodyContentImpl(jspWriter);
            bodyContent.print(calendarGrid.toString());
            skipTag.setBodyContent(bodyContent);
        } catch (IOException exc) {
            CCDebug.trace1(exc.getMessage());
        }
        
        String altAttribute = getTagMessage("datetime.skipTagAltText");
        skipTag.setAlt(HtmlUtil.escape(altAttribute));
        
        // Renders with a null view, so the skip tag works from its body and attributes only.
        return skipTag.getHTMLString(getParent(), pageContext, null);
    }
    
    /**
     * Reformats a date string from one pattern to another, returning null when the source cannot
     * be parsed.
     */
    private String changeDateFormat(DateFormat from, DateFormat to, String aDate) {
        try {
            Date date = from.parse(aDate);
            return to.format(date);
        } catch (ParseException exc) {
            return null;
        }
    }
    
    /**
     * Appends one linked day cell. timeValue is the date in the view's format; it is both parsed
     * for the event check and written into the click handler.
     */
    private void addOneDay2Calendar(CCDateTime dateTime, NonSyncStringBuffer calendarGrid,
                                        String startDateName,
                                        int date, String timeValue,
                                        boolean isCurrentMonth) {
        
        DateFormat dateFormat = dateTime.getDateFormat();
        // Stays false when timeValue cannot be parsed with the view's format, so the cell is then
        // styled as having no event.
        boolean isEvent = false;
        
        try {
            Date aTime = dateFormat.parse(timeValue);
            // A copy of the view's Calendar, so the shown month that the calendar grid still reads
            // from the view's Calendar is not moved to the cell's date.
            Calendar currentCal = (Calendar)dateTime.getCalendar().clone();
            // set calendar for the time we are looking for
            currentCal.setTime(aTime);
            
            // needed to look at the end of the day
            currentCal.set(Calendar.HOUR_OF_DAY, 23);
            currentCal.set(Calendar.MINUTE, 59);
            
            // check to see if there's an event at the end of the day
            isEvent = dateTime.isOneDayScheduled(currentCal.getTime());
        } catch (ParseException e) {
            // do not set isEvent to true
        }
        
        // Cells of other months always get DatOthLnk, even when scheduled. Current-month cells get
        // DatBldLnk when an event exists and DatLnk otherwise.
        String anchorClass = "DatLnk";
        
        if (!isCurrentMonth) {
            anchorClass = "DatOthLnk";
        } else if (isEvent) {
            anchorClass = "DatBldLnk";
        }
        
        // The title message receives the formatted date as its parameter.
        String title = getTagMessage("datetime.setDate", new Object[] { timeValue });
        
        // The click handler writes the date into the start date field through
        // elements[startDateName] and returns false, so the void href is not followed.
        calendarGrid.append("<td align=\"right\">")
        .append("<a class=\"").append(anchorClass)
        .append("\"").append(" href=\"javascript:void(0); \"")
        .append(" title=\"").append(title).append("\"")
        .append(" onclick=\"")
        .append("elements['")
        .append(startDateName).append("'].value='")
        .append(timeValue)
        .append("'; return false;\"");
        
        // A tabindex attribute is written only when this tag has one.
        if(getTabIndex() != null) {
            appendAttribute(calendarGrid, "tabindex", getTabIndex());
        }
        
        calendarGrid.append(">").append(date).append("</a>")
        .append("</td>\n");
    }
    
    /**
     * Copies the model's settings over the tag's attributes on every render. Only settings the
     * model provides (a set flag or a non-null label) are copied; otherwise the JSP value stays.
     * The boolean becomes "true" or "false".
     */
    protected void setAttributes() {
        
        if (model.isShowRequiredMsgSet()) {
            setShowRequiredMsg(Boolean.toString(model.getShowRequiredMsg()));
        }
        
        if (model.getStartDateLabel() != null) {
            setStartDateLabel(model.getStartDateLabel());
        }
        
        if (model.getStartTimeLabel() != null) {
            setStartTimeLabel(model.getStartTimeLabel());
        }
        
        if (model.getEndTimeLabel() != null) {
            setEndTimeLabel(model.getEndTimeLabel());
        }
        
    }
    
    /* Accessor Methods */
    
    /**
     * Sets the showRequiredMsg property.
     *
     * @param showRequiredMsg Whether to show required field message
     */
    public void setShowRequiredMsg(String showRequiredMsg) {
        
        // Only null, "true" or "false" in any case is stored. Any other value is traced and
        // ignored, so the earlier value stays.
        if (showRequiredMsg != null &&
            !showRequiredMsg.toLowerCase().equals("true") &&
            !showRequiredMsg.toLowerCase().equals("false")) {
            CCDebug.trace1("Invalid parameter: " + showRequiredMsg);
            return;
        }
        
        setValue(ATTRIB_SHOWREQUIREDMSG, showRequiredMsg);
    }
    
    /**
     * Returns the showRequiredMsg property.
     *
     * @return The showRequiredMsg property.
     */
    public String getShowRequiredMsg() {
        // Null when never set, which the render treats as showing the hint.
        return (String)getValue(ATTRIB_SHOWREQUIREDMSG);
    }
    
    /**
     * Sets the startDateLabel property.
     *
     * @param startDateLabel Start date label
     */
    public void setStartDateLabel(String startDateLabel) {
        // The stored value is a message key, resolved later with getMessage.
        setValue(ATTRIB_STARTDATELABEL, startDateLabel);
    }
    
    /**
     * Returns the startDateLabel property.
     *
     * @return The startDateLabel property.
     */
    public String getStartDateLabel() {
        return (String)getValue(ATTRIB_STARTDATELABEL);
    }
    
    /**
     * Sets the startTimeLabel property.
     *
     * @param startTimeLabel Start time label
     */
    public void setStartTimeLabel(String startTimeLabel) {
        // The stored value is a message key for the start time label, resolved with getMessage.
        setValue(ATTRIB_STARTTIMELABEL, startTimeLabel);
    }
    
    /**
     * Returns the startTimeLabel property.
     *
     * @return The startTimeLabel property.
     */
    public String getStartTimeLabel() {
        return (String)getValue(ATTRIB_STARTTIMELABEL);
    }
    
    /**
     * Sets the endTimeLabel property.
     *
     * @param endTimeLabel End time label
     */
    public void setEndTimeLabel(String endTimeLabel) {
        // The stored value is a message key for the end time label, resolved with getMessage.
        setValue(ATTRIB_ENDTIMELABEL, endTimeLabel);
    }
    
    /**
     * Returns the endTimeLabel property.
     *
     * @return The endTimeLabel property.
     */
    public String getEndTimeLabel() {
        return (String)getValue(ATTRIB_ENDTIMELABEL);
    }
}
