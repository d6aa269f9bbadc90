package com.selviren.mobile.sdk.core.postpurchase.delegate

import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.NativeFunctionsDelegate
import com.selviren.mobile.sdk.core.postpurchase.PostPurchaseActionResponse
import com.selviren.mobile.sdk.core.postpurchase.PostPurchaseSDKController
import kotlin.properties.Delegates

/**
 * The delegate responsible for setting up a native bridge that issues callbacks to the customer app based on actions from the post purchase WebView.
 */
internal class PostPurchaseDelegate : NativeFunctionsDelegate {
    /**
     * Both fields start as null and their change callbacks do nothing. While controller stays
     * null, handled messages have no effect.
     */
    private var dependencyContainer: DependencyContainer? by Delegates.observable<DependencyContainer?>(null) { _, _, _ -> }
    private var controller: PostPurchaseSDKController? by Delegates.observable<PostPurchaseSDKController?>(null) { _, _, _ -> }

    /**
     * This method is checking if this delegate can handle specific message.
     *
     * @param message the [WebViewMessage] to check.
     */
    override fun canHandle(message: WebViewMessage): Boolean {
        // Compares the message action against every PostPurchaseActionResponse value. The first
        // match claims the message, and no match, or an exception, returns false.
        try {
            for (action in PostPurchaseActionResponse.entries) {
                val actionName = action.value
                if (actionName == message.action) {
                    return true
                }
            }
        } catch (e: Throwable) {
            // A failed lookup means the message is not handled here
        }
        return false
    }

    /**
     * Will promote the message [WebViewMessage] to the registered [PostPurchaseSDKController] instance.
     *
     * @param message the [WebViewMessage] to handle.
     */
    override fun handleMessage(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        // Routing here is by sender, not by action. Only messages from KlarnaPostPurchaseWrapper
        // reach the controller; any other sender is ignored without error.
        val messageName = message.sender
        when (messageName) {
            "KlarnaPostPurchaseWrapper" -> {
                // If no controller is set, the message is dropped and nothing is reported.
                controller?.handleWrapperMessage(message)
            }
        }
    }
}
