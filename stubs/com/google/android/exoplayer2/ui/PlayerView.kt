// Stand-in for the video player library's PlayerView: a plain black surface, as the plain player decodes no
// pictures.
package com.google.android.exoplayer2.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.dalnolin.fitkit.k3.p1

class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var player: p1? = null
        private set

    init {
        setBackgroundColor(Color.BLACK)
    }

    fun setPlayer(player: p1?) {
        // Only stored here; the library's view renders the player's video.
        this.player = player
    }

    /** The host is paused: nothing is drawn that would need to stop. */
    fun B() {}

    /** The host is resumed. */
    fun C() {}
}
