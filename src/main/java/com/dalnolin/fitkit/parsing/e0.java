package com.dalnolin.fitkit.parsing;

/**
 * Parsers behind ParseUtilsKt. The text is trimmed first (d0.b); text that is empty, does not parse,
 * or parses to a number outside [min, max] gives the default.
 */
public final class e0 {

    public static int a(String s, int defaultValue, int min, int max) {
        long value = b(s, defaultValue, min, max);
        return (int) value;
    }

    public static long b(String s, long defaultValue, long min, long max) {
        String text = d0.b(s);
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
    public static boolean c(String s, boolean defaultValue) {
        String text = d0.b(s);
        if ("true".equalsIgnoreCase(text)) {
            return true;
        }
        if ("false".equalsIgnoreCase(text)) {
            return false;
        }
        return defaultValue;
    }
}
