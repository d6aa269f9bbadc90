/*
 * Implements SessionTokenService without any network call, so every refresh yields a generic error
 * result.
 */
package se.soltador.app.retrofit.network.v2.token

import se.soltador.app.retrofit.network.RawNetworkResult
import se.soltador.app.retrofit.network.v2.model.TokenRefreshRequest
import se.soltador.app.retrofit.network.v2.model.TokenRefreshResponse

internal class StubSessionTokenService : SessionTokenService {

    /**
     * Builds a new GenericError on each call and never reads the request.
     */
    override suspend fun refreshToken(request: TokenRefreshRequest): RawNetworkResult<TokenRefreshResponse> {
        return RawNetworkResult.GenericError()
    }
}
