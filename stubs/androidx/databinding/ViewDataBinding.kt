// Stand-in for AndroidX data binding's ViewDataBinding (the runtime is published only as an Android package): the
// base of the bindings, which set their variables and rebind the views whenever an observed field changes.
package androidx.databinding

import android.view.View
import androidx.lifecycle.LifecycleOwner

abstract class ViewDataBinding(val root: View) {
    var lifecycleOwner: LifecycleOwner? = null

    private val rebind = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) = executeBindings()
    }

    /** Sets the variable of that id; false when the layout has no such variable. */
    abstract fun setVariable(variableId: Int, value: Any?): Boolean

    /** Writes the variables' current values into the views. */
    abstract fun executeBindings()

    /** Rebinds whenever one of these fields changes. */
    protected fun observe(vararg fields: Observable) = fields.forEach { it.addOnPropertyChangedCallback(rebind) }
}
