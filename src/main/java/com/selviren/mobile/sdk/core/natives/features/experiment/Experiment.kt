/*
 * Serializable experiment record; its nullable reference is the key when stored experiments get
 * replaced.
 */
package com.selviren.mobile.sdk.core.natives.features.experiment

import androidx.annotation.RestrictTo
import kotlinx.serialization.Serializable

@Serializable
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class Experiment(
    val reference: String?,
    val variate: String?,
)
