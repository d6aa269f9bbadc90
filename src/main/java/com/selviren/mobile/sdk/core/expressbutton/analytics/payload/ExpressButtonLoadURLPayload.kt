/*
 * Wraps one URL as an analytics payload named expressButtonUrl; a null URL still yields the url
 * key.
 */
package com.selviren.mobile.sdk.core.expressbutton.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

data class ExpressButtonLoadURLPayload(val url: String?) : AnalyticsPayload {
    override val name get() = "expressButtonUrl"
    override val parameters get() = mapOf<String, String?>("url" to url)
}
