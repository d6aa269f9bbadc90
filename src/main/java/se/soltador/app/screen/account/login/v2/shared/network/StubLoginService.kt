/*
 * Implements LoginService without any network access: every call at once returns a server error,
 * so any flow built on it always ends on its error path. Only the email check passes a code, 404;
 * the other methods use ServerError's default argument.
 */
package se.soltador.app.screen.account.login.v2.shared.network

import se.soltador.app.common.model.UserProfile
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.account.login.v2.pin.model.OtpInitRequest
import se.soltador.app.screen.account.login.v2.pin.model.OtpValidationRequest
import se.soltador.app.screen.account.login.v2.pin.model.OtpValidationResponse
import se.soltador.app.screen.account.login.v2.profile.model.CreateProfileRequest
import se.soltador.app.screen.account.login.v2.welcome.model.EmailAddressCheckRequest

class StubLoginService : LoginService {

	/**
	 * The inferred return type is ServerError, and it stands in as an override for each declared
	 * NetworkResult type.
	 */
	override suspend fun requestOtp(payload: OtpInitRequest) = NetworkResult.Error.ServerError()

	override suspend fun validateOtp(payload: OtpValidationRequest) =
		NetworkResult.Error.ServerError()

	override suspend fun fetchUserProfile(accessToken: String) =
		NetworkResult.Error.ServerError()

	override suspend fun updateProfile(
		accessToken: String,
		payload: CreateProfileRequest
	) = NetworkResult.Error.ServerError()

	override suspend fun checkEmailRegistered(payload: EmailAddressCheckRequest) =
		NetworkResult.Error.ServerError(404)
}
