/*
 * Returns a cutout's waterfall Insets as the platform gives them, with no checks.
 */
package com.dalnolin.fitkit.compat;

import android.graphics.Insets;
import android.view.DisplayCutout;

/**
 * Static bridge to DisplayCutout.getWaterfallInsets.
 */
public final class DisplayCutoutHelper {

    /**
     * A null displayCutout throws NullPointerException here.
     */
    public static Insets waterfallInsets(DisplayCutout displayCutout) {
        return displayCutout.getWaterfallInsets();
    }
}
