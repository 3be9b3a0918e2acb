package com.vallelia.ropeskipping

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.dalnolin.fitkit.datastore.DataStoreUtils
import com.dalnolin.fitkit.datastore.VoiceSpeaker
import com.dalnolin.fitkit.sdk.SdkManager
import com.dalnolin.fitkit.startup.AppInitializer
import com.dalnolin.fitkit.util.AppUtils
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.base.BaseApp

class App : BaseApp() {

    private val processObserver by lazy { ProcessLifecycleObserver(this) }

    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(processObserver)
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                processObserver.setActivityName(activity.localClassName)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                processObserver.setActivityName(activity.localClassName)
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        val umengChannel = AppUtils.getUmengChannel(this)
        UMPostUtils.preInit(this, "YOUR_UMENG_APP_KEY", umengChannel)
        val isFirstLaunch = DataStoreUtils.readValue(applicationContext, "is_first", true)
        AppInitializer.init(applicationContext)

        VoiceSpeaker.getInstance().init(applicationContext)
        if (!isFirstLaunch) {
            initSdks()
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)

    }

    fun initSdks() {
        UMPostUtils.initAuto(this)

        SdkManager.getInstance().init(this)
    }
}
