package com.selviren.mobile.sdk.core.natives.permissions

/**
 * Asks the user for runtime permissions on behalf of the SDK's views.
 */
internal interface PermissionsController {

    /**
     * Requests [permissions]; [resultCallback] hears whether all of them were granted.
     */
    fun requestPermissions(permissions: Collection<String>, resultCallback: PermissionsResultCallback)
}
