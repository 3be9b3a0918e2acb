package com.dalnolin.fitkit.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * Facts about the installed app.
 */
object AppUtils {
    /** The distribution channel that the manifest's UMENG_CHANNEL meta-data names, or null. */
    fun getUmengChannel(context: Context): String? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("UMENG_CHANNEL")
}
