/*
 * Implements EditProfileService with fixed responses: every profile update returns a new server
 * error, and deleting a profile does nothing.
 */
package se.soltador.app.screen.account.myaccount.network

import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.account.myaccount.model.EditProfileRequest

class StubEditProfileService: EditProfileService {
    override suspend fun updateProfile(request: EditProfileRequest): NetworkResult.Error.ServerError {
        return NetworkResult.Error.ServerError()
    }

    override suspend fun deleteProfile() {
    }
}
