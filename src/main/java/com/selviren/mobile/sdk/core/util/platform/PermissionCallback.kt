package com.selviren.mobile.sdk.core.util.platform

/**
 * Hears the outcome of one runtime permission request: whether all were granted, the request's
 * code, and which permissions were granted and which denied.
 */
internal fun interface PermissionCallback {
    fun onResult(result: Boolean, requestCode: Int, granted: Collection<String>, denied: Collection<String>)
}
