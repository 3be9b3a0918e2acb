package com.dalnolin.fitkit.parsing;

/**
 * Text helpers behind ParseUtilsKt: the default number and the trimming every parse starts with.
 */
public final class TextHelper {

    /** The value a number falls back to when nothing else is given. */
    public static int defaultInt() {
        return 0;
    }

    /** The text without surrounding whitespace, or null when nothing is left. */
    public static String trimOrNull(String s) {
        String trimmed = s.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }
}
