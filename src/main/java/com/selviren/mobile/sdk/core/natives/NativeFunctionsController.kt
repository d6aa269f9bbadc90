package com.selviren.mobile.sdk.core.natives

import com.selviren.mobile.sdk.core.action.ActionMessageSender
import com.selviren.mobile.sdk.core.communication.WebViewMessage

/** The native end of the web-view bridge: it sends messages to the SDK's web views. */
internal interface NativeFunctionsController : ActionMessageSender {
    fun sendMessage(message: WebViewMessage)
}
