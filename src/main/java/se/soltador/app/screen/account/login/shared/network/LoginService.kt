/*
 * Declares the login HTTP endpoints for Retrofit, each a suspend call whose outcome comes back
 * wrapped in NetworkResult rather than thrown. Methods that return Unit report only success or
 * failure through the result variant. The profile endpoints send the access token exactly as given
 * in the mpauthorization header, with no prefix added here.
 */
package se.soltador.app.screen.account.login.shared.network

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

import se.soltador.app.common.model.UserProfile
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.account.login.pin.model.OtpInitRequest
import se.soltador.app.screen.account.login.pin.model.OtpValidationRequest
import se.soltador.app.screen.account.login.pin.model.OtpValidationResponse
import se.soltador.app.screen.account.login.profile.model.CreateProfileRequest
import se.soltador.app.screen.account.login.welcome.model.EmailAddressCheckRequest

/**
 * Suppresses unused warnings for the interface, which declares checkEmailRegistered although
 * LoginRepository never calls it.
 */
@Suppress("unused")
interface LoginService {
    @GET("me")
    suspend fun getUserProfile(
        @Header("mpauthorization") accessToken: String,
    ): NetworkResult<UserProfile>

    @POST("otp/is-email-registered")
    suspend fun checkEmailRegistered(
        @Body payload: EmailAddressCheckRequest,
    ): NetworkResult<Unit>

    @POST("otp/request")
    suspend fun requestOtp(
        @Body payload: OtpInitRequest
    ): NetworkResult<Unit>

    /**
     * The Success value carries userInfo.sessionInfo.accessToken, which LoginRepository reads to
     * authorize its profile calls.
     */
    @POST("otp/login")
    suspend fun validateOtp(
        @Body payload: OtpValidationRequest
    ): NetworkResult<OtpValidationResponse>

    /** Creates or updates the user's profile */
    @PUT("me")
    suspend fun updateProfile(
        @Header("mpauthorization") accessToken: String,
        @Body payload: CreateProfileRequest
    ): NetworkResult<Unit>
}
