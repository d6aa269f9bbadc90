/*
 * Converts a parsed profile into the app's user model, filling in defaults where the optional
 * about section is missing.
 */
package se.soltador.app.common.model

import java.time.OffsetDateTime

fun UserProfile.toAppUser(): AppUser {
    // With no about data, names become empty, recents become an empty list, the sign-up date
    // becomes the current time and account protection becomes false. Booking ids shrink to a
    // count, and a missing birth date stays null.
    return AppUser(
        uuid = uuid,
        clientId = clientId,
        email = userContact.email,
        firstName = aboutUser?.givenName ?: "",
        familyName = aboutUser?.familyName ?: "",
        phoneNumber = userContact.phoneNumber,
        signUpDate = aboutUser?.signUpDate ?: OffsetDateTime.now(),
        gender = aboutUser?.gender,
        dateOfBirthMillis = aboutUser?.dateOfBirth?.toInstant()?.toEpochMilli(),
        favoritePlaces = userFavorites,
        recentPlaces = aboutUser?.recents ?: listOf(),
        activeBookings = activeBookings.size,
        waitlistSubscriptionCount = waitlistSubscriptionCount,
        hasActiveCof = hasActiveCof,
        hasEnabledLoginRequirementForEmail = aboutUser?.accountProtected == true,
        favoritesSortMode = favoritesSortMode,
    )
}
