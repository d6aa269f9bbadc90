package com.selviren.mobile.sdk.core.communication

/**
 * A message of the web-view bridge: [action] sent by [sender] to [target], [id] tying a response
 * to its request, and the action's [params]. [wrapper] is the web view it came from, when known.
 */
data class WebViewMessage(
    val action: String,
    val sender: String,
    val target: String,
    val id: String,
    val params: Map<String, String>,
    val wrapper: Any?
)
