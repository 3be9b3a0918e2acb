package com.dalnolin.fitkit.datastore

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import java.io.File

/**
 * Where saved pictures and videos go, and the copying into there.
 */
object FileUtils {
    fun imageDir(): String = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "RopeSkipping").path

    fun videoDir(): String = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "RopeSkipping").path

    fun ensureDir(path: String) {
        File(path).mkdirs()
    }

    /** Copies the file, or each file of the folder, into dir; returns the copies' paths. */
    fun copyFiles(source: File, dir: File, overwrite: Boolean): List<String> {
        dir.mkdirs()
        return (if (source.isDirectory) source.listFiles().orEmpty().toList() else listOf(source))
            .map { it.copyTo(File(dir, it.name), overwrite).path }
    }

    /** Tells the media store about a new file, so galleries show it. */
    fun scanFile(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }
}
