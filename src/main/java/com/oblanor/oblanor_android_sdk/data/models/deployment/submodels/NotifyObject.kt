/*
 * Groups nullable reply_to, message and subject strings with add_feedback and send flags; none of
 * them has a default.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

data class NotifyObject (
    val reply_to: String?,
    val message: String?,
    val add_feedback: Boolean?,
    val send: Boolean?,
    val subject: String?,
)
