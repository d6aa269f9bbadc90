package com.selviren.mobile.sdk.core.util

import java.util.UUID

/** Random identifiers for sessions, components, messages and the OAuth state and nonce. */
object RandomUtil {
    fun randomId(): UUID = UUID.randomUUID()

    fun randomUUID(): UUID = UUID.randomUUID()

    fun stateOrNonce(): UUID = UUID.randomUUID()
}
