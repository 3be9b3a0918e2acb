package com.dalnolin.fitkit.datastore

import android.view.View

/**
 * Touch feedback: the target shrinks a little and springs back when the trigger is clicked.
 */
object ClickHelper {
    fun applyClickEffect(trigger: View, target: View) {
        target.animate().scaleX(0.92f).scaleY(0.92f).setDuration(80).withEndAction {
            target.animate().scaleX(1f).scaleY(1f).setDuration(80).start()
        }.start()
    }
}
