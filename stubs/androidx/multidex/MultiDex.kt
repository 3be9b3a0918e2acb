// Stand-in for AndroidX's MultiDex (published only as an Android package): the platforms this app runs on load
// every dex file themselves, so there is nothing to install.
package androidx.multidex

import android.content.Context

object MultiDex {
    /**
     * Empty here; AndroidX's install loads the secondary dex files on platforms before API 21.
     */
    @JvmStatic
    fun install(context: Context) {}
}
