/*
 * Single-method contract through which ActionMessage instances are sent.
 */
package com.selviren.mobile.sdk.core.action

import androidx.annotation.RestrictTo

@RestrictTo
internal interface ActionMessageSender {

    fun send(message: ActionMessage)
}
