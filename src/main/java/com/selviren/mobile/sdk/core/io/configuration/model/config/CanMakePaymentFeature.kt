package com.selviren.mobile.sdk.core.io.configuration.model.config

import androidx.annotation.RestrictTo
import kotlinx.serialization.Serializable

/**
 * A configuration for [CanMakePaymentFeature], used to enable and configure the feature.
 *
 * @property supportedCurrencyCountryCombos A list of supported currency-country combinations.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Serializable
internal class CanMakePaymentFeature(
    val supportedCurrencyCountryCombos: List<CurrencyCountryCombo>? = null,
)
