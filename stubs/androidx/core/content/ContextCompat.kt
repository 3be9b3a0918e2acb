// Stand-in for AndroidX core's ContextCompat (published only as an Android package): the platform's colour lookup.
package androidx.core.content

import android.content.Context

object ContextCompat {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = context.getColor(id)
}
