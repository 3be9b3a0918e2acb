// Stand-in for AndroidX's Fragment (published only as an Android package): the platform fragment, hosted by the
// activity's fragment manager, with the lifecycle, the view's lifecycle and the view model store of AndroidX.
package androidx.fragment.app

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("DEPRECATION")
open class Fragment : android.app.Fragment(), LifecycleOwner, ViewModelStoreOwner {
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry
    override val viewModelStore = ViewModelStore()
    private var viewRegistry: LifecycleRegistry? = null

    /** The lifecycle of the fragment's view: from its creation to its destruction. */
    val viewLifecycleOwner: LifecycleOwner
        get() = viewRegistry?.let { r -> object : LifecycleOwner { override val lifecycle = r } }
            ?: error("the fragment has no view")

    private fun move(event: Lifecycle.Event) {
        registry.handleLifecycleEvent(event)
        viewRegistry?.let { if (it.currentState != Lifecycle.State.DESTROYED) it.handleLifecycleEvent(event) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewRegistry = LifecycleRegistry(this).apply { handleLifecycleEvent(Lifecycle.Event.ON_CREATE) }
    }

    override fun onStart() {
        super.onStart()
        move(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        move(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        move(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        move(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroyView() {
        viewRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroyView()
    }

    override fun onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        if (activity?.isChangingConfigurations != true) viewModelStore.clear()
        super.onDestroy()
    }
}
