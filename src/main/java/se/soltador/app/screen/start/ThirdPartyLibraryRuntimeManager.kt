package se.soltador.app.screen.start

import se.soltador.app.common.model.AppUser

/**
 * Runtime consent manager for third-party libraries.
 */
interface ThirdPartyLibraryRuntimeManager {

    /**
     * Start third-party library tracking or data collection for the given user.
     */
    suspend fun startTracking(user: AppUser)

    /**
     * Reset third-party library tracking or data collection.
     */
    suspend fun resetTracking()

    /**
     * Withdraws Firebase and Datadog consent but keeps user properties, the Customer.io identity
     * and notification subscriptions, unlike resetTracking.
     */
    suspend fun revokeTrackingConsent()

    /**
     * Variant of [startTracking] that identifies the user itself in Customer.io
     * and doesn't touch the notification subscriptions.
     */
    suspend fun startTrackingForUser(user: AppUser)
}
