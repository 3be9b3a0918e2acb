package com.dalnolin.fitkit.capture

import android.media.MediaCodec
import com.dalnolin.fitkit.frame.FrameKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AudioCaptureTest {

    @Test
    fun handsPcmFramesToTheListenerUntilStopped() {
        val frames = CopyOnWriteArrayList<Pair<Int, Long>>()
        val threeFrames = CountDownLatch(3)
        val capture = AudioCapture(44100, 1, false, object : CaptureConfig.FrameListener {
            override fun onFrameAvailable(buffer: ByteBuffer, info: MediaCodec.BufferInfo, frameKind: FrameKind) {
                assertEquals(FrameKind.AUDIO, frameKind)
                frames.add(buffer.remaining() to info.presentationTimeUs)
                threeFrames.countDown()
            }

            override fun onFrameAvailable(frameKind: FrameKind) {}
        })
        capture.start()
        assertTrue(threeFrames.await(5, TimeUnit.SECONDS))
        capture.stop()
        Thread.sleep(100)
        val atStop = frames.size
        Thread.sleep(200)
        assertEquals(atStop, frames.size)
        val size = capture.handler.getBufferSize()
        assertTrue(frames.all { it.first == size })
        // each frame starts where the one before ended: size / 2 samples at 44100 Hz
        assertEquals(capture.handler.durationMicros(size / 2), frames[1].second - frames[0].second)
    }
}
