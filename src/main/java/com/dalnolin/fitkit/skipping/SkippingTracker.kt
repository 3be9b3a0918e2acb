package com.dalnolin.fitkit.skipping

import android.content.Context
import android.graphics.RectF
import android.view.View
import com.dalnolin.fitkit.VisionView
import com.dalnolin.fitkit.geometry.OverlayDrawer
import com.dalnolin.fitkit.heuristics.Pose
import com.dalnolin.fitkit.reps.RepCounter

/**
 * 跳绳跟踪：按交给它的姿态（主线程，每帧一个）检测人体、准备、用 RepCounter 计数；人离开画面时暂停，回来后恢复
 */
class SkippingTracker(private val context: Context, private val callback: SkippingStatusCallback) : SkippingAttachListener {
    var state = SkippingState.READY_CHECK_HUMAN
        private set
    var count = 0
        private set
    private var counter = RepCounter()
    private var pausedByUser = false
    private var frame = RectF()
    private lateinit var visionView: VisionView
    private lateinit var landmarkView: View

    override fun initView(visionView: VisionView, landmarkView: View, angleView: View?) {
        this.visionView = visionView
        this.landmarkView = landmarkView
    }

    fun setFrameSize(width: Int, height: Int) {
        frame = RectF(0f, 0f, width.toFloat(), height.toFloat())
        visionView.setImageSourceInfo(width, height)
        callback.onSizeChanged(width, height)
    }

    /** The pose the model found in one frame, null when it found nobody. */
    fun onPose(pose: Pose?) {
        if (state == SkippingState.STOPPED) return
        visionView.setPose(pose)
        // the whole frame stands in for the person's box
        val inView = pose != null && OverlayDrawer.isBoxValid(visionView, pose, frame)
        when (state) {
            SkippingState.READY_CHECK_HUMAN -> if (inView) {
                move(SkippingState.READY)
                callback.onHumanDetected(true)
                callback.onReady()
            }
            SkippingState.READY -> if (inView) {
                move(SkippingState.STARTING)
                callback.onStart()
                callback.onTrackingChanged(true)
            } else {
                move(SkippingState.READY_CHECK_HUMAN)
                callback.onHumanDetected(false)
            }
            SkippingState.STARTING -> if (inView) countReps(pose) else {
                callback.onHumanDetected(false)
                pause(false)
            }
            SkippingState.PAUSED -> if (inView && !pausedByUser) {
                move(SkippingState.RESUME_CHECK_HUMAN)
                callback.onHumanDetected(true)
            }
            SkippingState.RESUME_CHECK_HUMAN -> if (inView) {
                counter = RepCounter()
                callback.onDetectionReset()
                move(SkippingState.STARTING)
                callback.onResume()
                callback.onTrackingChanged(true)
            }
            SkippingState.STOPPED -> {}
        }
    }

    private fun countReps(pose: Pose) {
        try {
            val reps = counter.analyze(context, pose).repCount
            if (reps > 0) {
                count += reps
                callback.onRepCountChanged(count)
            }
        } catch (e: Exception) {
            callback.onError(e)
        }
    }

    /** Pauses a running session; byUser keeps it paused until resume, else the person's return resumes it. */
    fun pause(byUser: Boolean = true) {
        if (state != SkippingState.STARTING) return
        pausedByUser = byUser
        move(SkippingState.PAUSED)
        callback.onPause()
        callback.onTrackingChanged(false)
    }

    /** Resumes a session paused by the user once the person is in view. */
    fun resume() {
        if (state != SkippingState.PAUSED) return
        pausedByUser = false
        move(SkippingState.RESUME_CHECK_HUMAN)
    }

    fun stop() {
        if (state == SkippingState.STOPPED) return
        if (state == SkippingState.STARTING) callback.onTrackingChanged(false)
        move(SkippingState.STOPPED)
        callback.onStop()
    }

    private fun move(next: SkippingState) {
        state = next
        // the hint to stand in view shows while the session waits for the person
        landmarkView.visibility = when (next) {
            SkippingState.READY_CHECK_HUMAN, SkippingState.PAUSED, SkippingState.RESUME_CHECK_HUMAN -> View.VISIBLE
            else -> View.GONE
        }
    }
}
