/*
 * Describes the analytics event for a post-purchase authorize call. The name is the fixed
 * postPurchaseAuthorize category, and parameters yields a map whose eight keys all map to null.
 * The class holds no state, so equality depends only on the type, and toString prints the same
 * null values.
 */
package com.selviren.mobile.sdk.core.postpurchase.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/**
 * [AnalyticsPayload] for "postPurchaseAuthorize" calls
 */
internal class PostPurchaseAuthorizePayload(

) : AnalyticsPayload {
    override val name = CATEGORY

    /**
     * Rebuilt on each read, so callers must accept a null value for every key.
     */
    override val parameters: Map<String, String?>
        get() = mapOf(
            "action" to null,
            "clientId" to null,
            "scope" to null,
            "redirectUri" to null,
            "locale" to null,
            "state" to null,
            "loginHint" to null,
            "responseType" to null
        )

    private companion object {
        private const val CATEGORY = "postPurchaseAuthorize"
    }

    /**
     * With no fields to compare, any two instances are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostPurchaseAuthorizePayload) return false
        return true
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String =
        "PostPurchaseAuthorizePayload(action=${null}, clientId=${null}, scope=${null}, redirectUri=${null}, locale=${null}, state=${null}, loginHint=${null}, responseType=${null})"
}
