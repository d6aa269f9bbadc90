/*
 * Implements UserProfileApiService without any network access: each call returns a failure at
 * once, a generic RawNetworkResult error for the profile and a server error for the token.
 */
package se.soltador.app.retrofit.api.userprofile

import se.soltador.app.common.model.UserProfile
import se.soltador.app.repository.userprofile.OneTimeSessionToken
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.RawNetworkResult

internal class StubUserProfileApiService : UserProfileApiService {

    override suspend fun getUserProfile(): RawNetworkResult<UserProfile> {
        return RawNetworkResult.GenericError()
    }

    override suspend fun getOneTimeSessionToken(): NetworkResult<OneTimeSessionToken> {
        return NetworkResult.Error.ServerError()
    }
}
