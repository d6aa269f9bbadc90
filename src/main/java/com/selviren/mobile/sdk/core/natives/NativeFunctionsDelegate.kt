package com.selviren.mobile.sdk.core.natives

import com.selviren.mobile.sdk.core.communication.WebViewMessage

/**
 * A native function of the web-view bridge: it takes the messages it [canHandle] and answers them
 * through the controller.
 */
internal interface NativeFunctionsDelegate {

    fun canHandle(message: WebViewMessage): Boolean

    fun handleMessage(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController)
}
