package com.vallelia.base.result

import androidx.databinding.ObservableField

class VMState<T> @JvmOverloads constructor(value: T, private val mIsDebouncing: Boolean = false) :
    ObservableField<T>(value) {

    override fun set(value: T?) {
        val unchanged = get() === value
        super.set(value)

        // 非防抖模式下，值未变化时也强制通知
        if (!mIsDebouncing && unchanged) {
            notifyChange()
        }
    }
}
