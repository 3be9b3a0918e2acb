package com.vallelia.base.result

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 请求结果 LiveData
 */
class ResultLiveData<T> : MutableLiveData<T>() {
    fun currentValue(): T? = value

    fun observeResult(owner: LifecycleOwner, block: (T) -> Unit) {
        observe(owner, Observer { block(it) })
    }
}
