/*
 * Drives an email one-time-code login against LoginService. requestOtp asks for a code,
 * validateOtp checks it and fetches the profile, and setupUserProfile submits names for users
 * whose profile lacks them. Both completion paths end the same way: they set the analytics user id
 * and persist the access token through storeSession. The access token returned in
 * LoggedInButNeedsToSetupProfile must be passed back to setupUserProfile, because no session is
 * stored until a named profile exists.
 */
package se.soltador.app.screen.account.login.v2.shared.network

import java.time.Instant
import java.time.ZoneOffset
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AppUser
import se.soltador.app.common.model.Gender
import se.soltador.app.common.model.toAppUser
import se.soltador.app.manager.amplitude.AmplitudeManager
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.v2.model.OAuthTokenSet
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.account.login.v2.pin.model.OtpInitRequest
import se.soltador.app.screen.account.login.v2.pin.model.OtpValidationRequest
import se.soltador.app.screen.account.login.v2.profile.model.CreateProfileRequest
import se.soltador.app.screen.account.login.v2.profile.model.CreateProfileRequest.ContactOptions
import se.soltador.app.screen.account.login.v2.profile.model.CreateProfileRequest.PersonalInfo

class LoginRepository(
    val service: LoginService,
    private val amplitudeManager: AmplitudeManager,
    private val userSessionRepository: UserSessionRepository
) {
    /**
     * Secondary constructor that takes its default dependencies from the Retrofit instance and
     * DependencyProvider.
     */
    constructor() : this(
        RetrofitCreator.retrofit.create(LoginService::class.java),
        DependencyProvider.provideAmplitudeManager(),
        DependencyProvider.provideUserSessionRepository()
    )

    suspend fun requestOtp(email: String): Boolean {
        val result = service.requestOtp(OtpInitRequest(email = email))

        // Any non-success NetworkResult, whatever its kind, collapses to false.
        return result is NetworkResult.Success
    }

    /**
     * Outcome of validateOtp; Error covers both a rejected code and a failed profile fetch.
     */
    sealed interface LoginResult {
        data object Error : LoginResult
        data object LoggedIn : LoginResult
        data class LoggedInButNeedsToSetupProfile(
            val accessToken: String
        ) : LoginResult
    }

    suspend fun validateOtp(email: String, otp: String): LoginResult {
        val result = service.validateOtp(
            OtpValidationRequest(
                email = email,
                code = otp
            )
        )

        if (result !is NetworkResult.Success) return LoginResult.Error

        val accessToken = result.value.userInfo.sessionInfo.accessToken
        val userProfileResult = service.fetchUserProfile(accessToken = accessToken)
        if (userProfileResult !is NetworkResult.Success) return LoginResult.Error

        val appUser = userProfileResult.value.toAppUser()

        // A profile without a name stops here, with nothing stored, and the token is handed back
        // for setupUserProfile.
        if (!appUser.hasName) return LoginResult.LoggedInButNeedsToSetupProfile(
            accessToken = accessToken
        )

        amplitudeManager.setUserId(userId = appUser.uuid)

        storeSession(
            user = appUser,
            accessToken = accessToken
        )

        return LoginResult.LoggedIn
    }

    suspend fun setupUserProfile(
        givenName: String,
        familyName: String,
        phone: String,
        accessToken: String,
        dateOfBirth: Long?,
        gender: Gender?
    ): Boolean {
        // Epoch milliseconds become a UTC OffsetDateTime, so 0 maps to 1970-01-01T00:00Z; null
        // stays null.
        val dateOfBirthInZonedDateTime = dateOfBirth?.let {
            Instant.ofEpochMilli(dateOfBirth)
                .atOffset(ZoneOffset.UTC)
        }

        val result = service.updateProfile(
            accessToken = accessToken,
            payload = CreateProfileRequest(
                personalInfo = PersonalInfo(
                    givenName = givenName.trim(),
                    familyName = familyName.trim(),
                    dateOfBirth = dateOfBirthInZonedDateTime,
                    gender = gender
                ),
                contactOptions = ContactOptions(
                    phone = phone.trim().ifBlank { null }
                ).takeIf { it.phone != null }
            )
        )
        if (result !is NetworkResult.Success) return false

        // Refetches the profile so the stored user reflects the update; a profile that still lacks
        // a name counts as failure.
        val userProfileResult = service.fetchUserProfile(accessToken = accessToken)
        if (userProfileResult !is NetworkResult.Success) return false

        val appUser = userProfileResult.value.toAppUser()
        if (!appUser.hasName) return false

        amplitudeManager.setUserId(
            userId = appUser.uuid
        )

        storeSession(
            user = appUser,
            accessToken = accessToken
        )

        return true
    }

    /**
     * The refresh token is stored as null, so only the access token is kept for the session.
     */
    private suspend fun storeSession(user: AppUser, accessToken: String) {
        val tokenSet = OAuthTokenSet(
            accessToken = accessToken,
            refreshToken = null
        )
        // Persist the token set and keep it cached in the token store
        val tokenStore = userSessionRepository.tokenStore
        tokenStore.preferenceManager.setOAuthTokens(tokenSet)
        tokenStore.tokenSet = tokenSet
        userSessionRepository.updateUser(user, true)
    }
}
