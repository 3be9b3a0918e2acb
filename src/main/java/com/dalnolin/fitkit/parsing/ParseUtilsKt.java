package com.dalnolin.fitkit.parsing;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*
 * Static entry points that forward to the helpers in TextHelper and ValueParser.
 */
public final class ParseUtilsKt {

    /**
     * Returns TextHelper.defaultInt() unchanged.
     */
    public static final int defaultInt() {
        return TextHelper.defaultInt();
    }

    /**
     * Forwards all four arguments unchanged to ValueParser.parseInt.
     */
    public static final int parseIntOr(@NotNull String s, int defaultValue, int min, int max) {
        return ValueParser.parseInt(s, defaultValue, min, max);
    }

    /**
     * Forwards all four arguments unchanged to ValueParser.parseLong.
     */
    public static final long parseLongOr(@NotNull String s, long defaultValue, long min, long max) {
        return ValueParser.parseLong(s, defaultValue, min, max);
    }

    /**
     * May return null, as the annotation on the result states.
     */
    @Nullable
    public static final String trimOrNull(@NotNull String s) {
        return TextHelper.trimOrNull(s);
    }

    /**
     * Forwards to ValueParser.parseBoolean with the default unchanged.
     */
    public static final boolean parseBoolOr(@NotNull String s, boolean defaultValue) {
        return ValueParser.parseBoolean(s, defaultValue);
    }
}
