/*
 * Holds the fixed HTML and JavaScript fragments for a wizard page, as string constants to be
 * joined in order. Most come in BEGIN/END (or BEGIN/middle/END) pairs: the first opens elements or
 * an attribute, text is written between them, and the last closes what the first left open, so
 * they must be emitted as pairs. The ids in WIZARD_BODY_BEGIN and WIZARD_HELP_ID/WIZARD_STEPS_ID
 * are the ones RESIZE_JS looks up. The NS4_ constants give a separate table-based layout.
 */
package com.sun.web.ui.taglib.wizard;

/**
 * Has no access modifier, so only this package can reach these constants.
 */
interface CCWizardTagHTML
{
    public static final String WIZARD_DOT = ".";  
    public static final String WIZARD_SPACE =" ";
    public static final String WIZARD_COLON = ":";

    /**
     * These ids match the elements that resize_hack looks up with getElementById('help') and
     * getElementById('steps').
     */
    public static final String WIZARD_HELP_ID = "help";
    public static final String WIZARD_STEPS_ID = "steps";

    /**
     * Defines resize_hack but does not call it. It only acts when the page-global is_ie5up is
     * true, and that variable is not declared here. With a clientHeight of 600, WizBdy gets 600 -
     * 167 = 433, and help and steps each get 600 - 110 = 490. The help and steps elements are
     * checked for existence first; WizBdy is not.
     */
    public static final String RESIZE_JS = "\n" +
	"<script type=\"text/javascript\">\n\n" +
	"  function resize_hack () {\n" +
	"    if (is_ie5up) {\n" +
	"       document.getElementById('WizBdy').style.height =\n" +
	"         document.body.clientHeight - 167;\n" + 
	"      if (document.getElementById('help')) {\n" +
	"\t    document.getElementById('help').style.height =\n" +
	"\t      document.body.clientHeight - 110\n" +
	"      };\n" +
	"      if (document.getElementById('steps')) {\n" +
	"         document.getElementById('steps').style.height =\n" +
	"           document.body.clientHeight - 110\n" + 
	"      };\n" +
	"    }\n" +
	"  }\n" +
	"</script>\n";

    // Script that names the element to focus on each step/page in the wizard.
    public static final String FOCUSBUTTON_BEGIN =  "\n<script type=\"text/javascript\">\n" +
						"  wizFocusElementName = '";
    /**
     * Closes the single-quoted literal that FOCUSBUTTON_BEGIN opens, so the element name written
     * between them is a JavaScript string value.
     */
    public static final String FOCUSBUTTON_END = "';\n</script>\n";

    // wizard title tags
    public static final String WIZARD_TITLE_SKIP_TAG_BEGIN = "\n" + 
	    "<!-- Hardcoded skip tag -->\n" +
	    "  <div class=\"SkpWht\"><a href=\"#WizSkipAnchor0\">\n" + 
	    "  <img src=\"/com_sun_web_ui/images/other/dot.gif\" border=\"0\" height=\"1\" width=\"1\" alt=\"";

    /**
     * Closes the alt attribute left open by WIZARD_TITLE_SKIP_TAG_BEGIN, then the image and link,
     * so the text written between them becomes the alt text.
     */
    public static final String WIZARD_TITLE_SKIP_TAG_END = "\"/></a></div>\n";

    /**
     * The link target for the #WizSkipAnchor0 href in the skip tag; without it the skip link has
     * nowhere to go.
     */
    public static final String WIZARD_TITLE_SKIP_ANCHOR = "\n" + 
	    "<div class=\"SkpWht\"><a name=\"WizSkipAnchor0\" id=\"WizSkipAnchor0\"></a></div>\n";

    public static final String WIZARD_TITLE_BEGIN = "\n" +
	    "  <!-- Begin Wizard title div -->\n" +
	    "  <div class=\"WizTtl\">\n" +
	    "    <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\n" +
	    "      <tr valign=\"bottom\">\n" +
	    "        <td valign=\"bottom\">\n" +
	    "          <div class=\"TtlTxtDiv\"><span class=\"TtlTxt\">";

    /**
     * After the title span, adds a second table whose row holds a 10-pixel spacer and a
     * 2-pixel-high line cell (TtlLin) under the title.
     */
    public static final String WIZARD_TITLE_END = "</span></div>\n" +
	    "        </td>\n" +
	    "      </tr>\n" +
	    "    </table>\n" +
	    "    <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\n" +
	    "      <tr>\n" +
	    "        <td><img src=\"/com_sun_web_ui/images/other/dot.gif\" width=\"10\" height=\"2\" alt=\"\"/></td>\n" +
	    "        <td class=\"TtlLin\" width=\"100%\"><img src=\"/com_sun_web_ui/images/other/dot.gif\" width=\"1\" alt=\"\" height=\"2\"/></td>\n" +
	    "      </tr>\n" +
	    "    </table>\n" +
	    "  </div>\n" +
	    "  <!-- End Wizard title div -->";


    // wizard body and all components within it
    public static final String WIZARD_PAGE_BEGIN = "\n" +
	    "<!-- Begin CCStyle.WIZARD_PAGE encloses all content -->\n" +
	    "<div class=\"WizPg\">";

    /**
     * Closes the WizPg div opened by WIZARD_PAGE_BEGIN.
     */
    public static final String WIZARD_PAGE_END =
	"\n" +
	"</div>\n" +
	"<!-- End CCStyle.WIZARD_PAGE -->\n";

    /**
     * Ends inside an open id attribute; the panel id is written next, then WIZARD_CCTABS_HTML.
     */
    public static final String WIZARD_TAB_PANEL_BEGIN =  "\n" +
	"  <!-- Begin Tab Panel -->\n" +
	"  <div id=\"";

    /**
     * Closes the id quote opened by WIZARD_TAB_PANEL_BEGIN, then sets the class and display: block
     * and closes the div start tag.
     */
    public static final String WIZARD_CCTABS_HTML = "\" class=\"WizStp\" style=\"display: block;\">";


    public static final String WIZARD_TAB_PANEL_END =  "\n" +
	"  </div>\n" +
	"  <!-- End Tab Panel -->";

    public static final String WIZARD_HELP_BEGIN =
	    "\n" +
	    "    <!-- Begin div for step help -->\n" +
	    "    <div class=\"WizHlpDiv\">";
    
    /**
     * Help text paragraph, closed by WIZARD_HELP_TEXT_END and placed inside the WizHlpDiv from
     * WIZARD_HELP_BEGIN.
     */
    public static final String WIZARD_HELP_TEXT_BEGIN = "\n" +
	    "      <p class=\"WizHlpTxt\">";

    public static final String WIZARD_HELP_TEXT_END =
	    "</p>";

    public static final String WIZARD_HELP_END = "\n" +
	    "   </div>\n" +
	    "   <!-- End div for step help -->";

    /**
     * Leaves the WizStpTab div open for WIZARD_STEPS_END; step rows go inside
     * WIZARD_STEPS_TABLE_BEGIN/END between these two.
     */
    public static final String WIZARD_STEPS_BEGIN = "\n" +
	    "    <!-- Begin div for the steps in the wizard -->\n" +
	    "    <div class=\"WizStpTab\">\n" +
	    "    <!-- Begin CCTabs HTML -->\n";

    public static final String WIZARD_STEPS_TABLE_BEGIN =
	    "\n" +
	    "    <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"WizStpTbl\" width=\"90%\">\n";

    public static final String WIZARD_STEPS_TABLE_END =
	    "\n" +
	    "    </table>";

    public static final String WIZARD_STEPS_END = "\n" +
	    "    <!-- End CCTabs HTML -->\n" +
	    "    </div>\n" +
	    "    <!-- End div for the steps in the wizard -->\n";

    /**
     * Opens the text cell of a past-step row. It is emitted after
     * WIZARD_PAST_STEP_NUMBER_BEGIN/END, which open the row, and WIZARD_PAST_STEP_END closes that
     * row.
     */
    public static final String WIZARD_PAST_STEP_BEGIN = "\n" +
	    "       <td valign=\"top\">\n" +
	    "         <div class=\"WizStpTxtDiv\">";

    public static final String WIZARD_PAST_STEP_END = "\n" +
	    "         </div></td>\n" +
	    "    </tr>";

    /**
     * Opens the <tr> for a past step and its number cell.
     */
    public static final String WIZARD_PAST_STEP_NUMBER_BEGIN = "\n" +
	    "    <tr>\n" +
	    "      <td valign=\"top\"><div class=\"WizStpNumDiv\">";

    public static final String WIZARD_PAST_STEP_NUMBER_END = "\n" +
	    "      </div></td>";

    /**
     * Opens the row and the WizStpArwDiv for the current step. That div and cell are only closed
     * by WIZARD_CURRENT_STEP_NUMBER_END, so the number fragments must follow.
     */
    public static final String WIZARD_CURRENT_STEP_BEGIN = "\n" +
	    "      <tr>\n" +
	    "        <td valign=\"top\" nowrap=\"nowrap\">\n" +
	    "          <div class=\"WizStpArwDiv\">";

    public static final String WIZARD_CURRENT_STEP_NUMBER_BEGIN =
	    "<span class=\"WizStpCurTxt\">";

    /**
     * Writes the period after the step number, so number 2 appears as "2.", then closes the arrow
     * div and its cell.
     */
    public static final String WIZARD_CURRENT_STEP_NUMBER_END =
	    ".</span></div>\n" +
	    "        </td>";

    public static final String WIZARD_CURRENT_STEP_TEXT = "\n" +
	    "        <td valign=\"top\">\n" +
	    "          <div class=\"WizStpTxtDiv\"><span class=\"WizStpCurTxt\">";

    /**
     * Closes the span and div opened by WIZARD_CURRENT_STEP_TEXT, then the row opened by
     * WIZARD_CURRENT_STEP_BEGIN.
     */
    public static final String WIZARD_CURRENT_STEP_END = "</span></div>\n" +
	    "        </td>\n" +
	    "      </tr>";

    /**
     * Upcoming steps use the same number-cell/text-cell row layout as the current step, but with
     * the WizStpTxt class instead of WizStpCurTxt.
     */
    public static final String WIZARD_STEP_NUMBER_BEGIN = "\n" +
	    "      <tr>\n" +
	    "        <td valign=\"top\" nowrap=\"nowrap\">\n" +
	    "          <div class=\"WizStpNumDiv\"><span class=\"WizStpTxt\">";

    /**
     * Also adds the trailing period after the number.
     */
    public static final String WIZARD_STEP_NUMBER_END =
	    ".</span></div>\n" +
	    "        </td>";

    public static final String WIZARD_STEP_TEXT_BEGIN = "\n" +
	    "        <td valign=\"top\">\n" +
	    "          <div class=\"WizStpTxtDiv\"><span class=\"WizStpTxt\">";

    public static final String WIZARD_STEP_TEXT_END = "</span></div>\n" +
	    "        </td>\n" +
	    "      </tr>";

    /**
     * The WizBdy id is what resize_hack sizes.
     */
    public static final String  WIZARD_BODY_BEGIN = "\n" +
	    "  <!-- Begin Wizard body -->\n" +
	    "  <div id=\"WizBdy\" class=\"WizBdy\">";

    public static final String WIZARD_BODY_END =
	    "\n  </div>\n" +
	    "  <!-- End Wizard body -->";

    public static final String WIZARD_BODY_TITLE_BEGIN = "\n" +
	    "    <!-- Begin body title -->\n" +
	    "    <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"99%\">\n" +
	    "      <tr valign=\"bottom\">\n" +
	    "        <td valign=\"bottom\">\n" +
	    "          <div class=\"WizSubTtlDiv\"><span class=\"WizSubTtlTxt\">";

    /**
     * Closes the sub-title span, div, cell, row and table opened by WIZARD_BODY_TITLE_BEGIN.
     */
    public static final String WIZARD_BODY_TITLE_END = "\n\t  " +
	    "</span></div>\n" +
	    "        </td>\n" +
	    "      </tr>\n" +
	    "    </table>\n" +
	    "    <!-- End body title -->";

    public static final String WIZARD_STEP_INSTRUCTIONS_BEGIN = "\n" +
	    "    <!-- Begin Wizard Step Instruction -->\n" +
	    "    <div class=\"WizCntHlpTxt\">";

    public static final String WIZARD_STEP_INSTRUCTIONS_END = "\n" +
	    "    </div>\n" +
	    "    <!-- End Wizard Step Instruction -->";

    /**
     * Wraps step components in a table with 10-pixel cell spacing.
     */
    public static final String WIZARD_COMPONENT_CONTENT_BEGIN =
	    "\n" +
	    "    <table border=\"0\" cellspacing=\"10\" cellpadding=\"0\">\n";

    public static final String WIZARD_COMPONENT_CONTENT_END =
	    "\n" +
	    "    </table>";

    public static final String WIZARD_BUTTONS_BEGIN = "\n" +
	    "  <!-- Begin Button div -->\n" +
	    "  <div class=\"WizBtn\">";

    /**
     * Opens the table, row and left cell (1% wide, no wrap) that holds the previous/next buttons.
     */
    public static final String WIZARD_PREVIOUS_NEXT_BUTTON = "\n" +
	    "    <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">\n" +
	    "      <tr valign=\"bottom\">\n" +
	    "        <td valign=\"bottom\" width=\"1%\" nowrap=\"nowrap\">\n" +
	    "         <div class=\"WizBtnDiv\">";

    /**
     * Closes the left button div and cell, then opens a right-aligned cell for the cancel button.
     * It must come after WIZARD_PREVIOUS_NEXT_BUTTON and before WIZARD_BUTTONS_END, which closes
     * the div, cell, row, table and WizBtn div.
     */
    public static final String WIZARD_CANCEL_BUTTON = "\n" +
	    "          </div>\n" +
	    "       </td>\n" +
	    "       <td valign=\"bottom\" align=\"right\">\n" +
	    "          <div class=\"WizBtnDiv\">";

    public static final String WIZARD_BUTTONS_END = "\n" +
	    "          </div>\n" +
	    "        </td>\n" +
	    "      </tr>\n" +
	    "    </table>\n" +
	    "  </div>\n" +
	    "  <!-- End Button div -->";

    public static final String WIZARD_BUTTON_SEPARATOR = "\n";

    /**
     * Closes a form, body and html that no constant here opens.
     */
    public static final String testProgramEpilogue =  "\n" +
	    "   </form>\n" +
	    "  </body></html>";

    /**
     * The message goes inside a double-quoted JavaScript string, which WIZARD_ERROR_SCRIPT_END
     * closes.
     */
    public static final String WIZARD_ERROR_SCRIPT_BEGIN = "\n" +
	    "  <script>\n" +
	    "    alert(\"";

    public static final String WIZARD_ERROR_SCRIPT_END = "\");\n" +
	    "  </script>\n";
    
    public static final String WIZARD_CLOSE_WINDOW_SCRIPT = "\n" +
	    "  <script>\n" +
	    "    close();\n" +
	    "  </script>\n";

    /**
     * The message goes inside single quotes. With WIZARD_CONFIRM_MESSAGE_END, the handler returns
     * false when the user cancels the confirm dialog, and runs on otherwise.
     */
    public static final String WIZARD_CONFIRM_MESSAGE_BEGIN =
                               "javascript: if(!confirm('";

    public static final String WIZARD_CONFIRM_MESSAGE_END =  "'))return false";

    /* Wrapper table layout used for Netscape 4.
     */
    public static final String NS4_WRAPPER_BEGIN = "\n" +
	"<!-- T0 begin -->\n" +
	"<TABLE width=\"100%\" height=\"85%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n" +
	"    <TR> <!--  T0R0 begin -->\n" +
	"\t<TD valign=\"top\"> <!-- T0R0C0 begin -->";
    
    /**
     * Masthead div placed inside the T0R0C0 cell that NS4_WRAPPER_BEGIN opens.
     */
    public static final String NS4T0_MSTDIV_BEGIN = "\n" +
	"\t    <DIV class=\"WizMst\"> <!-- NS4 MstHead Div begin -->";
    
    public static final String NS4T0_MSTDIV_END = "\n" +
	"\t    </DIV> <!-- NS4 MstHead Div end -->";
    
    /**
     * Opens table T1, whose single row holds the step pane (30%), a separator cell and the body
     * cell (70%).
     */
    public static final String NS4_TABPANEANDBODY_ROW_BEGIN = "\n" +
        "\t    <!-- T1 Begin -->\n" +
	"\t    <TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n" +
	"\t\t<TR> <!-- T1R0 begin -->";
    
    public static final String NS4_TABPANE_CELL_BEGIN = "\n" +
	"\t\t    <TD width=\"30%\" valign=\"top\"> <!-- T1R0C0 begin -->";

    public static final String NS4_TABPANE_CELL_END = "\n" +
	"\t\t    </TD> <!-- T1R0C0 end -->";

    /**
     * A 1-pixel column with a 5-pixel spacer above a 250-pixel gray line, dividing the step pane
     * from the body.
     */
    public static final String NS4_TABPANEANDBODY_SEP_CELL = "\n" +
	"\t\t    <!-- T1R0C1 begin -->\n" +
	"\t\t    <TD valign=\"top\" width=\"1\"><IMG src=\"/com_sun_web_ui/images/other/dot.gif\" width=\"1\" height=\"5\" alt=\"\" /><BR />\n" +
	"\t\t\t<IMG src=\"/com_sun_web_ui/images/other/graydot.gif\" width=\"1\" height=\"250\" alt=\"\" />\n" +
        "\t\t    </TD> <!-- T1R0C1 end -->"; 

    public static final String NS4_WIZBODY_CELL_BEGIN = "\n" +
	"\t\t    <TD width=\"70%\" valign=\"top\"> <!-- T1R0C2 begin -->";

    public static final String NS4_WIZBODY_CELL_END = "\n" +
	"\t\t    </TD>";

    /**
     * Closes, in order, row T1R0, table T1, cell T0R0C0 and row T0R0. The T1R0C2 cell itself is
     * already closed by NS4_WIZBODY_CELL_END.
     */
    public static final String NS4_TABPANEANDBODY_ROW_END = "\n" +
	"\t\t    <!-- T1R0C2 end -->\n" +
	"\t\t</TR> <!-- T1R0 end -->\n" +
	"\t    </TABLE> <!-- T1 end -->\n" +
	"\t</TD> <!-- T0R0C0 end -->\n" +
	"    </TR> <!-- T0R0 end -->";

    /**
     * Opens the second wrapper row and table T2. An empty 32% cell pushes the buttons into the 68%
     * cell.
     */
    public static final String NS4_BUTTONROW_BEGIN = "\n" +
	"    <TR> <!-- T0R1 begin -->\n" +
	"\t<TD valign=\"bottom\"> <!-- T0R1C0 begin -->\n" +
	"\t    <!-- T2 begin -->\n" +
	"\t    <TABLE width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n" +
	"\t\t<TR> <!-- T2R0 begin -->\n" +
	"\t\t    <TD width=\"32%\"></TD> <!-- T2R0C0 -->\n" +
	"\t\t    <TD width=\"68%\" valign=\"top\"> <!-- T2R0C1 begin -->";

    public static final String NS4_BUTTONROW_END = "\n" +
	"\t\t    </TD> <!-- T2R0C1 end -->\n" +
	"\t\t</TR> <!-- T2R0 end -->\n" +
	"\t    </TABLE> <!-- T2 end -->\n" +
	"\t</TD> <!-- T0R1C0 end -->\n" +
	"  </TR> <!-- T0R1 end -->";

    /**
     * Closes table T0 from NS4_WRAPPER_BEGIN, after both wrapper rows.
     */
    public static final String NS4_WRAPPER_END = "\n" +
	"</TABLE> <!-- T0 end -->";

}
