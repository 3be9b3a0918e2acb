package com.dalnolin.fitkit.dialog

import android.app.Activity
import com.dalnolin.fitkit.prompt.PermissionPrompt
import com.dalnolin.fitkit.widget.TipDialog

/**
 * Explains why a permission is needed before it is asked; shown as the tip dialog.
 */
class PermissionDialog private constructor() {
    private val tips get() = TipDialogManager.getInstance()

    val isShowing: Boolean get() = tips.dialog?.isShowing == true

    fun show(activity: Activity, text: String, callback: PermissionPrompt.PermissionCallback) {
        tips.showTipDialog(activity, text, object : TipDialog.OnConfirmListener {
            override fun onConfirm() = callback.onConfirm()
        })
    }

    fun dismiss() = tips.dismissTipDialog()

    companion object {
        private val instance = PermissionDialog()

        fun getInstance() = instance
    }
}
