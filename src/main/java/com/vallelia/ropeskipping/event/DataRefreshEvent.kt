package com.vallelia.ropeskipping.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.vallelia.base.event.EventLiveData

/**
 * 数据刷新事件：2 表示训练数据已变化，其它值表示目标已变化
 */
class DataRefreshEvent : ViewModel() {
    private val event = EventLiveData<Int>()

    fun input(value: Int) {
        event.value = value
    }

    fun observeEvent(owner: LifecycleOwner, observer: Observer<Int>) {
        event.observe(owner, observer)
    }
}
