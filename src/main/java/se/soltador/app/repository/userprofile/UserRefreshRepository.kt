/*
 * Reloads the user profile from the network and, on success, stores it in the user session before
 * returning the same result to the caller.
 */
package se.soltador.app.repository.userprofile

import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AppUser
import se.soltador.app.retrofit.network.RawNetworkResult
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository

internal class UserRefreshRepository(
    val profileRepository: UserProfileRepository = UserProfileRepository(),
    val sessionRepository: UserSessionRepository = DependencyProvider.provideUserSessionRepository()
) {

    suspend fun refreshProfile(): RawNetworkResult<AppUser> {
        val result = profileRepository.getUserProfile()

        // Only a Success carries a profile; any other result is returned unchanged and leaves the
        // session user as it was.
        if (result is RawNetworkResult.Success) {
            val userProfile = result.value

            sessionRepository.updateUser(userProfile, false)
        }

        return result
    }

}
