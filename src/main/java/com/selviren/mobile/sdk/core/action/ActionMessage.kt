package com.selviren.mobile.sdk.core.action

import androidx.annotation.RestrictTo

/**
 * Message used for messaging between WebViews and native code within the SDK.
 */
@RestrictTo
internal data class ActionMessage(
    val action: String,
    val messageId: String,
    val receiver: String,
    val sender: String,
    val params: Map<String, String?>,
    val source: ActionMessageSource
)
