/*
 * Declares the Retrofit call that refreshes the session token and marks it with
 * SkipAuthTokenValidation.
 */
package se.soltador.app.retrofit.network.v2.token

import retrofit2.http.Body
import retrofit2.http.POST
import se.soltador.app.retrofit.network.RawNetworkResult
import se.soltador.app.retrofit.network.v2.SkipAuthTokenValidation
import se.soltador.app.retrofit.network.v2.model.TokenRefreshRequest
import se.soltador.app.retrofit.network.v2.model.TokenRefreshResponse

internal interface SessionTokenService {

    /**
     * Posts the payload to otp/refresh, and the outcome comes back wrapped in RawNetworkResult.
     */
    @POST("otp/refresh")
    @SkipAuthTokenValidation
    suspend fun refreshToken(@Body payload: TokenRefreshRequest): RawNetworkResult<TokenRefreshResponse>
}
