/*
 * Contract for answering web view requests about supported API features and for exposing that same
 * feature list to native code.
 */
package com.selviren.mobile.sdk.core.natives.features.api

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal interface ApiFeaturesController {
    /**
     * Replies by sending a message through requestDispatcher rather than returning a value.
     */
    fun handleMessage(webViewMessage: WebViewMessage, requestDispatcher: NativeFunctionsController)
    fun getFeatures(): Collection<ApiFeature>
}
