package com.vallelia.ropeskipping.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.hfmbts.bdtsapp.R
import com.vallelia.ropeskipping.ui.share.ShareActivity

/**
 * Binding of activity_share: 2 the click handler.
 */
class ActivityShareBinding(root: View) : ViewDataBinding(root) {
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 2) return false
        val click = value as ShareActivity.ClickHandler
        mapOf<Int, (View) -> Unit>(
            R.id.back to click::onBackClick, R.id.finish to click::onCloseClick, R.id.save_img to click::onSaveImgClick,
            R.id.save_video to click::onSaveVideoClick, R.id.share_img to click::onShareImgClick, R.id.open_gallery to click::onOpenClick,
        ).forEach { (id, handler) -> root.findViewById<View>(id).setOnClickListener(handler) }
        return true
    }

    override fun executeBindings() {}
}
