/*
 * Holds the client, placement, locale, amount, environment, region, theme, browser URL and
 * endpoint values and exposes them as an analytics payload named "osm", whose parameters are
 * nullable strings.
 */
package com.selviren.mobile.sdk.core.osm.analytics.payload

import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.KlarnaTheme
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

internal data class OSMPayload(
    val clientId: String?,
    val placementKey: String?,
    val locale: String?,
    val purchaseAmount: Long?,
    val environment: KlarnaEnvironment?,
    val region: KlarnaRegion?,
    val theme: KlarnaTheme?,
    val browserUrl: String?,
    val endpoint: String?
) : AnalyticsPayload {
    override val name: String = "osm"

    /**
     * Rebuilt on every read; absent values stay in the map as null entries rather than being
     * dropped, and the amount and enum values go through toString, so purchaseAmount 1999 becomes
     * "1999".
     */
    override val parameters: Map<String, String?> get() {
        return mapOf(
            "clientId" to clientId,
            "placementKey" to placementKey,
            "locale" to locale,
            "purchaseAmount" to purchaseAmount?.toString(),
            "environment" to environment?.toString(),
            "region" to region?.toString(),
            "theme" to theme?.toString(),
            "browserUrl" to browserUrl,
            "endpoint" to endpoint
        )
    }
}
