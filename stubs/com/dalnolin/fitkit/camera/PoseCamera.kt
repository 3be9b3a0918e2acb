// Stand-in for the camera and the pose model, which are devices: it hands on, a frame at a time and on the main
// thread, the poses it is given, and makes none up. A camera would draw its preview on the preview view.
package com.dalnolin.fitkit.camera

import android.os.Handler
import android.os.Looper
import com.dalnolin.fitkit.heuristics.Pose
import com.dalnolin.fitkit.view.SurfaceHolderView

class PoseCamera(private val frameWidth: Int = 480, private val frameHeight: Int = 800) {
    private val main = Handler(Looper.getMainLooper())
    private var onPose: ((Pose?) -> Unit)? = null

    fun open(preview: SurfaceHolderView, onFrameSize: (Int, Int) -> Unit, onPose: (Pose?) -> Unit) {
        this.onPose = onPose
        onFrameSize(frameWidth, frameHeight)
    }

    fun close() {
        onPose = null
    }

    /** What the pose model found in one frame; null when it found nobody. */
    fun deliver(pose: Pose?) {
        main.post { onPose?.invoke(pose) }
    }
}
