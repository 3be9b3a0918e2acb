package com.vallelia.base.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.Timer
import java.util.TimerTask

class EventLiveData<T> : MutableLiveData<T>() {
    var isPosting = false
    var isDelivered = false

    /**
     * 定时器任务
     */
    private var resetTask: TimerTask? = null
    private val timer = Timer()

    /**
     * 是否允许空数据发送
     */
    var allowNullValue = false

    /**
     * 事件是否已被消费
     */
    private var isConsumed = true
    fun postNull() {
        if (postToMain) {
            isPosting = true
            super.postValue(null)
        } else {
            isConsumed = true
            isDelivered = false
        }
    }

    /**
     * setValue超时时间
     */
    private var resetDelay = 1000

    /**
     * 是否发送到主线程
     */
    private var postToMain = true

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        super.observe(owner) {
            dispatchObserve(this, observer, it)
        }
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever {
            dispatchObserveForever(this, observer, it)
        }
    }

    override fun setValue(value: T?) {
        if (!allowNullValue && value == null) {
            if (!isPosting) {
                return
            }
        }
        isConsumed = false
        isDelivered = false
        super.setValue(value)
        if (resetTask != null) {
            resetTask!!.cancel()
            timer.purge()
        }
        val task = object : TimerTask() {
            override fun run() {
                postNull()
            }

        }
        resetTask = task
        timer.schedule(task, resetDelay.toLong())
    }

    companion object {
        /**
         * 事件分发
         */
        private fun <T> dispatchObserve(
            data: EventLiveData<T>, observer: Observer<in T>, value: T
        ) {
            if (data.isPosting) {
                data.isConsumed = true
                data.isDelivered = false
                data.isPosting = false
            } else if (!data.isConsumed) {
                data.isConsumed = true
                data.isDelivered = true
                observer.onChanged(value)
            } else if (data.isDelivered) {
                observer.onChanged(value)
            }
        }

        /**
         * 事件分发
         */
        private fun <T> dispatchObserveForever(
            data: EventLiveData<T>, observer: Observer<in T>, value: T
        ) {
            if (data.isPosting) {
                data.isConsumed = true
                data.isDelivered = false
                data.isPosting = false
            } else if (!data.isConsumed) {
                data.isConsumed = true
                data.isDelivered = true
                observer.onChanged(value)
            } else if (data.isDelivered) {
                observer.onChanged(value)
            }
        }
    }
}
