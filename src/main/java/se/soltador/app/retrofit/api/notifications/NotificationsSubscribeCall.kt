/*
 * Inputs for a device subscription update; clientId may be absent.
 */
package se.soltador.app.retrofit.api.notifications

object NotificationsSubscribeCall {

    data class Request(
        val deviceId: String,
        val firebaseDeviceToken: String,
        val clientId: Long?,
    )
}
