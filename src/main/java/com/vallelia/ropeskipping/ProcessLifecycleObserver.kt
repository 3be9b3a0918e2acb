package com.vallelia.ropeskipping

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ProcessLifecycleObserver(
    val application: App
                              ) : DefaultLifecycleObserver {

    var lastStopTime: Long = 0
    var restartCount = 1
    private var activityName: String? = null
    var isFirstStart = true
    var ignoredActivities = arrayOf("SplashActivity")

    fun setActivityName(activityName: String?) {
        this.activityName = activityName
    }

    override fun onCreate(owner: LifecycleOwner) {
        Log.e("AppObserver", "onCreate")
    }

    override fun onStart(owner: LifecycleOwner) {
        if (this.isFirstStart) {
            this.isFirstStart = false
        }
        Log.e("AppObserver", "onStart")
    }

    override fun onResume(owner: LifecycleOwner) {
        Log.e("AppObserver", "onResume")
    }

    override fun onPause(owner: LifecycleOwner) {
        Log.e("AppObserver", "onPause")
    }

    override fun onStop(owner: LifecycleOwner) {
        Log.e("AppObserver", "onStop")
        lastStopTime = System.currentTimeMillis()
    }


}
