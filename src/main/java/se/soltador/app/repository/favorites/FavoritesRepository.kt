/*
 * Sends favorite add and remove requests for a place, then passes the network result through
 * extension functions. On success, those functions also update the cached session user and the
 * favorites-count user property. The service defaults to the shared Retrofit instance and the
 * other dependencies default to DependencyProvider, but any of them can be passed in.
 */
package se.soltador.app.repository.favorites

import retrofit2.create

import se.soltador.app.DependencyProvider
import se.soltador.app.manager.analytics.UserPropertiesManager
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.api.favorites.FavoritesRequest
import se.soltador.app.retrofit.api.favorites.FavoritesService
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository

internal class FavoritesRepository(
    val favoritesService: FavoritesService = RetrofitCreator.instance.create(),
    private val userSessionRepository: UserSessionRepository = DependencyProvider.provideUserSessionRepository(),
    private val userPropertiesManager: UserPropertiesManager = DependencyProvider.provideUserPropertiesManager()
) {

    /**
     * Returns the service's result unchanged. The local user is edited only when the call
     * succeeded and someone is logged in.
     */
    suspend fun addFavorite(placeId: Int) = favoritesService
        .addFavorite(
            request = FavoritesRequest(
                placeId = placeId
            )
        )
        .addFavoriteIfSuccess(
            userSessionRepository = userSessionRepository,
            userPropertiesManager = userPropertiesManager,
            placeId = placeId
        )

    /**
     * Removal sends the place id as a plain parameter rather than as a request body, then removes
     * it locally on success.
     */
    suspend fun removeFavorite(placeId: Int) = favoritesService
        .removeFavorite(placeId = placeId)
        .subtractFavoriteIfSuccess(
            userSessionRepository = userSessionRepository,
            userPropertiesManager = userPropertiesManager,
            placeId = placeId
        )
}
