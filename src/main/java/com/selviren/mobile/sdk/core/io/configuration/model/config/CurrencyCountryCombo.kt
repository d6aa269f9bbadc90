/*
 * Holds an optional currency string together with an optional list of country strings.
 */
package com.selviren.mobile.sdk.core.io.configuration.model.config

import androidx.annotation.RestrictTo

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so input that omits either key still decodes.
 */
@Serializable
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal data class CurrencyCountryCombo (
    val currency: String? = null,
    val countries: List<String>? = null
)
