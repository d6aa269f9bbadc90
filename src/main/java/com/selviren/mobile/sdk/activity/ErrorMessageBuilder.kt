package com.selviren.mobile.sdk.activity

/** Error texts for the log and analytics: the given start followed by the throwable's message. */
internal object ErrorMessageBuilder {
    fun build(throwable: Throwable, preMessage: StringBuilder): String =
        preMessage.append(throwable.message ?: throwable.javaClass.name).toString()
}
