package com.dalnolin.fitkit.constant

/**
 * Permission groups the app asks for together.
 */
object Permissions {
    val STORAGE = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
}
