package com.selviren.mobile.sdk.api

/**
 * An event a component reports to the host's [KlarnaEventHandler]: what happened ([action]), for
 * which products, with its values, in which session.
 */
data class KlarnaProductEvent(
    val action: String,
    val products: Set<KlarnaProduct>,
    val params: Map<String, Any?>,
    val sessionId: String?
)
