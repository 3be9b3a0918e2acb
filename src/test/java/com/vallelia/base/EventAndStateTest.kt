package com.vallelia.base

import android.os.Looper
import androidx.databinding.Observable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.vallelia.base.event.EventLiveData
import com.vallelia.base.result.VMState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventAndStateTest {

    @Test
    fun anEventReachesItsObserversOnceAndNotAfterItsReset() {
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val first = mutableListOf<Int>()
        val event = EventLiveData<Int>()
        event.observe(owner) { first.add(it) }
        event.value = 5
        assertEquals(listOf(5), first)
        Thread.sleep(1200)
        shadowOf(Looper.getMainLooper()).idle()
        val late = mutableListOf<Int>()
        event.observe(owner) { late.add(it) }
        assertEquals(listOf(5), first)
        assertEquals(emptyList<Int>(), late)
    }

    @Test
    fun aRemovedObserverGetsNoMoreEvents() {
        val seen = mutableListOf<Int>()
        val observer = Observer<Int> { seen.add(it) }
        val event = EventLiveData<Int>()
        event.observeForever(observer)
        event.value = 1
        event.removeObserver(observer)
        event.value = 2
        assertEquals(listOf(1), seen)
    }

    @Test
    fun vmStateNotifiesAnEqualValueUnlessDebouncing() {
        fun notificationsOnSameValue(state: VMState<String>): Int {
            var count = 0
            state.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    count++
                }
            })
            state.set(state.get())
            return count
        }
        assertEquals(1, notificationsOnSameValue(VMState("a")))
        assertEquals(0, notificationsOnSameValue(VMState("a", true)))
    }
}
