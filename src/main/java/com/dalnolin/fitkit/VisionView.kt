package com.dalnolin.fitkit

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.dalnolin.fitkit.geometry.OverlayDrawer
import com.dalnolin.fitkit.heuristics.Pose
import kotlin.math.max

/**
 * Draws the current pose over the camera preview. The image is scaled to fill the view and centred:
 * scale maps an image length to the view, translateX and translateY map an image point.
 */
class VisionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var imageWidth = 0
    private var imageHeight = 0
    private var pose: Pose? = null
    private val whitePaint = OverlayDrawer.createStrokePaint()
    private val leftPaint = OverlayDrawer.createGreenPaint()
    private val rightPaint = OverlayDrawer.createYellowPaint()

    fun setImageSourceInfo(width: Int, height: Int) {
        imageWidth = width
        imageHeight = height
        postInvalidate()
    }

    fun setPose(pose: Pose?) {
        this.pose = pose
        postInvalidate()
    }

    private fun scaleFactor(): Float =
        if (imageWidth == 0 || imageHeight == 0) 1f
        else max(width.toFloat() / imageWidth, height.toFloat() / imageHeight)

    fun scale(imagePixel: Float): Float = imagePixel * scaleFactor()

    fun translateX(x: Float): Float = scale(x) - (imageWidth * scaleFactor() - width) / 2

    fun translateY(y: Float): Float = scale(y) - (imageHeight * scaleFactor() - height) / 2

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val current = pose ?: return
        OverlayDrawer.drawSkeleton(this, canvas, current, whitePaint, leftPaint, rightPaint)
        OverlayDrawer.drawPoints(this, canvas, current.landmarks, whitePaint)
    }
}
