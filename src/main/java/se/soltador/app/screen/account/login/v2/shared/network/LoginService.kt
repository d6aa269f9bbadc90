/*
 * Declares the Retrofit endpoints of the login flow: asking for and checking a one-time code,
 * reading and updating the user profile, and checking whether an email is registered. Every call
 * suspends and returns a NetworkResult, and all five carry SkipAuthTokenValidation. The two
 * profile calls take the access token as an argument, so the caller must already hold one.
 */
package se.soltador.app.screen.account.login.v2.shared.network

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import se.soltador.app.common.model.UserProfile
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.v2.SkipAuthTokenValidation
import se.soltador.app.screen.account.login.v2.pin.model.OtpInitRequest
import se.soltador.app.screen.account.login.v2.pin.model.OtpValidationRequest
import se.soltador.app.screen.account.login.v2.pin.model.OtpValidationResponse
import se.soltador.app.screen.account.login.v2.profile.model.CreateProfileRequest
import se.soltador.app.screen.account.login.v2.welcome.model.EmailAddressCheckRequest

interface LoginService {

	@SkipAuthTokenValidation
	@POST("otp/request")
	suspend fun requestOtp(@Body payload: OtpInitRequest): NetworkResult<Unit>

	@SkipAuthTokenValidation
	@POST("otp/login")
	suspend fun validateOtp(@Body payload: OtpValidationRequest): NetworkResult<OtpValidationResponse>

	@SkipAuthTokenValidation
	@GET("me")
	suspend fun fetchUserProfile(@Header("mpauthorization") accessToken: String): NetworkResult<UserProfile>

	@SkipAuthTokenValidation
	@PUT("me")
	suspend fun updateProfile(
		@Header("mpauthorization") accessToken: String,
		@Body payload: CreateProfileRequest
	): NetworkResult<Unit>

	@SkipAuthTokenValidation
	@POST("otp/is-email-registered")
	suspend fun checkEmailRegistered(@Body payload: EmailAddressCheckRequest): NetworkResult<Unit>
}
