/*
 * Captures the settings an express button was configured with and exposes them as one analytics
 * payload. Its name and parameter map are rebuilt from the constructor fields each time they are
 * read.
 */
package com.selviren.mobile.sdk.core.expressbutton.analytics.payload

import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.api.KlarnaResourceEndpoint
import com.selviren.mobile.sdk.api.KlarnaTheme
import com.selviren.mobile.sdk.api.button.KlarnaButtonLabel
import com.selviren.mobile.sdk.api.button.KlarnaButtonShape
import com.selviren.mobile.sdk.api.button.KlarnaButtonTheme
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

data class ExpressButtonInitializedPayload(
    val clientId: String?,
    val locale: String?,
    val buttonTheme: KlarnaButtonTheme?,
    val buttonShape: KlarnaButtonShape?,
    val buttonLabel: KlarnaButtonLabel?,
    val region: KlarnaRegion?,
    val environment: KlarnaEnvironment?,
    val theme: KlarnaTheme?,
    val resourceEndpoint: KlarnaResourceEndpoint?,
    val returnURL: String?
) : AnalyticsPayload {
    override val name get() = "expressButtonParams"
    /**
     * Each of the ten keys is always present: a null field gives a null value, not a missing key.
     * Typed settings pass through toString, and the return URL is sent under the key returnUrl,
     * not returnURL.
     */
    override val parameters get() = mapOf(
        "clientId" to clientId,
        "locale" to locale,
        "buttonTheme" to buttonTheme?.toString(),
        "buttonShape" to buttonShape?.toString(),
        "buttonLabel" to buttonLabel?.toString(),
        "region" to region?.toString(),
        "environment" to environment?.toString(),
        "theme" to theme?.toString(),
        "resourceEndpoint" to resourceEndpoint?.toString(),
        "returnUrl" to returnURL
    )
}
