/*
 * Post-purchase SDK entry type: a single, standalone component whose private constructor blocks
 * outside instantiation.
 */
package com.selviren.mobile.sdk.api.postpurchase

import com.selviren.mobile.sdk.api.component.KlarnaSingleComponent
import com.selviren.mobile.sdk.api.component.KlarnaStandaloneComponent
import kotlin.properties.Delegates

/**
 * Post-Purchase SDK API
 * **/
class KlarnaPostPurchaseSDK private constructor() : KlarnaSingleComponent,
    KlarnaStandaloneComponent {

    /**
     * Observable delegate with an empty change handler, so assigning the callback triggers no side
     * effect.
     */
    internal var callback: KlarnaPostPurchaseSDKCallback? by Delegates.observable(null) { _, _, _ -> }
}
