package com.sun.web.ui.model;

import com.meltatra.jato.util.NonSyncStringBuffer;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * The values of a wizard window button kept in a map, with any extra
 * request parameters a page adds.
 */
public class CCWizardWindowModel implements CCWizardWindowModelInterface {

    /**
     * A TreeMap orders the names, so the parameter string is alphabetical and stable. A null name
     * throws NullPointerException.
     */
    private Map values = new TreeMap();
    private String extraRequestParameters = null;

    /**
     * Sets the named value.
     */
    public void setValue(String name, Object value) {
        values.put(name, value);
    }

    /**
     * Returns the named value, or null.
     */
    public Object getValue(String name) {
        return values.get(name);
    }

    /**
     * Returns the non-null values as "prefix.name=value" pairs joined by
     * "&amp;", in the order of the names.
     */
    public String toRequestParametersString(String prefix) {
        NonSyncStringBuffer buffer = new NonSyncStringBuffer(256);
        for (Iterator i = values.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            // Null values are skipped, so no "prefix.name=null" appears and no stray "&" is
            // written.
            if (entry.getValue() == null) {
                continue;
            }
            if (buffer.length() > 0) {
                buffer.append("&");
            }
            // Names and values are not URL-encoded. Example: prefix "wiz" with wizWinHeight 400
            // and wizWinWidth 600 gives "wiz.wizWinHeight=400&wiz.wizWinWidth=600".
            buffer.append(prefix).append(".").append(entry.getKey())
                .append("=").append(entry.getValue().toString());
        }
        return buffer.toString();
    }

    /**
     * Returns the extra request parameters, or null when none were set.
     */
    public String toExtraRequestParameters() {
        return extraRequestParameters;
    }

    /**
     * Sets extra request parameters as "name=value" pairs joined by "&amp;".
     */
    public void setExtraRequestParameters(String parameters) {
        extraRequestParameters = parameters;
    }
}
