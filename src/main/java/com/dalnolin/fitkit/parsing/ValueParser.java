package com.dalnolin.fitkit.parsing;

/**
 * Parsers behind ParseUtilsKt. The text is trimmed first (TextHelper.trimOrNull); text that is empty,
 * does not parse, or parses to a number outside [min, max] gives the default.
 */
public final class ValueParser {

    public static int parseInt(String s, int defaultValue, int min, int max) {
        return (int) parseLong(s, defaultValue, min, max);
    }

    public static long parseLong(String s, long defaultValue, long min, long max) {
        String text = TextHelper.trimOrNull(s);
        if (text == null) {
            return defaultValue;
        }
        try {
            long value = Long.parseLong(text);
            return value < min || value > max ? defaultValue : value;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** "true" or "false" in any case; anything else gives the default. */
    public static boolean parseBoolean(String s, boolean defaultValue) {
        String text = TextHelper.trimOrNull(s);
        if ("true".equalsIgnoreCase(text)) {
            return true;
        }
        if ("false".equalsIgnoreCase(text)) {
            return false;
        }
        return defaultValue;
    }
}
