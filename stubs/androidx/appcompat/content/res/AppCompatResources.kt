// Stand-in for AndroidX's AppCompatResources (published only as an Android package): the platform's drawable
// lookup.
package androidx.appcompat.content.res

import android.content.Context
import android.graphics.drawable.Drawable

object AppCompatResources {
    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = context.getDrawable(resId)
}
