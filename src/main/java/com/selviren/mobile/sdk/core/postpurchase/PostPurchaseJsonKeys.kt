package com.selviren.mobile.sdk.core.postpurchase

/**
 * Json keys for post purchase.
 */
internal object PostPurchaseJsonKeys
