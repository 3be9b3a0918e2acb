// Stand-in for AndroidX data binding's DataBindingUtil (the runtime is published only as an Android package):
// inflates a layout and hands it to the binding that DataBinderMapperImpl, the app's mapper, names for it.
package androidx.databinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vallelia.ropeskipping.databinding.DataBinderMapperImpl

object DataBindingUtil {
    @JvmStatic
    fun <T : ViewDataBinding> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): T =
        bind(inflater.inflate(layoutId, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it }, layoutId)

    @JvmStatic
    fun <T : ViewDataBinding> setContentView(activity: Activity, layoutId: Int): T {
        activity.setContentView(layoutId)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        return bind(content.getChildAt(0), layoutId)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : ViewDataBinding> bind(root: View, layoutId: Int): T =
        DataBinderMapperImpl.getDataBinder(root, layoutId) as T
}
