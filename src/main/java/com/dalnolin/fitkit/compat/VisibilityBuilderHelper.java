/*
 * Forwards a type mask and visibility flag to setVisible on the given builder and returns that
 * call's result for chaining.
 */
package com.dalnolin.fitkit.compat;

import android.view.WindowInsets;

/**
 * Static bridge to WindowInsets.Builder.setVisible.
 */
public final class VisibilityBuilderHelper {

    public static WindowInsets.Builder applyVisible(WindowInsets.Builder builder, int typeMask, boolean visible) {
        return builder.setVisible(typeMask, visible);
    }
}
