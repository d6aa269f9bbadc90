/*
 * Persists every PreferenceManager value in one private SharedPreferences file, each under a fixed
 * string key. Most getters supply a default when the key is absent; only the nullable getters
 * (tokens, flag overrides, Firebase tokens) expose an unset state. Writes go through the core-ktx
 * edit block, which applies asynchronously by default while the in-memory values update at once.
 * getInstance hands out one shared object. getDeviceId and incrementBookingsDone read before they
 * write, and resetPreference maps key names back onto the setters.
 */
package se.soltador.app.manager.preference

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.NoSuchElementException
import java.util.UUID
import se.soltador.app.common.model.AppColorScheme
import se.soltador.app.common.model.AppLanguage
import se.soltador.app.common.model.AppPreferenceLocation
import se.soltador.app.common.model.AppServerEnvironment
import se.soltador.app.retrofit.network.v2.model.OAuthTokenSet
import se.soltador.app.utils.AppPreferenceLocationUtils

class PreferenceManagerImpl(context: Context) : PreferenceManager {

  /**
   * This is the single file behind every read and write in this class. MODE_PRIVATE keeps it
   * private to the app.
   */
  private val preferences: SharedPreferences =
    context.getSharedPreferences("default_preferences_file", Context.MODE_PRIVATE)

  companion object {
    // Once set, this is held for the life of the process; nothing here clears it.
    private var instance : PreferenceManagerImpl? = null

    /**
     * The shared instance, created with these arguments on the first call.
     */
    fun getInstance(context: Context): PreferenceManagerImpl =
        instance ?: PreferenceManagerImpl(context).also { instance = it }

    // These key strings name the stored values, and resetPreference matches its argument against
    // them. Renaming one strands any value already stored under the old name.
    private const val PREF_APP_VERSION = "PREF_APP_VERSION"
    private const val PREF_SERVER_ENVIRONMENT = "PREF_SERVER_ENVIRONMENT"
    private const val PREF_APP_COLOR_SCHEME = "PREF_APP_COLOR_SCHEME"
    private const val PREF_APP_LANGUAGE = "PREF_APP_LANGUAGE"
    private const val PREF_APP_PREFERENCE_LOCATION = "PREF_APP_PREFERENCE_LOCATION"
    private const val PREF_DEVICE_ID = "PREF_DEVICE_ID"
    private const val PREF_SUBSCRIBE_NOTIFICATION_WAS_SENT = "PREF_SUBSCRIBE_NOTIFICATION_WAS_SENT"
    // This key backs setRenneNorShown and isRenneNorShown.
    private const val PREF_SMT_PROMO_SHOWN = "PREF_SMT_PROMO_SHOWN"
    private const val PREF_FIREBASE_TOKEN = "PREF_FIREBASE_TOKEN"
    private const val PREF_FIREBASE_TOKEN_SENT = "PREF_FIREBASE_TOKEN_SENT"
    private const val PREF_LOCATION_ONBOARDING_FINISHED = "PREF_LOCATION_ONBOARDING_FINISHED"
    private const val PREF_NOTIFICATION_ONBOARDING_FINISHED =
      "PREF_NOTIFICATION_ONBOARDING_FINISHED"
    private const val PREF_ONBOARDING_PAYMENT_CARD = "PREF_ONBOARDING_PAYMENT_CARD"
    private const val PREF_NUMBER_OF_BOOKINGS_DONE = "PREF_NUMBER_OF_BOOKINGS_DONE"
    private const val PREF_NOTIFICATION_PERMISSION_ASKED = "PREF_NOTIFICATION_PERMISSION_ASKED"
    private const val PREF_LOCATION_PERMISSION_ASKED = "PREF_LOCATION_PERMISSION_ASKED"
    private const val PREF_CUSTOMER_IO_USER_IDENTIFIED = "PREF_CUSTOMER_IO_USER_IDENTIFIED"
    private const val PREF_RATE_APP_DELAYED_TIMESTAMP = "PREF_RATE_APP_DELAYED_TIMESTAMP"
    private const val PREF_NPS_DELAYED_TIMESTAMP = "PREF_NPS_DELAYED_TIMESTAMP"
  }

  /**
   * A null set removes both token keys in one edit. Otherwise both keys are written in one edit.
   */
  override fun setOAuthTokens(tokens: OAuthTokenSet?) {
    if (tokens == null) {
      preferences.edit {
        remove("api.credentials.accessToken")
        remove("api.credentials.refreshToken")
      }
    } else {
      preferences.edit {
        putString("api.credentials.accessToken", tokens.accessToken)
        putString("api.credentials.refreshToken", tokens.refreshToken)
      }
    }
  }

  override fun getOAuthTokenSet(): OAuthTokenSet? {
    preferences.run {
      // Without a stored access token no token set exists, even if a refresh token is still
      // stored.
      if (!contains("api.credentials.accessToken")) {
        return null
      }
      // getString is nullable, so a missing access token still yields null. The refresh token is
      // optional and becomes null when its key is absent.
      return OAuthTokenSet(
        getString("api.credentials.accessToken", null)
          ?: return null,
        refreshToken = getString("api.credentials.refreshToken", null),
      )
    }
  }

  /**
   * Null removes the override, so getFeatureFlagOverride then reports none. True or false is
   * stored under the flag's overrideKey.
   */
  override fun setFeatureFlagOverride(flag: FeatureFlag, value: Boolean?) {
    if (value == null) {
      preferences.edit {
        remove(flag.overrideKey)
      }
    } else {
      preferences.edit {
        putBoolean(flag.overrideKey, value)
      }
    }
  }

  override fun getFeatureFlagOverride(flag: FeatureFlag): Boolean? {
    // getBoolean alone cannot tell an absent key from a stored false, so contains decides the null
    // case first. The false default below is therefore never returned for a missing key.
    if (!preferences.contains(flag.overrideKey)) return null

    return preferences.getBoolean(flag.overrideKey, false)
  }

  override fun setServerEnvironment(environment: AppServerEnvironment) {
    preferences.edit {
      putInt(PREF_SERVER_ENVIRONMENT, environment.value)
    }
  }

  override fun getServerEnvironment(): AppServerEnvironment {
    // An absent key reads as PRODUCTION's own value. On first run the lookup below therefore finds
    // PRODUCTION without reaching the catch.
    val storedValue =
      preferences.getInt(PREF_SERVER_ENVIRONMENT, AppServerEnvironment.PRODUCTION.value)
    // Unknown stored values fall back to production
    return try {
      AppServerEnvironment.values().first {
        it.value == storedValue
      }
    } catch (e: NoSuchElementException) {
      AppServerEnvironment.PRODUCTION
    }
  }

  override fun setAppColorScheme(colorScheme: AppColorScheme) {
    preferences.edit {
      putString(PREF_APP_COLOR_SCHEME, colorScheme.name)
    }
  }

  override fun getAppColorScheme(): AppColorScheme {
    // Only a missing key falls back to LIGHT. A stored name that matches no constant makes valueOf
    // throw IllegalArgumentException.
    preferences.getString(PREF_APP_COLOR_SCHEME, null)?.let {
        colorSchemeName -> AppColorScheme.valueOf(colorSchemeName)
      .let { return it }
    }

    return AppColorScheme.LIGHT
  }

  override fun setAppLanguage(language: AppLanguage) {
    preferences.edit {
      putString(PREF_APP_LANGUAGE, language.name)
    }
  }

  override fun getAppLanguage(): AppLanguage {
    // As with the colour scheme, a missing key gives SWEDISH, while an unknown stored name makes
    // valueOf throw.
    preferences.getString(PREF_APP_LANGUAGE, null)?.let {
        appLanguageName -> AppLanguage.valueOf(appLanguageName)
      .let { return it }
    }

    return AppLanguage.SWEDISH
  }

  override fun setAppPreferenceLocation(location: AppPreferenceLocation) {
    preferences.edit {
      putString(PREF_APP_PREFERENCE_LOCATION, AppPreferenceLocationUtils.toJson(location))
    }
  }

  /**
   * When nothing was saved, null is passed, and the result then depends entirely on fromJson.
   */
  override fun getAppPreferenceLocation(): AppPreferenceLocation {
    return AppPreferenceLocationUtils.fromJson(
      preferences.getString(PREF_APP_PREFERENCE_LOCATION, null))
  }

  override fun getFirebaseToken(): String? {
    return preferences.getString(PREF_FIREBASE_TOKEN, null)
  }

  override fun setFirebaseToken(token: String) {
    preferences.edit {
      putString(PREF_FIREBASE_TOKEN, token)
    }
  }

  /**
   * This is stored under its own key, apart from setFirebaseToken, so the current token and the
   * sent one are kept independently.
   */
  override fun setFirebaseTokenSent(token: String) {
    preferences.edit {
      putString(PREF_FIREBASE_TOKEN_SENT, token)
    }
  }

  override fun getFirebaseTokenSent(): String? {
    return preferences.getString(PREF_FIREBASE_TOKEN_SENT, null)
  }

  /**
   * Reads the count, adds one and writes it back. From the absent default of 0, the first call
   * stores 1 and the next stores 2.
   */
  override fun incrementBookingsDone() {
    getNumberOfBookingsDone()
      .inc()
      .let {
        preferences.edit {
          putInt(PREF_NUMBER_OF_BOOKINGS_DONE, it)
        }
      }
  }

  override fun getNumberOfBookingsDone(): Int {
    return preferences.getInt(PREF_NUMBER_OF_BOOKINGS_DONE, 0)
  }

  override fun setSubscribeNotificationSent(wasSent: Boolean) {
    preferences.edit {
      putBoolean(PREF_SUBSCRIBE_NOTIFICATION_WAS_SENT, wasSent)
    }
  }

  override fun isSubscribeNotificationSent(): Boolean {
    return preferences.getBoolean(PREF_SUBSCRIBE_NOTIFICATION_WAS_SENT, false)
  }

  override fun setRenneNorShown(wasShown: Boolean) {
    preferences.edit {
      putBoolean(PREF_SMT_PROMO_SHOWN, wasShown)
    }
  }

  override fun isRenneNorShown(): Boolean {
    return preferences.getBoolean(PREF_SMT_PROMO_SHOWN, false)
  }

  override fun setLocationOnboardingFinished(finished: Boolean) {
    preferences.edit {
      putBoolean(PREF_LOCATION_ONBOARDING_FINISHED, finished)
    }
  }

  override fun isLocationOnboardingFinished(): Boolean {
    return preferences.getBoolean(PREF_LOCATION_ONBOARDING_FINISHED, false)
  }

  override fun setNotificationOnboardingFinished(finished: Boolean) {
    preferences.edit {
      putBoolean(PREF_NOTIFICATION_ONBOARDING_FINISHED, finished)
    }
  }

  override fun isNotificationOnboardingFinished(): Boolean {
    return preferences.getBoolean(PREF_NOTIFICATION_ONBOARDING_FINISHED, false)
  }

  override fun setOnboardingPaymentCard(finished: Boolean) {
    preferences.edit {
      putBoolean(PREF_ONBOARDING_PAYMENT_CARD, finished)
    }
  }

  override fun isOnboardingPaymentCard(): Boolean {
    return preferences.getBoolean(PREF_ONBOARDING_PAYMENT_CARD, false)
  }

  override fun setNotificationPermissionAsked(asked: Boolean) {
    preferences.edit {
      putBoolean(PREF_NOTIFICATION_PERMISSION_ASKED, asked)
    }
  }

  override fun isNotificationPermissionAsked(): Boolean {
    return preferences.getBoolean(PREF_NOTIFICATION_PERMISSION_ASKED, false)
  }

  override fun setLocationPermissionAsked(asked: Boolean) {
    preferences.edit {
      putBoolean(PREF_LOCATION_PERMISSION_ASKED, asked)
    }
  }

  override fun setCustomerIoUserIdentified(identified: Boolean) {
    preferences.edit {
      putBoolean(PREF_CUSTOMER_IO_USER_IDENTIFIED, identified)
    }
  }

  override fun isLocationPermissionAsked(): Boolean {
    return preferences.getBoolean(PREF_LOCATION_PERMISSION_ASKED, false)
  }

  /**
   * Always stores the same constant. Until the first call, getAppVersion returns -1.
   */
  override fun updateAppVersion() {
    preferences.edit {
      putInt(PREF_APP_VERSION, 284)
    }
  }

  override fun getAppVersion(): Int {
    return preferences.getInt(PREF_APP_VERSION, -1)
  }

  /**
   * Creates the id lazily. A missing or empty stored value is replaced by a random UUID string,
   * which is saved and returned, so later calls get the same id until the key is cleared.
   */
  override fun getDeviceId(): String {
    return preferences.getString(PREF_DEVICE_ID, null).let {
      if (it.isNullOrEmpty()) {
        val id = UUID.randomUUID().toString()
        preferences.edit { putString(PREF_DEVICE_ID, id) }
        id
      } else {
        it
      }
    }
  }

  /**
   * -1 marks an unset timestamp, and resetPreference writes the same -1 back.
   */
  override fun getRateAppDelayedTimestamp(): Long {
    return preferences.getLong(PREF_RATE_APP_DELAYED_TIMESTAMP, -1)
  }
  override fun setRateAppDelayedTimestamp(value: Long) {
    preferences.edit{
      putLong(PREF_RATE_APP_DELAYED_TIMESTAMP, value)
    }
  }

  /**
   * Uses the same -1 unset value as the rate-app timestamp.
   */
  override fun getNpsDelayedTimestamp(): Long {
    return preferences.getLong(PREF_NPS_DELAYED_TIMESTAMP, -1)
  }
  override fun setNpsDelayedTimestamp(value: Long) {
    preferences.edit{
      putLong(PREF_NPS_DELAYED_TIMESTAMP, value)
    }
  }

  /**
   * Restores one stored value by its key name. Keys with an explicit empty branch keep their
   * current value, and keys matched by no branch are ignored. The remaining keys are reset to
   * their unset values through the matching setter.
   */
  override fun resetPreference(key: String) {
    when (key) {
      PREF_APP_VERSION -> { /* DO NOTHING */ }
      PREF_SERVER_ENVIRONMENT -> { /* DO NOTHING */ }
      PREF_FIREBASE_TOKEN -> { /* DO NOTHING */ }
      PREF_APP_COLOR_SCHEME -> { /* DO NOTHING */ }
      PREF_APP_LANGUAGE -> { /* DO NOTHING */ }
      PREF_APP_PREFERENCE_LOCATION -> { /* DO NOTHING */ }
      PREF_SUBSCRIBE_NOTIFICATION_WAS_SENT -> { setSubscribeNotificationSent(false) }
      PREF_SMT_PROMO_SHOWN -> { setRenneNorShown(false) }
      PREF_LOCATION_ONBOARDING_FINISHED -> { setLocationOnboardingFinished(false) }
      PREF_NOTIFICATION_ONBOARDING_FINISHED -> { setNotificationOnboardingFinished(false) }
      PREF_ONBOARDING_PAYMENT_CARD -> { setOnboardingPaymentCard(false) }
      // No setter exists for the count, so 0 is written directly, which matches the absent
      // default.
      PREF_NUMBER_OF_BOOKINGS_DONE -> {
        preferences.edit {
          putInt(PREF_NUMBER_OF_BOOKINGS_DONE, 0)
        }
      }
      PREF_NOTIFICATION_PERMISSION_ASKED -> { setNotificationPermissionAsked(false) }
      PREF_LOCATION_PERMISSION_ASKED -> { setLocationPermissionAsked(false) }
      PREF_CUSTOMER_IO_USER_IDENTIFIED -> { setCustomerIoUserIdentified(false) }
      PREF_RATE_APP_DELAYED_TIMESTAMP -> { setRateAppDelayedTimestamp(-1) }
    }
  }
}
