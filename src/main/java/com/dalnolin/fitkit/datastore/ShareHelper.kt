package com.dalnolin.fitkit.datastore

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File

/**
 * Hands a saved file to Android's share sheet.
 */
object ShareHelper {
    fun shareFile(activity: Activity, path: String, isImage: Boolean) {
        val send = Intent(Intent.ACTION_SEND)
            .setType(if (isImage) "image/jpeg" else "video/mp4")
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(path)))
        activity.startActivity(Intent.createChooser(send, null))
    }
}
