package com.dalnolin.fitkit.datastore

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.Locale

/**
 * Speaks prompts through Android's TextToSpeech; what is asked before the engine is ready is dropped.
 */
class VoiceSpeaker private constructor() {
    private var tts: TextToSpeech? = null
    private var ready = false

    fun init(context: Context) {
        tts = TextToSpeech(context.applicationContext) { status ->
            ready = status == TextToSpeech.SUCCESS
            if (ready) tts?.language = Locale.CHINESE
        }
    }

    fun speak(text: String) {
        if (ready) tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, text)
    }

    companion object {
        private val instance = VoiceSpeaker()

        fun getInstance() = instance
    }
}
