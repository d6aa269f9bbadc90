/*
 * Pairs an Action with an optional JSON payload, which defaults to null.
 */
package com.selviren.mobile.sdk.core.javascript

import androidx.annotation.RestrictTo

import org.json.JSONObject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal data class Message(
    val action: Action,

    val payload: JSONObject? = null
)
