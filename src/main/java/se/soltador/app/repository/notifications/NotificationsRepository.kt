/*
 * Sends a device's push-notification subscription to the server. subscribeForNotifications builds
 * the body from the request's device token and client id, plus a fixed bundle id and the RELEASE
 * build type. It passes that body and the request's device id to updateDeviceSubscription inside
 * NetworkCall.safeApiCall, and returns that call's result.
 */
package se.soltador.app.repository.notifications

import kotlinx.coroutines.CoroutineScope
import se.soltador.app.common.model.NotificationsBuildType
import se.soltador.app.common.model.NotificationsSubscribeBody
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.api.notifications.NotificationsApiService
import se.soltador.app.retrofit.api.notifications.NotificationsSubscribeCall
import se.soltador.app.retrofit.network.NetworkCall
import se.soltador.app.retrofit.network.NetworkResult

object NotificationsRepository {
    /**
     * Created on first use, so RetrofitCreator.retrofit is read only when a subscription is first
     * sent.
     */
    private val apiService by lazy {
        RetrofitCreator.retrofit.create(NotificationsApiService::class.java)
    }

    suspend fun subscribeForNotifications(
        coroutineScope: CoroutineScope,
        request: NotificationsSubscribeCall.Request
    ): NetworkResult<Unit?> {
        val buildType = NotificationsBuildType.RELEASE
        val body = NotificationsSubscribeBody(
            firebaseDeviceToken = request.firebaseDeviceToken,
            bundleId = "se.soltador.app.prod",
            buildType = buildType.type,
            clientId = request.clientId
        )
        return NetworkCall.safeApiCall(coroutineScope) {
            apiService.updateDeviceSubscription(
                deviceId = request.deviceId,
                body = body
            )
        }
    }
}
