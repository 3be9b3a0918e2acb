package com.vallelia.base.event

import android.os.Handler
import android.os.Looper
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

    /**
     * 调用方的观察者 -> 实际注册的包装观察者
     */
    private val wrappers = HashMap<Observer<in T>, Observer<in T>>()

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

        super.observe(owner, Observer<T> {
            dispatchObserve(this, observer, it)
        }.also { wrappers[observer] = it })
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(Observer<T> {
            dispatchObserveForever(this, observer, it)
        }.also { wrappers[observer] = it })
    }

    override fun removeObserver(observer: Observer<in T>) {
        val registered: Observer<in T> = wrappers.remove(observer) ?: observer
        super.removeObserver(registered)
        wrappers.values.remove(observer)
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
                // 标志只在主线程读写
                Handler(Looper.getMainLooper()).post { postNull() }
            }

        }
        resetTask = task
        timer.schedule(task, resetDelay.toLong())
    }

    companion object {
        /**
         * 所有实例共用的定时器（守护线程）
         */
        private val timer = Timer(true)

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
