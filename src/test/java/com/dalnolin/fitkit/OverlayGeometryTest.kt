package com.dalnolin.fitkit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.dalnolin.fitkit.geometry.OverlayDrawer
import com.dalnolin.fitkit.heuristics.Landmark
import com.dalnolin.fitkit.heuristics.LandmarkType
import com.dalnolin.fitkit.skipping.PoseGeometry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OverlayGeometryTest {

    /** A view the size of the image, so image and view coordinates are the same. */
    private fun visionView(width: Int, height: Int) = VisionView(RuntimeEnvironment.getApplication()).apply {
        setImageSourceInfo(width, height)
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, width, height)
    }

    @Test
    fun boxValidityAndPersonBoxColourAgree() {
        val view = visionView(400, 800)
        val box = RectF(150f, 50f, 250f, 750f)
        val canvas = Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888))
        val valid = standingPose()
        val paint = Paint()
        assertTrue(OverlayDrawer.isBoxValid(view, valid, box))
        OverlayDrawer.drawPersonBox(view, canvas, box, valid.landmarks, paint)
        assertEquals(Color.WHITE, paint.color)

        val lowNose = standingPose(overrides = mapOf(LandmarkType.NOSE to Landmark(LandmarkType.NOSE, 200f, 100f, 0.5f)))
        assertFalse(OverlayDrawer.isBoxValid(view, lowNose, box))
        OverlayDrawer.drawPersonBox(view, canvas, box, lowNose.landmarks, paint)
        assertEquals(Color.RED, paint.color)

        val hugeBox = RectF(0f, 0f, 4000f, 8000f)
        assertFalse(OverlayDrawer.isBoxValid(view, valid, hugeBox))
        OverlayDrawer.drawPersonBox(view, canvas, hugeBox, valid.landmarks, paint)
        assertEquals(Color.RED, paint.color)
    }

    @Test
    fun landmarkInViewIsInsideTheMirroredBand() {
        val view = visionView(800, 400)
        // a 4:3 frame in a 2:1 view: the band spans x 100..700, y 50*4/3*2..400-50*4/3*2
        assertTrue(PoseGeometry.isLandmarkInView(view, 640, 480, 100f, 50f, PointF(400f, 200f)))
        assertFalse(PoseGeometry.isLandmarkInView(view, 640, 480, 100f, 50f, PointF(50f, 200f)))
        assertFalse(PoseGeometry.isLandmarkInView(view, 640, 480, 100f, 50f, PointF(400f, 350f)))
        // portrait frame and view: the band starts at y 50*3/4*1/2, not at 0
        assertFalse(PoseGeometry.isLandmarkInView(visionView(400, 800), 480, 640, 100f, 50f, PointF(200f, 10f)))
    }
}
