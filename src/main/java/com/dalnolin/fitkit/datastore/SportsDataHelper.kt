package com.dalnolin.fitkit.datastore

import java.util.Locale

/**
 * How sports figures are shown.
 */
object SportsDataHelper {
    /** Seconds as minutes and seconds, "01:30". */
    fun formatTime(seconds: Int): String = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
}
