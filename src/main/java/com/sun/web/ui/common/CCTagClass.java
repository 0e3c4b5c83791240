/*
 * Maps short tag names to the fully qualified class names of the tag handlers as string constants.
 * Nothing here loads or checks those classes; callers use the strings as they are. The private
 * constructor means the class only serves as a holder for the constants.
 */
package com.sun.web.ui.common;

/**
 *
 * CCTagClass is a collection of class name constants of tags.
 *
 */

public class CCTagClass {
    /**
     * These are compile-time constants, so code using them holds a copy of the string and must be
     * recompiled when a value changes.
     */
    public static final String ADDREMOVE =
        "com.sun.web.ui.taglib.addremove.CCAddRemoveTag";

    public static final String ALARM =
        "com.sun.web.ui.taglib.alarm.CCAlarmTag";

    public static final String ALERTINLINE =
        "com.sun.web.ui.taglib.alert.CCAlertInlineTag";

    /**
     * The constant is singular while the class it names is CCBreadCrumbsTag.
     */
    public static final String BREADCRUMB =
        "com.sun.web.ui.taglib.breadcrumb.CCBreadCrumbsTag";

    public static final String DATETIME =
        "com.sun.web.ui.taglib.datetime.CCDateTimeTag";

    public static final String HEADER =
        "com.sun.web.ui.taglib.header.CCHtmlHeaderTag";

    public static final String HELPINLINE =
        "com.sun.web.ui.taglib.help.CCHelpInlineTag";

    public static final String HELPWINDOW =
        "com.sun.web.ui.taglib.help.CCHelpWindowTag";

    public static final String BUTTON =
        "com.sun.web.ui.taglib.html.CCButtonTag";

    public static final String CHECKBOX =
        "com.sun.web.ui.taglib.html.CCCheckBoxTag";

    public static final String DROPDOWNMENU =
        "com.sun.web.ui.taglib.html.CCDropDownMenuTag";

    public static final String HIDDEN =
        "com.sun.web.ui.taglib.html.CCHiddenTag";

    public static final String HREF =
        "com.sun.web.ui.taglib.html.CCHrefTag";

    public static final String IMAGE =
        "com.sun.web.ui.taglib.html.CCImageTag";

    public static final String LABEL =
        "com.sun.web.ui.taglib.html.CCLabelTag";

    public static final String PASSWORD =
        "com.sun.web.ui.taglib.html.CCPasswordTag";

    public static final String RADIOBUTTON =
        "com.sun.web.ui.taglib.html.CCRadioButtonTag";

    public static final String SELECTABLELIST =
        "com.sun.web.ui.taglib.html.CCSelectableListTag";

    /**
     * TEXT names the static text field tag, while TEXTFIELD below names the editable text field
     * tag.
     */
    public static final String TEXT =
        "com.sun.web.ui.taglib.html.CCStaticTextFieldTag";

    public static final String TEXTAREA =
        "com.sun.web.ui.taglib.html.CCTextAreaTag";

    public static final String TEXTFIELD =
        "com.sun.web.ui.taglib.html.CCTextFieldTag";

    /**
     * Names the bundle tag in the i18n tag package.
     */
    public static final String I18NBUNDLE =
        "com.sun.web.ui.taglib.i18n.CCBundleTag";

    public static final String PRIMARYMASTHEAD =
        "com.sun.web.ui.taglib.masthead.CCPrimaryMastheadTag";

    public static final String SECONDARYMASTHEAD =
        "com.sun.web.ui.taglib.masthead.CCSecondaryMastheadTag";

    public static final String PAGETITLE =
        "com.sun.web.ui.taglib.pagetitle.CCPageTitleTag";

    public static final String SPACER =
        "com.sun.web.ui.taglib.spacer.CCSpacerTag";

    public static final String STYLESHEET =
        "com.sun.web.ui.taglib.style.CCStylesheetTag";

    /**
     * This and EMBEDDEDACTION name two tag classes in the same table package.
     */
    public static final String ACTIONTABLE =
        "com.sun.web.ui.taglib.table.CCActionTableTag";

    public static final String EMBEDDEDACTION =
        "com.sun.web.ui.taglib.table.CCEmbeddedActionTag";

    public static final String TABS =
        "com.sun.web.ui.taglib.tabs.CCTabsTag";

    public static final String WIZARDWINDOW =
        "com.sun.web.ui.taglib.wizard.CCWizardWindowTag";

    /**
     * It prevents accidental instantiation of this class.
     *
     */
    private CCTagClass() {
    }
}
