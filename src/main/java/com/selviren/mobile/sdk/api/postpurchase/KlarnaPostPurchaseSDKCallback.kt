package com.selviren.mobile.sdk.api.postpurchase

/**
 * The host's callback for a [KlarnaPostPurchaseSDK]; the copy's tree calls no method on it yet.
 */
interface KlarnaPostPurchaseSDKCallback
