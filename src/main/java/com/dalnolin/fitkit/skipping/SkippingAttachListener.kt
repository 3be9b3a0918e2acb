package com.dalnolin.fitkit.skipping

import android.view.View
import com.dalnolin.fitkit.VisionView

/**
 * 跳绳界面监听器
 */
interface SkippingAttachListener {
    /**
     * 初始化界面
     */
    fun initView(
        visionView: VisionView,
        landmarkView: View,
        angleView: View? = null
    )
}
