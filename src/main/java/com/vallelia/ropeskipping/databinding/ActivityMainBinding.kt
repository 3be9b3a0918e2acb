package com.vallelia.ropeskipping.databinding

import android.view.View
import androidx.databinding.ViewDataBinding

/**
 * Binding of activity_main, which has no variables.
 */
class ActivityMainBinding(root: View) : ViewDataBinding(root) {
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {}
}
