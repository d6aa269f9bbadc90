/*
 * Implements LoginService without any network access, answering every call with
 * NetworkResult.Error.ServerError. A LoginRepository built on it therefore returns false from
 * requestOtp and setupUserProfile and LoginResult.Error from validateOtp, never reaching
 * saveSession.
 */
package se.soltador.app.screen.account.login.shared.network

import se.soltador.app.common.model.UserProfile
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.account.login.pin.model.OtpInitRequest
import se.soltador.app.screen.account.login.pin.model.OtpValidationRequest
import se.soltador.app.screen.account.login.pin.model.OtpValidationResponse
import se.soltador.app.screen.account.login.profile.model.CreateProfileRequest
import se.soltador.app.screen.account.login.welcome.model.EmailAddressCheckRequest

class StubLoginService : LoginService {
    override suspend fun getUserProfile(accessToken: String): NetworkResult<UserProfile> {
        return NetworkResult.Error.ServerError()
    }

    /**
     * This is the only method that sets a code, 404; the others rely on ServerError's default
     * arguments.
     */
    override suspend fun checkEmailRegistered(payload: EmailAddressCheckRequest): NetworkResult<Unit> {
        return NetworkResult.Error.ServerError(code = 404)
    }

    override suspend fun requestOtp(payload: OtpInitRequest): NetworkResult<Unit> {
        return NetworkResult.Error.ServerError()
    }

    /**
     * Because this fails, LoginRepository.validateOtp returns Error without calling
     * getUserProfile.
     */
    override suspend fun validateOtp(payload: OtpValidationRequest): NetworkResult<OtpValidationResponse> {
        return NetworkResult.Error.ServerError()
    }

    override suspend fun updateProfile(accessToken: String, payload: CreateProfileRequest): NetworkResult<Unit> {
        return NetworkResult.Error.ServerError()
    }
}
