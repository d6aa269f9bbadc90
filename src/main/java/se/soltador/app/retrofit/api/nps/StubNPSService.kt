/*
 * NPSService implementation that sends nothing and always returns
 * NetworkResult.Error.NetworkError.
 */
package se.soltador.app.retrofit.api.nps

import se.soltador.app.retrofit.network.NetworkResult

class StubNPSService : NPSService {
    override suspend fun sendNps(request: NPSRequest): NetworkResult.Error.NetworkError =
        NetworkResult.Error.NetworkError
}
