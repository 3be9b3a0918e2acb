package com.vallelia.ropeskipping.ui.skipping

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope
import com.dalnolin.fitkit.camera.PoseCamera
import com.dalnolin.fitkit.capture.SessionRecorder
import com.dalnolin.fitkit.database.SkippingDb
import com.dalnolin.fitkit.datastore.DataStoreUtils
import com.dalnolin.fitkit.datastore.SportsDataHelper
import com.dalnolin.fitkit.datastore.VoiceSpeaker
import com.dalnolin.fitkit.skipping.SkippingState
import com.dalnolin.fitkit.skipping.SkippingStatusCallback
import com.dalnolin.fitkit.skipping.SkippingTracker
import com.hfmbts.bdtsapp.R
import com.vallelia.ropeskipping.model.bean.SkippingTypeEnum
import com.vallelia.ropeskipping.model.entity.SkippingRecord
import com.vallelia.ropeskipping.ui.share.ShareActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

/**
 * 跳绳训练页：按 Intent 带来的模式和目标进行一次训练，计数、计时、录音，结束后保存记录并打开分享页
 */
class SkippingActivity : AppCompatActivity() {
    val camera = PoseCamera()
    private lateinit var tracker: SkippingTracker
    private lateinit var recorder: SessionRecorder
    private val handler = Handler(Looper.getMainLooper())
    private val uuid = UUID.randomUUID()
    private lateinit var videoPath: String
    private var mode = SkippingTypeEnum.FREE.ordinal
    private var target = 0
    private var seconds = 0
    private var startTime = 0L

    private val tick = object : Runnable {
        override fun run() {
            seconds++
            showTime()
            if (mode == SkippingTypeEnum.TIME.ordinal && seconds >= target) tracker.stop() else handler.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_skipping)
        mode = intent.getIntExtra("mode", mode)
        target = intent.getIntExtra("target", 0)
        videoPath = File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "$uuid.mp4").path
        recorder = SessionRecorder(videoPath)
        tracker = SkippingTracker(this, SessionStatus())
        tracker.initView(findViewById(R.id.vision_view), findViewById(R.id.landmark_view))
        findViewById<TextView>(R.id.pause).setOnClickListener {
            if (tracker.state == SkippingState.PAUSED) tracker.resume() else tracker.pause()
        }
        findViewById<TextView>(R.id.stop).setOnClickListener { tracker.stop() }
        camera.open(findViewById(R.id.preview), tracker::setFrameSize, tracker::onPose)
        showCount(0)
        showTime()
    }

    override fun onDestroy() {
        camera.close()
        handler.removeCallbacks(tick)
        if (tracker.state != SkippingState.STOPPED) recorder.stop()
        super.onDestroy()
    }

    private fun text(id: Int, value: String) {
        findViewById<TextView>(id).text = value
    }

    private fun showCount(count: Int) = text(R.id.count, "$count${getString(R.string.a)}")

    // time mode counts down to its target, the others count up
    private fun showTime() = text(R.id.time, SportsDataHelper.formatTime(if (mode == SkippingTypeEnum.TIME.ordinal) target - seconds else seconds))

    /** The session's steps, as the tracker reports them. */
    private inner class SessionStatus : SkippingStatusCallback {
        override fun onReady() {
            text(R.id.state, getString(R.string.state_ready))
            VoiceSpeaker.getInstance().speak(getString(R.string.state_ready))
        }

        override fun onStart() {
            startTime = System.currentTimeMillis()
            recorder.start()
            handler.postDelayed(tick, 1000)
            text(R.id.state, getString(R.string.state_skipping))
            VoiceSpeaker.getInstance().speak(getString(R.string.start))
        }

        override fun onPause() {
            handler.removeCallbacks(tick)
            recorder.pause()
            text(R.id.state, getString(R.string.state_paused))
            text(R.id.pause, getString(R.string.resume))
        }

        override fun onResume() {
            handler.postDelayed(tick, 1000)
            recorder.resume()
            text(R.id.state, getString(R.string.state_skipping))
            text(R.id.pause, getString(R.string.pause))
        }

        override fun onStop() {
            handler.removeCallbacks(tick)
            recorder.stop()
            if (startTime == 0L) {
                finish()
                return
            }
            val count = tracker.count
            val record = SkippingRecord(uuid, mode, seconds, count, target, startTime, videoPath)
            VoiceSpeaker.getInstance().speak(getString(R.string.final_count, count))
            lifecycle.coroutineScope.launch {
                val days = withContext(Dispatchers.IO) {
                    SkippingDb.dao().insert(record)
                    SkippingDb.dao().countDays()
                }
                DataStoreUtils.saveValue(applicationContext, "sports_day", days)
                startActivity(ShareActivity.createIntent(this@SkippingActivity, mode, seconds, count, target, videoPath, uuid.toString()))
                finish()
            }
        }

        override fun onSizeChanged(width: Int, height: Int) {}

        override fun onHumanDetected(isDetected: Boolean) {
            if (!isDetected) text(R.id.state, getString(R.string.stand_in_view))
        }

        override fun onRepCountChanged(count: Int) {
            showCount(count)
            if (mode == SkippingTypeEnum.COUNT.ordinal && count >= target) tracker.stop()
        }

        override fun onDetectionReset() {}

        override fun onTrackingChanged(isTracking: Boolean) {}

        override fun onError(error: Exception) {
            Log.e("SkippingActivity", "pose analysis failed", error)
        }
    }

    companion object launcher {
        fun createTimeIntent(context: Context, seconds: Int): Intent =
            create(context, SkippingTypeEnum.TIME).putExtra("target", seconds)

        fun createCountIntent(context: Context, count: Int): Intent =
            create(context, SkippingTypeEnum.COUNT).putExtra("target", count)

        fun createFreeIntent(context: Context): Intent = create(context, SkippingTypeEnum.FREE)

        private fun create(context: Context, mode: SkippingTypeEnum) =
            Intent(context, SkippingActivity::class.java).putExtra("mode", mode.ordinal)
    }
}
