/*
 * Answers every FavoritesService call with success and stores nothing. An added favorite therefore
 * never shows up in getFavorites, which returns an empty list whatever sortMode is given.
 */
package se.soltador.app.retrofit.api.favorites

import se.soltador.app.retrofit.network.NetworkResult

/**
 * Stub implementation of the [FavoritesService].
 */
class StubFavoritesService : FavoritesService {

    override suspend fun addFavorite(request: FavoritesRequest): NetworkResult<Unit> {
        return NetworkResult.Success(Unit)
    }

    /**
     * Also succeeds for an id that was never added.
     */
    override suspend fun removeFavorite(placeId: Int): NetworkResult<Unit> {
        return NetworkResult.Success(Unit)
    }

    override suspend fun getFavorites(sortMode: String?): NetworkResult<FavoritesResponse> {
        return NetworkResult.Success(
            FavoritesResponse(
                favorites = listOf()
            )
        )
    }
}
