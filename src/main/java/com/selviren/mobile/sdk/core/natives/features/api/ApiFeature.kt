/*
 * Serializable record of a named API feature with its version number and enabled flag, as reported
 * to the web side.
 */
package com.selviren.mobile.sdk.core.natives.features.api

import androidx.annotation.RestrictTo
import kotlinx.serialization.Serializable

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Serializable
data class ApiFeature(
    var name: String,
    var version: Int,
    var enabled: Boolean
) {
    companion object {}
}
