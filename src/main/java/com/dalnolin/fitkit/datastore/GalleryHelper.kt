package com.dalnolin.fitkit.datastore

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore

/**
 * Opens the system gallery on the saved pictures.
 */
object GalleryHelper {
    fun openGallery(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
    }

    /** The gallery is another app: nothing is held that would need releasing. */
    fun release() {}
}
