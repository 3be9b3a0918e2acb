package com.dalnolin.fitkit.binding

/**
 * A screen's layout and the values for its data binding variables, by variable id.
 */
class DataBindingConfig {
    var layout = 0
        private set
    val params = LinkedHashMap<Int, Any?>()

    fun setLayout(layout: Int): DataBindingConfig = apply { this.layout = layout }

    fun addBindingParam(variableId: Int, value: Any?): DataBindingConfig = apply { params[variableId] = value }
}
