/*
 * Holds a user's profile and counts, and derives a booking total, name flags, initials and a full
 * name from them when built.
 */
package se.soltador.app.common.model

import java.time.OffsetDateTime
import se.soltador.app.screen.favorites.FavoritesSortMode

data class AppUser(
   val uuid: String,
   val clientId: Long,
   val email: String,
   val firstName: String,
   val familyName: String,
   val phoneNumber: String?,
   val signUpDate: OffsetDateTime,
   val gender: Gender? = null,
   val dateOfBirthMillis: Long?,
   val favoritePlaces: List<Int> = emptyList(),
   val recentPlaces: List<Int> = emptyList(),
   val activeBookings: Int,
   val waitlistSubscriptionCount: Int,
   val hasActiveCof: Boolean,
   val hasEnabledLoginRequirementForEmail: Boolean,
   val favoritesSortMode: FavoritesSortMode,
) {
   /**
    * Active bookings plus waitlist subscriptions, e.g. 2 and 1 give 3.
    */
   val totalBookingCount = activeBookings + waitlistSubscriptionCount
   val hasName = firstName.isNotBlank() && familyName.isNotBlank()
   val initials = "${firstName.take(1)}${familyName.take(1)}"
   /**
    * Joins blank parts too, so an empty family name leaves a trailing space.
    */
   val fullName = listOf(firstName, familyName).joinToString(separator = " ")
}
