package com.dalnolin.fitkit.compat;

import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;

/**
 * No-op static handlers for a MenuProvider and its menu.
 */
public final class MenuProviderHelper {

    /**
     * Does nothing with either argument; callers get no effect on the menu.
     */
    public static void attachMenu(MenuProvider menuProvider, @NonNull Menu menu) {}

    /**
     * Does nothing with either argument; the menu is left exactly as given.
     */
    public static void detachMenu(MenuProvider menuProvider, @NonNull Menu menu) {}
}
