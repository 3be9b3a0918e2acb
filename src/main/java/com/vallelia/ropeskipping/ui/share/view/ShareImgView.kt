package com.vallelia.ropeskipping.ui.share.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import com.dalnolin.fitkit.datastore.SportsDataHelper
import com.hfmbts.bdtsapp.R
import com.vallelia.ropeskipping.model.bean.SkippingTypeEnum
import java.io.File

/**
 * 训练结果卡片：模式、时长、个数和目标，同时保存为 JPEG
 */
class ShareImgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {

    interface DismissCallback {
        fun onFinished()
    }

    /** Draws the card and writes it as a JPEG to path. */
    fun bindData(mode: SkippingTypeEnum, duration: Int, count: Int, quantity: Int, path: String) {
        val card = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(card)
        canvas.drawColor(context.getColor(R.color.orange))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textAlign = Paint.Align.CENTER }
        val lines = listOf(
            resources.getStringArray(R.array.skipping_modes)[mode.ordinal] to 48f,
            "$count${context.getString(R.string.a)}" to 120f,
            SportsDataHelper.formatTime(duration) to 64f,
            context.getString(R.string.target_quantity, quantity) to 40f,
        )
        lines.forEachIndexed { i, (text, size) ->
            paint.textSize = size
            canvas.drawText(text, 300f, 180f + i * 170f, paint)
        }
        setImageBitmap(card)
        File(path).apply { parentFile?.mkdirs() }.outputStream().use { card.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** Shrinks the card into the top end corner of the window, out of the video's way, then calls back. */
    fun shrinkIntoDecor(decor: ViewGroup, callback: DismissCallback) {
        pivotX = 0f
        pivotY = 0f
        animate().scaleX(0.25f).scaleY(0.25f).x(decor.width * 0.72f).y(0f).setDuration(400).withEndAction {
            callback.onFinished()
        }.start()
    }
}
