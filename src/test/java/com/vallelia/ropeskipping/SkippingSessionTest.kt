package com.vallelia.ropeskipping

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dalnolin.fitkit.database.SkippingDb
import com.dalnolin.fitkit.datastore.DataStoreUtils
import com.dalnolin.fitkit.skipping.SkippingState
import com.dalnolin.fitkit.standingPose
import com.hfmbts.bdtsapp.R
import com.vallelia.ropeskipping.ui.share.ShareActivity
import com.vallelia.ropeskipping.ui.skipping.SkippingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

@RunWith(RobolectricTestRunner::class)
class SkippingSessionTest {
    private val app = RuntimeEnvironment.getApplication()
    private val pcmBytes = AtomicLong()
    private val jumps = listOf(0f, 30f, 0f, 30f, 0f, 30f, 0f, 30f, 0f)

    @Before
    fun microphone() {
        // a microphone that hears a steady tone of 7s, one buffer every 5 ms
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(5)
                repeat(sizeInBytes) { buffer.put(7) }
                pcmBytes.addAndGet(sizeInBytes.toLong())
                return sizeInBytes
            }
        })
    }

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun SkippingActivity.feed(vararg lifts: Float?) = lifts.forEach {
        camera.deliver(it?.let { lift -> standingPose(lift) })
        idle()
    }

    private fun SkippingActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun opened(activity: SkippingActivity) = run {
        for (i in 0 until 500) {
            idle(10)
            shadowOf(activity).peekNextStartedActivity()?.let { return@run it }
            Thread.sleep(10)
        }
        error("no share screen opened")
    }

    @Test
    fun aTimeSessionCountsRecordsSavesAndOpensTheShareScreen() {
        val activity = Robolectric.buildActivity(SkippingActivity::class.java, SkippingActivity.createTimeIntent(app, 30)).setup().get()
        activity.feed(0f, 0f)
        Thread.sleep(300)
        activity.feed(*jumps.toTypedArray())
        assertEquals("2个", activity.text(R.id.count))
        idle(30_000)
        val share = opened(activity)
        assertEquals(ShareActivity::class.java.name, share.component!!.className)
        assertEquals(2, share.getIntExtra("count", -1))
        assertEquals(30, share.getIntExtra("duration", -1))
        val record = SkippingDb.dao().getRecord(UUID.fromString(share.getStringExtra("uuid")))
        assertEquals(listOf(0, 30, 2, 30), listOf(record.mode, record.duration, record.count, record.target))
        assertEquals(1, DataStoreUtils.readValue<Int>(app, "sports_day", 0))
        // the recording holds every PCM byte the microphone gave (the test codec passes samples through)
        val file = File(record.videoPath).readBytes()
        assertEquals(pcmBytes.get(), file.size.toLong())
        assertTrue(file.all { it == 7.toByte() })
    }

    @Test
    fun aCountSessionStopsAtItsTarget() {
        val activity = Robolectric.buildActivity(SkippingActivity::class.java, SkippingActivity.createCountIntent(app, 1)).setup().get()
        activity.feed(0f, 0f, *jumps.toTypedArray())
        assertEquals(1, opened(activity).getIntExtra("count", -1))
    }

    @Test
    fun losingThePersonPausesAndFindingThemResumes() {
        val activity = Robolectric.buildActivity(SkippingActivity::class.java, SkippingActivity.createFreeIntent(app)).setup().get()
        activity.feed(0f, 0f)
        idle(2_000)
        assertEquals("00:02", activity.text(R.id.time))
        activity.feed(null)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.landmark_view).visibility)
        idle(3_000)
        assertEquals("00:02", activity.text(R.id.time))
        activity.feed(0f, 0f)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.landmark_view).visibility)
        idle(1_000)
        assertEquals("00:03", activity.text(R.id.time))
        activity.findViewById<View>(R.id.stop).performClick()
        assertEquals(3, opened(activity).getIntExtra("duration", -1))
    }
}
