/*
 * Defines the persisted app state behind one contract: OAuth tokens, local feature-flag overrides,
 * server environment, theme, language and location choice, Firebase tokens, onboarding and
 * permission flags, a booking counter, a device id and delay timestamps. Most values come as a
 * setter and getter pair. PreferenceManagerImpl stores them in SharedPreferences, while
 * TestPreferenceManager gives every method a fixed answer. isSearchV2Enabled is the one method
 * with a body here, and it is built on getFeatureFlagOverride alone.
 */
package se.soltador.app.manager.preference

import se.soltador.app.common.model.AppColorScheme
import se.soltador.app.common.model.AppLanguage
import se.soltador.app.common.model.AppPreferenceLocation
import se.soltador.app.common.model.AppServerEnvironment
import se.soltador.app.retrofit.network.v2.model.OAuthTokenSet

interface PreferenceManager {
    fun setOAuthTokens(tokens: OAuthTokenSet?)
    fun getOAuthTokenSet(): OAuthTokenSet?

    fun setFeatureFlagOverride(flag: FeatureFlag, value: Boolean?)
    /**
     * Null means no local override is stored, and FeatureFlagProvider.isEnabled then asks
     * Amplitude instead.
     */
    fun getFeatureFlagOverride(flag: FeatureFlag): Boolean?

    fun setServerEnvironment(environment: AppServerEnvironment)
    fun getServerEnvironment(): AppServerEnvironment

    fun setAppColorScheme(colorScheme: AppColorScheme)
    fun getAppColorScheme(): AppColorScheme

    fun setAppLanguage(language: AppLanguage)
    fun getAppLanguage(): AppLanguage

    fun setAppPreferenceLocation(location: AppPreferenceLocation)
    fun getAppPreferenceLocation(): AppPreferenceLocation

    fun setFirebaseToken(token: String)
    fun getFirebaseToken(): String?

    fun setFirebaseTokenSent(token: String)
    fun getFirebaseTokenSent(): String?

    fun incrementBookingsDone()
    fun getNumberOfBookingsDone(): Int

    fun setSubscribeNotificationSent(wasSent: Boolean)
    fun isSubscribeNotificationSent(): Boolean

    fun setRenneNorShown(wasShown: Boolean)
    fun isRenneNorShown(): Boolean

    fun setLocationOnboardingFinished(finished: Boolean)
    fun isLocationOnboardingFinished(): Boolean

    fun setNotificationOnboardingFinished(finished: Boolean)
    fun isNotificationOnboardingFinished(): Boolean

    fun setOnboardingPaymentCard(finished: Boolean)
    fun isOnboardingPaymentCard(): Boolean

    fun setNotificationPermissionAsked(asked: Boolean)
    fun isNotificationPermissionAsked(): Boolean

    fun setLocationPermissionAsked(asked: Boolean)
    fun isLocationPermissionAsked(): Boolean

    fun updateAppVersion()
    fun getAppVersion(): Int

    fun getDeviceId(): String
    /**
     * Takes a raw key name and returns the matching value to its unset state, for the keys the
     * implementation handles.
     */
    fun resetPreference(key: String)

    fun setCustomerIoUserIdentified(value: Boolean)

    fun getRateAppDelayedTimestamp(): Long
    fun setRateAppDelayedTimestamp(value: Long)

    fun getNpsDelayedTimestamp(): Long
    fun setNpsDelayedTimestamp(value: Long)

    /**
     * The v2 search screens are used only while the local override of [FeatureFlag.SearchV2] is on.
     */
    fun isSearchV2Enabled(): Boolean = getFeatureFlagOverride(FeatureFlag.SearchV2) == true
}
