package com.dalnolin.fitkit.dialog

import android.app.Activity
import com.dalnolin.fitkit.prompt.PermissionPrompt
import com.dalnolin.fitkit.widget.TipDialog

/**
 * Explains why a permission is needed before it is asked; shown in the tip dialog's view.
 */
class PermissionDialog private constructor() {
    private var dialog: TipDialog? = null

    val isShowing: Boolean get() = dialog?.isShowing == true

    fun show(activity: Activity, text: String, callback: PermissionPrompt.PermissionCallback) {
        dismiss()
        dialog = TipDialog(activity, text, object : TipDialog.OnConfirmListener {
            override fun onConfirm() = callback.onConfirm()
        }).also { it.show() }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        private val instance = PermissionDialog()

        fun getInstance() = instance
    }
}
