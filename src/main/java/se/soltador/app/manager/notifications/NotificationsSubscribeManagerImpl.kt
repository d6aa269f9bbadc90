/*
 * Keeps this device's push-notification subscription on the backend in step with the stored
 * Firebase token and the current client. Each hook reads the token and user state and launches
 * makeSubscribeForNotificationRequest on the IO dispatcher, passing a client id or null. That
 * request suspends on NotificationsRepository and then, on Main, saves whether it succeeded and
 * which token was sent. onAppInit compares those saved values with the current ones, so a failed
 * request is retried on a later start.
 */
package se.soltador.app.manager.notifications

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.repository.appsession.AppSessionRepository
import se.soltador.app.repository.notifications.NotificationsRepository
import se.soltador.app.retrofit.api.notifications.NotificationsSubscribeCall
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository

class NotificationsSubscribeManagerImpl(
    private val preferenceManager: PreferenceManager,
    private val notificationsRepository: NotificationsRepository,
    private val appSessionRepository: AppSessionRepository,
    private val userSessionRepository: UserSessionRepository
) : NotificationsSubscribeManager {

    override fun onLogIn(scope: CoroutineScope, clientId: Long) {
        // With no stored token, nothing is sent and the sent flag keeps its old value.
        val currentToken = preferenceManager.getFirebaseToken() ?: return
        // Clearing the flag first means that a request that fails or never finishes leaves it
        // false, so onAppInit sends again.
        preferenceManager.setSubscribeNotificationSent(false)
        scope.launch(Dispatchers.IO) {
            makeSubscribeForNotificationRequest(
                scope,
                currentToken,
                clientId
            )
        }
    }

    override fun onNewFirebaseToken(scope: CoroutineScope, firebaseToken: String) {
        preferenceManager.setSubscribeNotificationSent(false)
        // The client id is null when no user is in the session, so the token is then sent without
        // one.
        val clientId = userSessionRepository.user.value?.clientId
        handleNewToken(scope, clientId, firebaseToken)
    }

    override fun onLogOut(scope: CoroutineScope) {
        val currentToken = preferenceManager.getFirebaseToken() ?: return
        preferenceManager.setSubscribeNotificationSent(false)
        scope.launch(Dispatchers.IO) {
            // A null client id sends the token with no client attached.
            makeSubscribeForNotificationRequest(
                scope,
                currentToken,
                null
            )
        }
    }

    override fun onAppInit(scope: CoroutineScope) {
        val user = userSessionRepository.user
        // With an unchanged version, a request goes out only when needed; after a version change
        // the else branch resubscribes whenever a token exists.
        if (!appSessionRepository.hasVersionChanged()) {
            val currentToken = preferenceManager.getFirebaseToken()
            val oldToken = preferenceManager.getFirebaseTokenSent()

            // True if no token was ever recorded as sent or the current one differs, e.g. sent "A"
            // and current "B".
            val newFirebaseTokenAvailable = oldToken == null || currentToken != oldToken

            val currentUser = user.value
            val isSubscribeNotificationSent = preferenceManager.isSubscribeNotificationSent()

            // Debug summary of the subscription state
            """
                <<< onAppInit():
                    isSubscribeNotificationSent: $isSubscribeNotificationSent
                    newFirebaseTokenAvailable: $newFirebaseTokenAvailable
                    currentFirebaseToken: '$currentToken'
                    user: '$currentUser'
            """.trimIndent()

            // Example: the flag is true and the tokens are equal, so nothing is sent; the flag is
            // false after a failed try, so the same token is sent again.
            if ((!isSubscribeNotificationSent || newFirebaseTokenAvailable) && currentToken != null) {
                handleNewToken(
                    scope,
                    currentUser?.clientId,
                    currentToken
                )
            }
        } else {
            val currentToken = preferenceManager.getFirebaseToken() ?: return
            preferenceManager.setSubscribeNotificationSent(false)
            handleNewToken(
                scope,
                user.value?.clientId,
                currentToken
            )
        }
    }

    /**
     * Fire and forget: callers get no result, and the outcome is visible only through the saved
     * preferences.
     */
    fun handleNewToken(scope: CoroutineScope, clientId: Long?, token: String) {
        scope.launch(Dispatchers.IO) {
            makeSubscribeForNotificationRequest(scope, token, clientId)
        }
    }

    companion object {
        /**
         * Set by the first getInstance call; later calls return it and ignore their arguments.
         */
        var instance: NotificationsSubscribeManagerImpl? = null

        /**
         * The shared instance, created with these arguments on the first call.
         */
        fun getInstance(preferenceManager: PreferenceManager, notificationsRepository: NotificationsRepository, appSessionRepository: AppSessionRepository, userSessionRepository: UserSessionRepository): NotificationsSubscribeManagerImpl =
            instance ?: NotificationsSubscribeManagerImpl(preferenceManager, notificationsRepository, appSessionRepository, userSessionRepository).also { instance = it }

        /**
         * An extension declared in the companion, so it uses the receiver's preferenceManager and
         * notificationsRepository.
         */
        suspend fun NotificationsSubscribeManagerImpl.makeSubscribeForNotificationRequest(
            scope: CoroutineScope,
            currentToken: String,
            clientId: Long?
        ) {
            val subscribeNotificationsRequest =
                NotificationsSubscribeCall.Request(
                    preferenceManager.getDeviceId(),
                    currentToken,
                    clientId
                )

            // Suspends until the repository returns; any result other than NetworkResult.Success
            // counts as failure below.
            val notificationsResult =
                notificationsRepository.subscribeForNotifications(
                    scope,
                    subscribeNotificationsRequest
                )

            // The flag is written on every outcome, so a failure stores false.
            scope.launch(Dispatchers.Main) {
                preferenceManager.setSubscribeNotificationSent(
                    notificationsResult is NetworkResult.Success
                )
                if (notificationsResult is NetworkResult.Success) {
                    // Only a success updates the last sent token that onAppInit compares against.
                    preferenceManager.setFirebaseTokenSent(
                        currentToken
                    )
                }
            }
        }
    }

}
