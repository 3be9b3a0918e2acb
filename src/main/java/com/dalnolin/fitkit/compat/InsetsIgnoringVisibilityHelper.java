/*
 * Forwards a type mask and Insets to setInsetsIgnoringVisibility on the given builder and returns
 * that call's result unchanged, so it stays chainable.
 */
package com.dalnolin.fitkit.compat;

import android.graphics.Insets;
import android.view.WindowInsets;

/**
 * Static bridge to WindowInsets.Builder.setInsetsIgnoringVisibility.
 */
public final class InsetsIgnoringVisibilityHelper {

    public static WindowInsets.Builder applyInsetsIgnoringVisibility(WindowInsets.Builder builder, int typeMask, Insets insets) {
        return builder.setInsetsIgnoringVisibility(typeMask, insets);
    }
}
