package com.dalnolin.fitkit.widget

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.hfmbts.bdtsapp.R

/**
 * A prompt with a confirm and a cancel button; cancel only closes it.
 */
class TipDialog(context: Context, text: String, listener: OnConfirmListener) : Dialog(context) {

    interface OnConfirmListener {
        fun onConfirm()
    }

    init {
        setContentView(R.layout.dialog_tip)
        findViewById<TextView>(R.id.tip_text).text = text
        findViewById<TextView>(R.id.tip_confirm).setOnClickListener { listener.onConfirm() }
        findViewById<TextView>(R.id.tip_cancel).setOnClickListener { dismiss() }
    }
}
