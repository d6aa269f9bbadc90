/*
 * Extension functions that run after a favorites call. On Success they rewrite the logged-in
 * user's favorite place ids and report the new count, and an Error passes straight through. Both
 * return the very result they were called on, so they chain directly after a service call. When no
 * user is logged in, a Success is returned with nothing changed.
 */
@file:JvmName("FavoritesRepositoryKt")

package se.soltador.app.repository.favorites

import se.soltador.app.manager.analytics.UserPropertiesManager
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository

suspend fun <T> NetworkResult<T>.addFavoriteIfSuccess(
    userSessionRepository: UserSessionRepository,
    userPropertiesManager: UserPropertiesManager,
    placeId: Int
) = when (this) {
    is NetworkResult.Error -> this
    is NetworkResult.Success -> {
        val currentUser = userSessionRepository.user.value
        if (currentUser != null) {
            // user is logged in, update persisted favorite place ids
            val updatedFavoritePlaceIds = currentUser.favoritePlaces.toMutableList().apply {
                // Appends without checking for duplicates, so adding 5 to [5, 7] gives [5, 7, 5]
                // and a reported count of 3.
                add(placeId)
            }
            val updatedUser = currentUser.copy(
                favoritePlaces = updatedFavoritePlaceIds
            )

            userSessionRepository.updateUser(
                user = updatedUser,
                emitSessionEvent = false
            )
            // The count comes from the edited local list, not from anything the server returned.
            userPropertiesManager.setFavoritesCount(
                updatedFavoritePlaceIds.size
            )
        }

        // The same Success is returned whether or not a user was updated.
        this
    }
}

/**
 * filter drops every copy of placeId, so removing 5 from [5, 7, 5] leaves [7] and a count of 1. An
 * id not in the list leaves both the list and the count unchanged.
 */
suspend fun <T> NetworkResult<T>.subtractFavoriteIfSuccess(
    userSessionRepository: UserSessionRepository,
    userPropertiesManager: UserPropertiesManager,
    placeId: Int
) = when (this) {
    is NetworkResult.Error -> this
    is NetworkResult.Success -> {
        val currentUser = userSessionRepository.user.value
        if (currentUser != null) {
            // user is logged in, update persisted favorite place ids
            val updatedFavoritePlaceIds = currentUser.favoritePlaces.filter { id ->
                placeId != id
            }
            val updatedUser = currentUser.copy(
                favoritePlaces = updatedFavoritePlaceIds
            )
            userSessionRepository.updateUser(
                user = updatedUser,
                emitSessionEvent = false
            )

            userPropertiesManager.setFavoritesCount(
                updatedFavoritePlaceIds.size
            )
        }

        // The original result is returned unchanged, as in addFavoriteIfSuccess.
        this
    }
}
