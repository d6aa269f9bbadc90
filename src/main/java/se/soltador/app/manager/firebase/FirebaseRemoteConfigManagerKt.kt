package se.soltador.app.manager.firebase

import se.soltador.app.manager.preference.PreferenceManager
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

//////////////////////////////
// Extensions
//////////////////////////////
fun FirebaseRemoteConfigManager.isGracePeriodExpired(
    key: FirebaseRemoteKey,
    timestampOfActivation: Long,
): Boolean {
    // Firebase Remote Config grace time is in months
    val gracePeriod = getLong(key)

    // -1 marks a missing timestamp
    val activationTime = timestampOfActivation
        .takeIf { it != -1L }
        ?.let { LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC) }

    // Without an activation time the grace period counts as expired
    val gracePeriodEnd = activationTime?.plusMonths(gracePeriod) ?: LocalDateTime.now()

    // If we were activated in the past and within grace period, do not allow reactivation
    return !LocalDateTime.now().isBefore(gracePeriodEnd)
}

/**
 * Helper method to get if NPS should show or not.
 */
fun FirebaseRemoteConfigManager.shouldShowNps(
    preferenceManager: PreferenceManager,
): Boolean {
    // If we've done no bookings, don't show
    if (preferenceManager.getNumberOfBookingsDone() <= 0) return false

    // Math.random() returns a value between 0 and 1.
    val randomPercentage = Math.random()
    // Math.random() returns a value in [0, 1), so a threshold of 0.2 passes about one call in
    // five. The grace check runs only when this passes, and a stored timestamp of -1 counts as
    // expired.
    val thresholdToShowService = getDouble(FirebaseRemoteKey.THRESHOLD_FOR_NPS)

    // Check if we should show
    return randomPercentage <= thresholdToShowService &&
        isGracePeriodExpired(
            key = FirebaseRemoteKey.GRACE_TIME_NPS_PROMPT,
            timestampOfActivation = preferenceManager.getNpsDelayedTimestamp(),
        )
}
