// Stand-in for the analytics SDK's UMPostUtils: a plain stand-in that logs the events it is given and sends
// nothing.
package com.dotools.umlibrary

import android.app.Activity
import android.content.Context
import android.util.Log

object UMPostUtils {
    private const val TAG = "UMPostUtils"

    fun preInit(context: Context, appKey: String, channel: String?) = Log.i(TAG, "preInit channel=$channel")
    fun initAuto(context: Context) = Log.i(TAG, "initAuto")
    fun onEvent(context: Context, event: String) = Log.i(TAG, "event $event")
    fun onEventMap(context: Context, event: String, values: Map<String, String>) = Log.i(TAG, "event $event $values")
    fun onFragmentResume(context: Context, page: String) = Log.i(TAG, "resume $page")
    fun onFragmentPause(context: Context, page: String) = Log.i(TAG, "pause $page")
    fun onActivityResume(activity: Activity) = Log.i(TAG, "resume ${activity.localClassName}")
    fun onActivityPause(activity: Activity) = Log.i(TAG, "pause ${activity.localClassName}")
}
