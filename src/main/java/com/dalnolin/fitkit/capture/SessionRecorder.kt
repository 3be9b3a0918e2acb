package com.dalnolin.fitkit.capture

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import com.dalnolin.fitkit.frame.FrameKind
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Records a session's sound into an MP4 file: AudioCapture's PCM frames go through an AAC encoder into a muxer,
 * all on the capture thread.
 */
class SessionRecorder(path: String, private val sampleRate: Int = 44100) : CaptureConfig.FrameListener {
    private val encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC).apply {
        val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, 1)
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
        format.setInteger(MediaFormat.KEY_BIT_RATE, 64000)
        configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        start()
    }
    private val muxer = MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
    private val capture = AudioCapture(sampleRate, 1, false, this)
    private var track = -1
    private var ended = false
    private var lastTimeUs = 0L

    fun start() = capture.start()

    fun pause() = capture.pause()

    fun resume() = capture.resume()

    /** Stops the capture and closes the file once the frames already read are in it. */
    fun stop() {
        capture.stop()
        val closed = CountDownLatch(1)
        capture.handler.post {
            if (!ended) queue(ByteBuffer.allocate(0), lastTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
            drain(10_000)
            if (track >= 0) muxer.stop()
            muxer.release()
            encoder.stop()
            encoder.release()
            closed.countDown()
        }
        closed.await(2, TimeUnit.SECONDS)
        capture.getRenderThread().quitSafely()
    }

    override fun onFrameAvailable(buffer: ByteBuffer, info: MediaCodec.BufferInfo, frameKind: FrameKind) {
        if (ended) return
        queue(buffer, info.presentationTimeUs, info.flags)
        drain(0)
    }

    override fun onFrameAvailable(frameKind: FrameKind) {}

    /** Hands the PCM to the encoder, in as many input buffers as it takes. */
    private fun queue(pcm: ByteBuffer, timeUs: Long, flags: Int) {
        var time = timeUs
        while (true) {
            val index = encoder.dequeueInputBuffer(10_000)
            if (index < 0) {
                // the encoder frees its input as its output is taken
                drain(0)
                continue
            }
            val input = encoder.getInputBuffer(index)!!.apply { clear() }
            val size = minOf(pcm.remaining(), input.remaining())
            input.put(pcm.slice().limit(size) as ByteBuffer)
            pcm.position(pcm.position() + size)
            encoder.queueInputBuffer(index, 0, size, time, if (pcm.hasRemaining()) 0 else flags)
            time += capture.handler.durationMicros(size / 2)
            if (!pcm.hasRemaining()) break
        }
        lastTimeUs = time
        ended = flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
    }

    /** Moves what the encoder has made into the file; waits up to timeoutUs for each output. */
    private fun drain(timeoutUs: Long) {
        val info = MediaCodec.BufferInfo()
        while (true) {
            val index = encoder.dequeueOutputBuffer(info, timeoutUs)
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) return
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                track = muxer.addTrack(encoder.outputFormat)
                muxer.start()
            } else if (index >= 0) {
                if (track >= 0 && info.size > 0 && info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0) {
                    muxer.writeSampleData(track, encoder.getOutputBuffer(index)!!, info)
                }
                encoder.releaseOutputBuffer(index, false)
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) return
            }
        }
    }
}
