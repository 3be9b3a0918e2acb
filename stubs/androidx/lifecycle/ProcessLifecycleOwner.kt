// Stand-in for AndroidX's ProcessLifecycleOwner (lifecycle-process is published only as an Android package): the
// process's lifecycle, created with the process.
package androidx.lifecycle

class ProcessLifecycleOwner private constructor() : LifecycleOwner {
    /**
     * Stays CREATED for good here; the AndroidX owner moves to STARTED and RESUMED while the app
     * has started activities.
     */
    override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.CREATED }

    companion object {
        private val instance by lazy { ProcessLifecycleOwner() }

        @JvmStatic
        fun get(): LifecycleOwner = instance
    }
}
