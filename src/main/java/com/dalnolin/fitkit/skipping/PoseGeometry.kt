/*
 * Stateless geometry helpers for pose landmarks: a bounding box over body points, the angle at a
 * joint, and hit tests in view coordinates. isLandmarkInView builds a rectangle from a coordinate
 * and its mirror image across the view, then passes the containment test to isPointInRegion.
 */
package com.dalnolin.fitkit.skipping

import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import com.dalnolin.fitkit.VisionView
import com.dalnolin.fitkit.heuristics.Landmark
import com.dalnolin.fitkit.heuristics.LandmarkType
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min

object PoseGeometry {
    /**
     * 获取关键点边界（忽略肘部、手腕和手指关键点）
     */
    fun getBoundingBox(landmarks: List<Landmark>): RectF {
        // Max starts at 0 and min at the float of Int.MAX_VALUE. With no eligible landmarks the
        // result keeps these start values, so left and top exceed right and bottom.
        var maxX: Float = 0f
        var maxY: Float = 0f
        var minX: Float = Int.MAX_VALUE.toFloat()
        var minY: Float = Int.MAX_VALUE.toFloat()

        for (landmark in landmarks) {
            if (landmark.type != LandmarkType.LEFT_ELBOW && landmark.type != LandmarkType.RIGHT_ELBOW &&
                landmark.type != LandmarkType.LEFT_WRIST && landmark.type != LandmarkType.RIGHT_WRIST &&
                landmark.type != LandmarkType.LEFT_PINKY && landmark.type != LandmarkType.RIGHT_PINKY &&
                landmark.type != LandmarkType.LEFT_INDEX && landmark.type != LandmarkType.RIGHT_INDEX &&
                landmark.type != LandmarkType.LEFT_THUMB && landmark.type != LandmarkType.RIGHT_THUMB
            ) {
                // Each axis is tracked separately, so points (1,5) and (4,2) give the box left 1,
                // top 2, right 4, bottom 5.
                if (minX > landmark.x) {
                    minX = landmark.x
                }
                if (minY > landmark.y) {
                    minY = landmark.y
                }
                if (maxX < landmark.x) {
                    maxX = landmark.x
                }
                if (maxY < landmark.y) {
                    maxY = landmark.y
                }
            }
        }

        return RectF(minX, minY, maxX, maxY)
    }

    /**
     * 判断关键点是否在视图内
     * @param frameWidth Int
     * @param frameHeight Int
     * @return Boolean
     */
    fun isLandmarkInView(
        visionView: VisionView,
        frameWidth: Int,
        frameHeight: Int,
        x: Float,
        y: Float,
        point: PointF
    ): Boolean {
        val measuredWidth = visionView.measuredWidth
        val measuredHeight = visionView.measuredHeight
        // Both ratios are taken in floating point, so a portrait frame or view keeps its fraction
        val scaledY = y * (frameWidth.toFloat() / frameHeight) * (measuredWidth.toFloat() / measuredHeight)
        // x and mirroredX lie symmetric about the middle of the measured width (width 100, x 30
        // gives 70); min and max order the translated pair so left is never above right.
        // Vertically the bounds are scaledY and its reflection across the measured height, taken
        // in that order.
        val mirroredX = measuredWidth - x
        // Check if coordinates is inside the bounding rect
        return isPointInRegion(
            point,
            min(visionView.translateX(x), visionView.translateX(mirroredX)).toInt(),
            visionView.translateY(scaledY).toInt(),
            max(visionView.translateX(x), visionView.translateX(mirroredX)).toInt(),
            visionView.translateY(measuredHeight - scaledY).toInt()
        )
    }

    /**
     * 计算角度
     * 角度可以通过计算两个线段的向量的夹角得到，
     * 这两个线段分别是：(firstPoint,midPoint) 和 (midPoint,lastPoint)
     * 角度的范围为0°-180°
     */
    fun calculateAngle(firstPoint: Landmark, midPoint: Landmark, lastPoint: Landmark): Double {
        // atan2 gives each segment's direction from midPoint. Their difference can reach about
        // ±360° once converted to degrees. Example: directions 170° and -170° differ by 340°,
        // which the steps below fold to 20°.
        var result: Double = Math.toDegrees(
            (atan2(lastPoint.y - midPoint.y, lastPoint.x - midPoint.x) -
                    atan2(firstPoint.y - midPoint.y, firstPoint.x - midPoint.x)).toDouble()
        )
        result = abs(result) // Angle should never be negative
        if (result > 180) {
            result = (360.0 - result) // Always get the angle of at most 180 degrees
        }
        return result
    }

    /**
     * 点是否在某一区域内
     */
    fun isPointInRegion(
        point: PointF,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ): Boolean {
        // Region.contains counts left and top as inside and right and bottom as outside. Point
        // coordinates are truncated toward zero first, and an empty rectangle contains nothing.
        val rect = Region(left, top, right, bottom)
        return rect.contains(point.x.toInt(), point.y.toInt())
    }
}
