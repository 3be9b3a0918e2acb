package com.dalnolin.fitkit.parsing;

import com.dalnolin.fitkit.parsing.d0;
import com.dalnolin.fitkit.parsing.e0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*
 * Static entry points that forward to the helpers in d0 and e0.
 */
public final class ParseUtilsKt {

    /**
     * Returns d0.a() unchanged.
     */
    public static final int defaultInt() {
        return d0.a();
    }

    /**
     * Forwards all four arguments unchanged to e0.a.
     */
    public static final int parseIntOr(@NotNull String s, int defaultValue, int min, int max) {
        return e0.a(s, defaultValue, min, max);
    }

    /**
     * Forwards all four arguments unchanged to e0.b.
     */
    public static final long parseLongOr(@NotNull String s, long defaultValue, long min, long max) {
        return e0.b(s, defaultValue, min, max);
    }

    /**
     * May return null, as the annotation on the result states.
     */
    @Nullable
    public static final String trimOrNull(@NotNull String s) {
        return d0.b(s);
    }

    /**
     * Forwards to e0.c with the default unchanged.
     */
    public static final boolean parseBoolOr(@NotNull String s, boolean defaultValue) {
        return e0.c(s, defaultValue);
    }
}
