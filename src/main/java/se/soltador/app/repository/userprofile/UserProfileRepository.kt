/*
 * Fetches the user profile through a Retrofit-created service and returns the result with its
 * payload converted to AppUser.
 */
package se.soltador.app.repository.userprofile

import se.soltador.app.common.model.AppUser
import se.soltador.app.common.model.toAppUser
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.api.userprofile.UserProfileApiService
import se.soltador.app.retrofit.network.RawNetworkResult
import se.soltador.app.retrofit.network.mapResult

class UserProfileRepository(
    val apiService: UserProfileApiService =
        RetrofitCreator.retrofit.create(UserProfileApiService::class.java)
) {
    suspend fun getUserProfile(): RawNetworkResult<AppUser> {
        // The conversion is delegated to mapResult, so callers get a RawNetworkResult carrying an
        // AppUser.
        return apiService.getUserProfile().mapResult { it.toAppUser() }
    }
}
