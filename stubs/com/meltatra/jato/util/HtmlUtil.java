/*
 * Stand-in for the view framework's HTML helpers.
 */
package com.meltatra.jato.util;

/**
 * Escaping for markup and unique values for names.
 */
public final class HtmlUtil {

    private static long counter = System.currentTimeMillis();

    private HtmlUtil() {
    }

    /**
     * Escapes the markup characters of the text; null stays null.
     */
    public static String escape(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Escapes quotes so that the text can stand in a single quoted script
     * string inside a double quoted attribute; null stays null.
     */
    public static String escapeQuotes(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("\\", "\\\\").replace("'", "\\'")
            .replace("\"", "&quot;");
    }

    /**
     * Returns a value that no earlier call in this JVM returned.
     */
    public static synchronized String getUniqueValue() {
        return Long.toString(counter++, 36);
    }
}
