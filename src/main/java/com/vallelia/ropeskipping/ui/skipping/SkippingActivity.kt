package com.vallelia.ropeskipping.ui.skipping

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.vallelia.ropeskipping.model.bean.SkippingTypeEnum

/**
 * 跳绳训练页：按 Intent 带来的模式和目标进行一次训练
 */
class SkippingActivity : Activity() {

    object launcher {
        fun createTimeIntent(context: Context, seconds: Int): Intent =
            create(context, SkippingTypeEnum.TIME).putExtra("target", seconds)

        fun createCountIntent(context: Context, count: Int): Intent =
            create(context, SkippingTypeEnum.COUNT).putExtra("target", count)

        fun createFreeIntent(context: Context): Intent = create(context, SkippingTypeEnum.FREE)

        private fun create(context: Context, mode: SkippingTypeEnum) =
            Intent(context, SkippingActivity::class.java).putExtra("mode", mode.ordinal)
    }
}
