package com.dalnolin.fitkit.dialog

import android.app.Activity
import com.dalnolin.fitkit.widget.TipDialog

/**
 * Shows one tip dialog at a time.
 */
class TipDialogManager private constructor() {
    var dialog: TipDialog? = null
        private set

    fun showTipDialog(activity: Activity, text: String, listener: TipDialog.OnConfirmListener) {
        dismissTipDialog()
        dialog = TipDialog(activity, text, listener).also { it.show() }
    }

    fun dismissTipDialog() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        private val instance = TipDialogManager()

        fun getInstance() = instance
    }
}
