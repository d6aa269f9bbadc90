/*
 * Analytics payload for post-purchase controller setup, reported under the shared postPurchase
 * category.
 */
package com.selviren.mobile.sdk.core.postpurchase.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/**
 * [AnalyticsPayload] for "postPurchase" calls
 */
internal class PostPurchaseControllerInitPayload(

) : AnalyticsPayload {

    /**
     * This is the same category string as the error and render response payloads, so the name
     * alone does not tell them apart.
     */
    override val name = CATEGORY

    override val parameters: Map<String, String>
        get() = throw NullPointerException()

    /**
     * Stateless, so every instance equals every other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostPurchaseControllerInitPayload) return false
        return true
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }

    /**
     * Reports environment, region and endpoint, all as null.
     */
    override fun toString(): String =
        "PostPurchaseControllerInitPayload(environment=null, region=null, endpoint=null)"

    companion object {
        private const val CATEGORY = "postPurchase"
    }
}
