/*
 * Reports the signed-in user's profile and app permission states to Amplitude as user properties.
 * Most profile fields are sent only as TRUE/FALSE flags for whether a value is present, not as
 * their contents. Every public method builds AnalyticUserEntity values and passes them to
 * sendUserProperties. That method puts them on one Identify, unsets any names given as a filter,
 * logs the pending operations and hands the Identify to AmplitudeManager.identify. setUser sets
 * the user id before sending. flushUserProperties and resetUserProperties send the logged-out
 * values first and clear the user id afterwards. The last location permission is kept in the
 * instance so that repeated values are not sent again.
 */
package se.soltador.app.manager.analytics

import com.amplitude.api.Identify
import org.json.JSONException
import org.json.JSONObject
import se.soltador.app.common.model.AppUser
import se.soltador.app.manager.amplitude.AmplitudeManager
import se.soltador.app.manager.analytics.Analytic.UserProperty.ANDROID_LOGGED_IN
import se.soltador.app.manager.analytics.Analytic.UserProperty.CITY
import se.soltador.app.manager.analytics.Analytic.UserProperty.DOB
import se.soltador.app.manager.analytics.Analytic.UserProperty.FAMILY_NAME
import se.soltador.app.manager.analytics.Analytic.UserProperty.FAVORITES
import se.soltador.app.manager.analytics.Analytic.UserProperty.FIRST_INSTALL_DATE
import se.soltador.app.manager.analytics.Analytic.UserProperty.GENDER
import se.soltador.app.manager.analytics.Analytic.UserProperty.GIVEN_NAME
import se.soltador.app.manager.analytics.Analytic.UserProperty.LOCATION_PERMISSION
import se.soltador.app.manager.analytics.Analytic.UserProperty.MARKETING_CONSENT
import se.soltador.app.manager.analytics.Analytic.UserProperty.MOBILE
import se.soltador.app.manager.analytics.Analytic.UserProperty.NOTIFICATION_PERMISSION
import se.soltador.app.manager.analytics.Analytic.UserProperty.POSTAL_CODE
import se.soltador.app.manager.analytics.Analytic.UserProperty.SIGN_UP_DATE
import se.soltador.app.manager.analytics.Analytic.UserProperty.STREET_ADDRESS
import se.soltador.app.manager.analytics.Analytic.Value
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.utils.DateTimeUtils
import se.soltador.app.utils.NotificationChannelConfig
import timber.log.Timber

class UserPropertiesManagerImpl(
    private val amplitudeManager: AmplitudeManager,
    private val preferenceManager: PreferenceManager
) : UserPropertiesManager {

    companion object {
        /**
         * Holds the instance that getInstance creates on its first call; later calls return it and
         * ignore their arguments.
         */
        var instance: UserPropertiesManagerImpl? = null

        /**
         * The shared instance, created with these arguments on the first call.
         */
        fun getInstance(amplitudeManager: AmplitudeManager, preferenceManager: PreferenceManager): UserPropertiesManagerImpl =
            instance ?: UserPropertiesManagerImpl(amplitudeManager, preferenceManager).also { instance = it }
    }

    /**
     * Last location permission sent; it starts as null, so the first setLocationPermission call
     * always sends.
     */
    private var locationPermission: Value? = null

    /**
     * Sets the Amplitude user id before building the properties, so the identify sent at the end
     * is made with that id.
     */
    override fun setUser(user: AppUser) {
        Timber.d("Setting user")

        val signUpDateEntity = AnalyticUserEntity(
            type = SIGN_UP_DATE,
            value = user.signUpDate
        )

        // Name fields are paired with their property so that both get the same blank check below.
        val optionalKeys = listOf(
            GIVEN_NAME to user.firstName,
            FAMILY_NAME to user.familyName
        )

        Timber.d("Setting user id ${user.uuid}")
        amplitudeManager.setUserId(user.uuid)

        // A name that is empty or only whitespace counts as missing: a firstName of "  " gives
        // GIVEN_NAME = FALSE.
        val optionals = optionalKeys
            .map { entry -> AnalyticUserEntity(entry.first, if (entry.second.isNotBlank()) Value.TRUE else Value.FALSE) }
            .toTypedArray()

        val dob = AnalyticUserEntity(
            type = DOB,
            value = if (user.dateOfBirthMillis != null) Value.TRUE else Value.FALSE
        )

        val gender = AnalyticUserEntity(
            type = GENDER,
            value = if (user.gender != null) Value.TRUE else Value.FALSE
        )

        val mobile = AnalyticUserEntity(
            type = MOBILE,
            value = if (user.phoneNumber != null) Value.TRUE else Value.FALSE
        )

        // The favorites count is sent as the number itself, not as a flag: three favorite places
        // give "3".
        val favoritesCount = AnalyticUserEntity(
            type = FAVORITES,
            value = user.favoritePlaces.size
        )

        // The two name flags are spread between the logged-in flag and the date of birth flag, so
        // one Identify carries all the properties.
        val entities = arrayOf(
            signUpDateEntity,
            AnalyticUserEntity(
                type = ANDROID_LOGGED_IN,
                value = Value.TRUE
            ),
            *optionals,
            dob,
            gender,
            mobile,
            favoritesCount
        )

        sendUserProperties(
            entities = entities
        )
    }

    override fun clearUser() {
        Timber.d("Clearing user")

        // The value is the time of this call converted to a UTC offset date-time, and it is only
        // set when the property has no value yet.
        val installDateProperty = AnalyticUserEntity(
            type = FIRST_INSTALL_DATE,
            value = DateTimeUtils.toUtcOffsetDateTime(DateTimeUtils.nowLocalDateTime())
        )
        val loggedOutProperty = AnalyticUserEntity(
            type = ANDROID_LOGGED_IN,
            value = Value.FALSE
        )

        // The install date goes out in its own Identify with setOnce, separate from the plain set
        // used for the logged-out flag.
        amplitudeManager.identify(
            identify = Identify().setOnce(installDateProperty.type.toString(), installDateProperty.value.toString())
        )
        sendUserProperties(
            loggedOutProperty
        )
    }

    override fun flushUserProperties() {
        Timber.d("Resetting user properties")

        // Overwrites every profile flag with FALSE and the favorites count with 0, so the previous
        // user's values are not left on the profile.
        val entities: Array<AnalyticUserEntity?> = arrayOf(
            AnalyticUserEntity(ANDROID_LOGGED_IN, Value.FALSE),
            AnalyticUserEntity(GIVEN_NAME, Value.FALSE),
            AnalyticUserEntity(FAMILY_NAME, Value.FALSE),
            AnalyticUserEntity(DOB, Value.FALSE),
            AnalyticUserEntity(GENDER, Value.FALSE),
            AnalyticUserEntity(MOBILE, Value.FALSE),

            AnalyticUserEntity(STREET_ADDRESS, Value.FALSE),
            AnalyticUserEntity(POSTAL_CODE, Value.FALSE),
            AnalyticUserEntity(CITY, Value.FALSE),
            AnalyticUserEntity(FAVORITES, 0)
        )

        // The sign-up date is unset rather than overwritten; its property name is taken through
        // `.map { it.value }`.
        sendUserProperties(
            entities = entities,
            filter = listOf(
                SIGN_UP_DATE
            ).map { it.value }
        )

        Timber.d("Setting userId to null")
        // The user id is cleared only after the identify has been handed over, so the reset values
        // are sent while the old id is still set.
        amplitudeManager.setUserId(null)
    }

    /**
     * Unlike flushUserProperties, this changes only the logged-in flag and leaves the other
     * profile properties as they were.
     */
    override fun resetUserProperties() {
        Timber.d("Resetting user properties")

        sendUserProperties(
            AnalyticUserEntity(
                type = ANDROID_LOGGED_IN,
                value = Value.FALSE
            )
        )

        Timber.d("Setting userId to null")
        amplitudeManager.setUserId(null)
    }

    override fun setNotificationPermission(value: Value) {
        Timber.d("Setting notification permission to $value")

        sendUserProperties(
            AnalyticUserEntity(
                type = NOTIFICATION_PERMISSION,
                value = value
            )
        )
    }

    override fun setMarketingConsent(enabled: Boolean) {
        Timber.d("Setting marketing consent: $enabled")

        // The consent flag is reported under MARKETING_CONSENT.
        sendUserProperties(
            AnalyticUserEntity(
                type = MARKETING_CONSENT,
                value = if (enabled) Value.TRUE else Value.FALSE
            )
        )
    }

    override fun setLocationPermission(value: Value) {
        // An unchanged permission returns early, so nothing is logged or sent; a new value is
        // stored before it is sent.
        if (locationPermission == value) {
            return
        } else {
            locationPermission = value
        }
        Timber.d("Setting location permission permission to $value")

        sendUserProperties(
            AnalyticUserEntity(
                type = LOCATION_PERMISSION,
                value = value
            )
        )
    }

    /**
     * The property name comes from the channel, so each notification channel has its own user
     * property.
     */
    override fun setNotificationChannel(channel: NotificationChannelConfig, value: Value) {
        Timber.d("Setting notification permission to $value")

        sendUserProperties(
            AnalyticUserEntity(
                type = channel.userProperty,
                value = value
            )
        )
    }

    override fun setFavoritesCount(favoritesCount: Int) {
        Timber.d("Setting favorite count")
        sendUserProperties(AnalyticUserEntity(FAVORITES, favoritesCount))
    }

    /**
     * Entries may be null; these are skipped, and the remaining ones are set in the order they
     * were passed.
     */
    private fun sendUserProperties(
        vararg entities: AnalyticUserEntity?,
        filter: List<String> = emptyList()
    ) {
        // With no entities, no Identify is sent, and a non-empty filter is ignored as well.
        if (entities.isEmpty()) {
            return
        }

        val iden = Identify()
        // Values of every type are sent as strings through toString, so a count of 0 becomes "0".
        entities
            .forEach { entity ->
                entity?.let { nonNullEntity ->
                    iden.set(
                        nonNullEntity.type.toString(),
                        nonNullEntity.value.toString()
                    )
                }
            }

        // The unsets are added after the sets on the same Identify.
        filter.forEach { propertyName ->
            iden.unset(propertyName)
        }

        // Copy of the pending operations, only used for logging
        val operations = try {
            // A JSON string that cannot be parsed is logged as an empty object instead of
            // throwing.
            JSONObject(iden.userPropertiesOperations.toString())
        } catch (e: JSONException) {
            JSONObject()
        }
        Timber.d(operations.toString())
        amplitudeManager.identify(identify = iden)
    }
}
