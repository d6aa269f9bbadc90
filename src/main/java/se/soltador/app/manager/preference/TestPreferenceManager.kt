/*
 * Gives every PreferenceManager method a fixed answer: setters discard their input and getters
 * return constants. A test double such as StubPreferenceManager therefore overrides only the
 * members it needs. Because nothing is stored, a later read never sees an earlier write.
 */
package se.soltador.app.manager.preference

import se.soltador.app.common.model.AppColorScheme
import se.soltador.app.common.model.AppLanguage
import se.soltador.app.common.model.AppPreferenceLocation
import se.soltador.app.common.model.AppServerEnvironment
import se.soltador.app.retrofit.network.v2.model.OAuthTokenSet

interface TestPreferenceManager : PreferenceManager {
  override fun setOAuthTokens(tokens: OAuthTokenSet?) = Unit
  override fun getOAuthTokenSet(): OAuthTokenSet? = null

  override fun setFeatureFlagOverride(flag: FeatureFlag, value: Boolean?) = Unit
  /**
   * With no override, FeatureFlagProvider.isEnabled falls through to Amplitude, and the inherited
   * isSearchV2Enabled reports false.
   */
  override fun getFeatureFlagOverride(flag: FeatureFlag): Boolean? = null

  override fun setServerEnvironment(environment: AppServerEnvironment) = Unit
  /**
   * This differs from PreferenceManagerImpl, which falls back to PRODUCTION.
   */
  override fun getServerEnvironment(): AppServerEnvironment = AppServerEnvironment.DEVELOPMENT

  override fun setAppColorScheme(colorScheme: AppColorScheme) = Unit
  override fun getAppColorScheme(): AppColorScheme = AppColorScheme.LIGHT

  override fun setAppLanguage(language: AppLanguage) = Unit
  override fun getAppLanguage(): AppLanguage = AppLanguage.SWEDISH

  override fun setAppPreferenceLocation(location: AppPreferenceLocation) = Unit
  override fun getAppPreferenceLocation(): AppPreferenceLocation =
    AppPreferenceLocation.DefaultAppPreferenceLocation

  override fun setFirebaseToken(token: String) = Unit
  override fun getFirebaseToken(): String? = null

  override fun setFirebaseTokenSent(token: String) = Unit
  override fun getFirebaseTokenSent(): String? = null

  /**
   * The call is discarded, so getNumberOfBookingsDone stays 0 however often this is called.
   */
  override fun incrementBookingsDone() = Unit
  override fun getNumberOfBookingsDone(): Int = 0

  override fun setSubscribeNotificationSent(wasSent: Boolean) = Unit
  override fun isSubscribeNotificationSent(): Boolean = false

  override fun setRenneNorShown(wasShown: Boolean) = Unit
  override fun isRenneNorShown(): Boolean = false

  override fun setLocationOnboardingFinished(finished: Boolean) = Unit
  override fun isLocationOnboardingFinished(): Boolean = false

  override fun setNotificationOnboardingFinished(finished: Boolean) = Unit
  override fun isNotificationOnboardingFinished(): Boolean = false

  override fun setOnboardingPaymentCard(finished: Boolean) = Unit
  override fun isOnboardingPaymentCard(): Boolean = false

  override fun setNotificationPermissionAsked(asked: Boolean) = Unit
  override fun isNotificationPermissionAsked(): Boolean = false

  override fun setLocationPermissionAsked(asked: Boolean) = Unit
  override fun isLocationPermissionAsked(): Boolean = false

  override fun updateAppVersion() = Unit
  /**
   * This is a fixed value, unlike the -1 that PreferenceManagerImpl reports before
   * updateAppVersion is first called.
   */
  override fun getAppVersion(): Int = 1337

  /**
   * The id is constant, so every call and every instance share it.
   */
  override fun getDeviceId(): String = "fake-device-id"

  override fun resetPreference(key: String) = Unit

  override fun setCustomerIoUserIdentified(value: Boolean) = Unit

  /**
   * Returns 0 here, whereas PreferenceManagerImpl reports -1 for a timestamp that was never set.
   */
  override fun getRateAppDelayedTimestamp(): Long = 0

  override fun setRateAppDelayedTimestamp(value: Long) = Unit

  override fun getNpsDelayedTimestamp(): Long = 0

  override fun setNpsDelayedTimestamp(value: Long) = Unit
}
