package com.dalnolin.fitkit.prompt

/**
 * What a permission prompt tells its caller.
 */
interface PermissionPrompt {
    interface PermissionCallback {
        fun onConfirm()
    }
}
