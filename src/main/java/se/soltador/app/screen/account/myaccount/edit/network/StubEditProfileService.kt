/*
 * EditProfileService that makes no network call: each update returns a ServerError, so
 * EditProfileRepository reports false, and each delete succeeds.
 */
package se.soltador.app.screen.account.myaccount.edit.network

import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.account.myaccount.edit.model.EditProfileRequest

class StubEditProfileService : EditProfileService {
    /**
     * The narrower return type is allowed as a subtype of NetworkResult<UserProfile>.
     */
    override suspend fun updateUserProfile(profile: EditProfileRequest): NetworkResult.Error.ServerError {
        return NetworkResult.Error.ServerError()
    }

    override suspend fun deleteUserProfile(): NetworkResult<Unit> {
        return NetworkResult.Success(Unit)
    }
}
