package com.selviren.mobile.sdk.core.natives.permissions

/**
 * Hears the outcome of a permission request: true when every permission asked for was granted.
 */
internal fun interface PermissionsResultCallback {
    fun onResult(granted: Boolean)
}
