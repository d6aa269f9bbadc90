/*
 * Analytics payload for post-purchase render calls, named postPurchaseRender.
 */
package com.selviren.mobile.sdk.core.postpurchase.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/**
 * [AnalyticsPayload] for "postPurchaseRender" calls
 */
internal class PostPurchaseRenderPayload (

) : AnalyticsPayload {
    override val name = CATEGORY

    /**
     * Each read returns a new map of action, operationToken, locale and redirectUri, all null.
     */
    override val parameters: Map<String, String?>
        get() = mapOf(
            "action" to null,
            "operationToken" to null,
            "locale" to null,
            "redirectUri" to null
        )

    private companion object {
        private const val CATEGORY = "postPurchaseRender"
    }

    /**
     * Equality rests on the type alone, since no state is held.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostPurchaseRenderPayload) return false
        return true
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }

    /**
     * Lists the same four keys as parameters, each as null.
     */
    override fun toString(): String =
        "PostPurchaseRenderPayload(action=${null}, operationToken=${null}, locale=${null}, redirectUri=${null})"
}
