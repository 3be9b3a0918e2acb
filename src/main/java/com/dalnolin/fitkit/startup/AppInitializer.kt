package com.dalnolin.fitkit.startup

import android.content.Context
import com.dalnolin.fitkit.database.SkippingDb

/**
 * What the app opens at start-up, before any screen.
 */
object AppInitializer {
    fun init(context: Context) {
        SkippingDb.init(context)
    }
}
