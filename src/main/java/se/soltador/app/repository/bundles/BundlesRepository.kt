package se.soltador.app.repository.bundles

import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.repository.places.PlacesRepository
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.api.bundles.BundleBookingPreview
import se.soltador.app.retrofit.api.bundles.BundleWithPlaceDetails
import se.soltador.app.retrofit.api.bundles.UserPlaceBundle
import se.soltador.app.retrofit.api.bundles.BundlesService
import se.soltador.app.retrofit.api.places.PlaceDetailsCall
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.mapResult

/**
 * Repository to request bundles ([BundleBookingPreview]) and the details of their places.
 *
 * @param service [BundlesService] creating network calls
 */
class BundlesRepository(
    service: BundlesService = RetrofitCreator.retrofit.create(BundlesService::class.java)
) {

    private val bundlesService: BundlesService = service

    // The service as callers read it (repository.api.getBundles()).
    val api: BundlesService get() = bundlesService


    /**
     * Fetches all bundles, or package bookings that have been activated in the place.
     * Returns an empty list if the request fails.
     * @param [placeId] place id of that Soltador place
     */
    suspend fun getActivePlaceBundles(placeId: Int): List<UserPlaceBundle> {
        // Any non-success result yields an empty list, so callers cannot tell a failed request
        // from a place with no active bundles.
        return when (val response = bundlesService.getPlaceBundles(placeId)) {
            is NetworkResult.Success -> response.value
            else -> listOf()
        }
    }

    /**
     * Fetches a single bundle, without its place details
     * @param [bundleId] id of the bundle you wish to fetch
     */
    suspend fun getBundle(bundleId: Int): NetworkResult<BundleBookingPreview> =
        bundlesService.getBundleDetails(bundleId)

    /**
     * Fetches a single bundle together with the details of its place
     * @param [bundleId] id of the bundle you wish to fetch
     */
    suspend fun getBundleWithPlaceDetails(
        bundleId: Int
    ): NetworkResult<BundleWithPlaceDetails> {
        // Every failure of the bundle call is reported as a generic ServerError, so the original
        // error kind is not passed on.
        val bundle = when (val response = bundlesService.getBundleDetails(bundleId)) {
            is NetworkResult.Success -> response.value
            else -> return NetworkResult.Error.ServerError()
        }
        // Place details are requested only after the bundle call succeeds, using the bundle's own
        // place id. If that request fails, the fetched bundle is dropped.
        return when (val placeDetails = placeDetailsLoader.invoke(bundle.place.id)) {
            is NetworkResult.Success -> NetworkResult.Success(
                BundleWithPlaceDetails(
                    bundle = bundle,
                    place = placeDetails.value
                )
            )
            else -> NetworkResult.Error.ServerError()
        }
    }

    /**
     * Goes through the shared PlacesRepository instance and keeps only the placeDetails part of
     * its response.
     */
    private val placeDetailsLoader: suspend (Int) -> NetworkResult<PlaceDetails> = { placeId ->
        PlacesRepository.getPlaceDetails(PlaceDetailsCall.Request(placeId)).mapResult { it.placeDetails }
    }

}
