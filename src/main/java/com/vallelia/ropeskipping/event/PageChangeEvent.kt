package com.vallelia.ropeskipping.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.vallelia.base.event.EventLiveData

/**
 * 页面切换事件：MainActivity 要显示的页面
 */
class PageChangeEvent : ViewModel() {
    private val event = EventLiveData<Int>()

    fun sendEvent(page: Int) {
        event.value = page
    }

    fun observeEvent(owner: LifecycleOwner, observer: Observer<Int>) {
        event.observe(owner, observer)
    }
}
