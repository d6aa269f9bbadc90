/*
 * Implements BundlesService without any network access: all three calls ignore their arguments and
 * return NetworkResult.Error.ServerError, so callers always take their error path.
 */
package se.soltador.app.retrofit.api.bundles

import se.soltador.app.retrofit.network.NetworkResult

class StubBundlesService : BundlesService {
    override suspend fun getBundles(): NetworkResult<BundlesResponse> = NetworkResult.Error.ServerError()

    override suspend fun getPlaceBundles(placeId: Int): NetworkResult<List<UserPlaceBundle>> =
        NetworkResult.Error.ServerError()

    override suspend fun getBundleDetails(id: Int): NetworkResult<BundleBookingPreview> =
        NetworkResult.Error.ServerError()
}
