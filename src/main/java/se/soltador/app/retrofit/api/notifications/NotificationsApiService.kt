/*
 * Sends a notification subscription body for one device with a PUT, with the device ID placed in
 * the path; no result is returned.
 */
package se.soltador.app.retrofit.api.notifications

import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path
import se.soltador.app.common.model.NotificationsSubscribeBody

interface NotificationsApiService {

    @PUT("notifications/devices/{deviceId}")
    suspend fun updateDeviceSubscription(
        @Path("deviceId")
        deviceId: String,
        @Body
        body: NotificationsSubscribeBody,
    )
}
