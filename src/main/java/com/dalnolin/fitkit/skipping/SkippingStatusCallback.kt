/*
 * Declares what a skipping tracker reports: lifecycle transitions, view size, human detection,
 * repetition count, tracking changes and errors.
 */
package com.dalnolin.fitkit.skipping

/**
 *  跳绳跟踪回调
 */
interface SkippingStatusCallback {
    fun onStart()
    fun onStop()
    fun onPause()
    fun onReady()
    fun onResume()
    fun onSizeChanged(width:Int,height:Int)
    fun onHumanDetected(isDetected: Boolean)
    fun onRepCountChanged(count:Int)
    fun onDetectionReset()
    fun onTrackingChanged(isTracking:Boolean)
    fun onError(error:Exception)
}
