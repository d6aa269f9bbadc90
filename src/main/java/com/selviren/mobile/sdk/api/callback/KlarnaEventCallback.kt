package com.selviren.mobile.sdk.api.callback

import android.view.View
import com.selviren.mobile.sdk.KlarnaMobileSDKError

/**
 * The host's callback for the events and errors of an SDK view.
 */
interface KlarnaEventCallback {

    fun onErrorOccurred(view: View, error: KlarnaMobileSDKError)

    fun onEvent(view: View, eventName: String, params: Map<String, Any>)
}
