/*
 * Models push payloads as a sealed hierarchy, so every subtype carries a type string and an
 * optional URL.
 */
package se.soltador.app.common.model

sealed class PushNotification {
    abstract val pushType: String
    abstract val url: String?

    data class DefaultPushNotification(
        override val pushType: String,
        override val url: String?,
        val placeId: String?,
        val bookingStartingPoint: String?,
    ) : PushNotification()
}
