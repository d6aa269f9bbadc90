/*
 * Declares two suspend Retrofit GET calls, relative to the client's base URL: me returns the
 * profile as a RawNetworkResult, and one-time-session-token returns a token as a NetworkResult.
 */
package se.soltador.app.retrofit.api.userprofile

import retrofit2.http.GET
import se.soltador.app.common.model.UserProfile
import se.soltador.app.repository.userprofile.OneTimeSessionToken
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.RawNetworkResult

interface UserProfileApiService {

    @GET("me")
    suspend fun getUserProfile(): RawNetworkResult<UserProfile>

    @GET("one-time-session-token")
    suspend fun getOneTimeSessionToken(): NetworkResult<OneTimeSessionToken>
}
