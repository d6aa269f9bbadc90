package se.soltador.app.common.model

import java.time.OffsetDateTime

fun UserProfile.toAppUser(): AppUser {
    // Without about data, names become empty strings, recents an empty list, and sign-up date the
    // current time, so repeated calls differ.
    return AppUser(
        uuid = uuid,
        clientId = clientId,
        email = userContact.email,
        firstName = aboutUser?.givenName ?: "",
        lastName = aboutUser?.familyName ?: "",
        phoneNumber = userContact.phoneNumber,
        signUpDate = aboutUser?.signUpDate ?: OffsetDateTime.now(),
        gender = aboutUser?.gender,
        userBirthDate = aboutUser?.dateOfBirth?.toInstant()?.toEpochMilli(),
        userFavorites = userFavorites,
        recentlyViewedBids = aboutUser?.recents ?: listOf(),
        activeBookingIds = activeBookings.size,
        waitlistSubscriptionCount = waitlistSubscriptionCount,
        hasActiveCof = hasActiveCof,
        shouldHideBirthDate = aboutUser?.accountProtected == true,
        favoritesSortMode = favoritesSortMode,
    )
}
