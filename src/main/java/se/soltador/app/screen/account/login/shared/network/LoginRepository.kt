/*
 * Runs the email one-time-code login through LoginService: requestOtp asks for a code, validateOtp
 * exchanges it for an access token and fetches the profile with that token, and setupUserProfile
 * writes names for users who have none yet. A session is stored only once a fetched profile has a
 * name. Until then, the token travels back to the caller inside LoginResult rather than being
 * saved. setupUserProfile therefore expects the token from a LoggedInButNeedsToSetupProfile
 * result.
 */
package se.soltador.app.screen.account.login.shared.network

import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AppUser
import se.soltador.app.common.model.toAppUser
import se.soltador.app.manager.preference.FeatureFlagProvider
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.v2.model.OAuthTokenSet
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.account.login.pin.model.OtpInitRequest
import se.soltador.app.screen.account.login.pin.model.OtpValidationRequest
import se.soltador.app.screen.account.login.profile.model.CreateProfileRequest

class LoginRepository(
    val loginService: LoginService = RetrofitCreator
        .retrofit.create(LoginService::class.java),
    private val featureFlagProvider: FeatureFlagProvider = DependencyProvider.provideFeatureFlagProvider(),
    private val userSessionRepository: UserSessionRepository = DependencyProvider.provideUserSessionRepository()
) {
    /**
     * LoggedInButNeedsToSetupProfile carries the token because no session has been saved for it
     * yet; LoggedIn means saveSession has already run.
     */
    sealed interface LoginResult {
        data object Error : LoginResult
        data object LoggedIn : LoginResult
        data class LoggedInButNeedsToSetupProfile(
            val accessToken: String
        ) : LoginResult
    }

    /**
     * Every non-Success variant collapses to false, so the caller cannot tell which error
     * occurred.
     */
    suspend fun requestOtp(email: String): Boolean {
        val params = OtpInitRequest(
            email = email
        )
        return loginService.requestOtp(params) is NetworkResult.Success
    }

    suspend fun validateOtp(
        email: String,
        otp: String
    ): LoginResult {
        val params = OtpValidationRequest(
            email = email,
            code = otp
        )

        val result = loginService.validateOtp(params)
        when (result) {
            is NetworkResult.Success -> {
                // The token from the validation response is used directly as the header for the
                // profile fetch.
                val accessToken = result.value.userInfo.sessionInfo.accessToken
                val result = loginService.getUserProfile(accessToken)
                return when (result) {
                    is NetworkResult.Success -> {
                        val appUser = result.value.toAppUser()
                        // A profile without a name gets neither event tracking nor a saved
                        // session; the caller is handed the token to finish setup instead.
                        return if (appUser.hasName) {
                            featureFlagProvider.trackEvent(appUser.uuid)
                            saveSession(appUser, accessToken)
                            LoginResult.LoggedIn
                        } else {
                            LoginResult.LoggedInButNeedsToSetupProfile(accessToken)
                        }
                    }

                    else -> LoginResult.Error
                }
            }

            else -> {
                return LoginResult.Error
            }
        }
    }

    suspend fun setupUserProfile(
        firstName: String,
        familyName: String,
        accessToken: String
    ): Boolean {
        // Names are trimmed before sending, so "  Ann " is sent as "Ann"; all other profile fields
        // are sent as null.
        val params = CreateProfileRequest(
            personalInfo = CreateProfileRequest.PersonalInfo(
                givenName = firstName.trim(),
                familyName = familyName.trim(),
                dateOfBirth = null,
                gender = null
            ),
            contactOptions = null
        )

        val result = loginService.updateProfile(
            accessToken = accessToken,
            payload = params
        )

        // If the update fails, the profile is not fetched again.
        if (result !is NetworkResult.Success) {
            // error
            return false
        }

        // The profile is fetched again after the update, and the session is saved only if the
        // server now reports a name.
        return when (val userProfileResult = loginService.getUserProfile(accessToken)) {
            is NetworkResult.Success -> {
                val appUser = userProfileResult.value.toAppUser()
                if (appUser.hasName) {
                    featureFlagProvider.trackEvent(appUser.uuid)
                    saveSession(appUser, accessToken)
                    return true
                }
                // error
                return false
            }

            else -> false
        }
    }

    /**
     * The same token set is written to the preference manager and to the in-memory tokenSet, with
     * no refresh token, before updateUser emits the session event.
     */
    private suspend fun saveSession(appUser: AppUser, accessToken: String) {
        val tokensSet = OAuthTokenSet(
            accessToken = accessToken,
            refreshToken = null
        )
        userSessionRepository.tokenStore.preferenceManager.setOAuthTokens(
            tokens = tokensSet
        )
        userSessionRepository.tokenStore.tokenSet = tokensSet
        userSessionRepository.updateUser(
            user = appUser,
            emitSessionEvent = true
        )
    }
}
