/*
 * Turns a permission request into a "permissions" payload whose values are comma-joined lists;
 * requesting android.permission.CAMERA and android.permission.RECORD_AUDIO gives
 * "android.permission.CAMERA,android.permission.RECORD_AUDIO".
 */
package com.selviren.mobile.sdk.core.analytics.model

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/** The permissions a request asked for and, once known, which were granted and denied. */
internal class PermissionRequestPayload(
    private val permissionsRequested: Collection<String>,
    private val permissionsGranted: Collection<String>?,
    private val permissionsDenied: Collection<String>?
) : AnalyticsPayload {
    override val name: String = "permissions"
    /**
     * Null granted or denied lists stay null, keeping "not yet known" apart from an empty list,
     * which joins to "".
     */
    override val parameters: Map<String, String?>
        get() = mapOf(
            "permissionsRequested" to permissionsRequested.joinToString(","),
            "permissionsGranted" to permissionsGranted?.joinToString(","),
            "permissionsDenied" to permissionsDenied?.joinToString(",")
        )
}
