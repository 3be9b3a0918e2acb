/*
 * Forwards a type mask and Insets to the given builder's setInsets and returns what that call
 * returns, so callers can keep chaining.
 */
package com.dalnolin.fitkit.compat;

import android.graphics.Insets;
import android.view.WindowInsets;

/**
 * Static bridge to WindowInsets.Builder.setInsets.
 */
public final class InsetsBuilderHelper {

    public static WindowInsets.Builder applyInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        return builder.setInsets(typeMask, insets);
    }
}
