/*
 * Sends partial profile updates for the signed-in user and, when the server accepts one, stores
 * the returned user. Both public methods build an EditProfileRequest, send it with
 * updateUserProfile and turn the response into an app user with toAppUser. On success they pass
 * that user to the session repository and then to the analytics user properties. They report only
 * whether the call succeeded.
 */
package se.soltador.app.screen.account.myaccount.edit.network

import java.time.Instant
import java.time.ZoneOffset
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.Gender
import se.soltador.app.common.model.toAppUser
import se.soltador.app.manager.analytics.UserPropertiesManager
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.mapResult
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.account.myaccount.edit.model.EditProfileAbout
import se.soltador.app.screen.account.myaccount.edit.model.EditProfileContact
import se.soltador.app.screen.account.myaccount.edit.model.EditProfileRequest

/**
 * Each dependency has a default from RetrofitCreator or DependencyProvider, but any can be passed
 * in, such as StubEditProfileService.
 */
class EditProfileRepository(
    val service: EditProfileService =
        RetrofitCreator.retrofit.create(EditProfileService::class.java),
    private val userSessionRepository: UserSessionRepository =
        DependencyProvider.provideUserSessionRepository(),
    private val userPropertiesManager: UserPropertiesManager =
        DependencyProvider.provideUserPropertiesManager()
) {
    /**
     * Text fields are trimmed, so " abc " is sent as "abc", and a blank field is sent as an empty
     * string, not null.
     */
    suspend fun editUserProfile(
        firstName: CharSequence,
        familyName: CharSequence,
        phoneNumber: CharSequence,
        gender: Gender?,
        dateOfBirth: Long?
    ): Boolean {
        // dateOfBirth is epoch milliseconds read at UTC, so 0 becomes 1970-01-01T00:00Z; null
        // stays null. accountProtected is null because this edit does not change the login
        // setting.
        val about = EditProfileAbout(
            givenName = firstName.trim().toString(),
            familyName = familyName.trim().toString(),
            gender = gender,
            dateOfBirth = dateOfBirth
                ?.let { Instant.ofEpochMilli(it).atOffset(ZoneOffset.UTC) },
            accountProtected = null
        )
        val contact = EditProfileContact(
            phone = phoneNumber.trim().toString()
        )
        val request = EditProfileRequest(about, contact)

        val result = service.updateUserProfile(request).mapResult { it.toAppUser() }

        // The stored user comes from the server response, not from the sent fields; an error
        // leaves the session and analytics as they were.
        if (result is NetworkResult.Success) {
            val user = result.value
            userSessionRepository.updateUser(user, false)
            userPropertiesManager.setUser(user)
        }

        return result is NetworkResult.Success
    }

    /**
     * Only accountProtected is set; the other about fields and the whole contact block are null.
     */
    suspend fun updateRequireLoginSetting(requireLogin: Boolean): Boolean {
        val request = EditProfileRequest(
            aboutUser = EditProfileAbout(
                givenName = null,
                familyName = null,
                gender = null,
                dateOfBirth = null,
                accountProtected = requireLogin
            ),
            userContact = null
        )

        val result = service.updateUserProfile(request).mapResult { it.toAppUser() }

        if (result is NetworkResult.Success) {
            val user = result.value
            userSessionRepository.updateUser(user, false)
            userPropertiesManager.setUser(user)
        }

        return result is NetworkResult.Success
    }
}
