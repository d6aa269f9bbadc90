/*
 * Retrofit endpoints for the user's bundles, each a suspend call whose result comes wrapped in
 * NetworkResult.
 */
package se.soltador.app.retrofit.api.bundles

import retrofit2.http.GET
import retrofit2.http.Path
import se.soltador.app.retrofit.network.NetworkResult

interface BundlesService {

    @GET("me/bookings/bundles")
    suspend fun getBundles(): NetworkResult<BundlesResponse>

    /**
     * placeId fills the path segment, and this endpoint returns a bare list rather than a wrapper
     * object.
     */
    @GET("me/bookings/bundles/place/{placeId}")
    suspend fun getPlaceBundles(@Path("placeId") placeId: Int): NetworkResult<List<UserPlaceBundle>>

    @GET("me/bookings/bundles/details/{bookingBundleId}")
    suspend fun getBundleDetails(@Path("bookingBundleId") id: Int): NetworkResult<BundleBookingPreview>
}
