/*
 * Sends an edited profile to the server and, when it succeeds, stores the returned user locally.
 * editUserProfile turns the birth date millis into a UTC date-time and trims the text fields. It
 * then splits them into an about part and a contact part of one request and maps the response to
 * AppUser. Only a Success result saves the user to the session and updates user properties. Any
 * other result returns false without changing local state.
 */
package se.soltador.app.screen.account.myaccount.network

import java.time.Instant
import java.time.ZoneOffset
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AppUser
import se.soltador.app.common.model.Gender
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.map
import se.soltador.app.screen.account.myaccount.model.EditProfileAbout
import se.soltador.app.screen.account.myaccount.model.EditProfileContact
import se.soltador.app.screen.account.myaccount.model.EditProfileRequest

class EditProfileRepository {

    private val service = RetrofitCreator.retrofit.create(EditProfileService::class.java)
    private val userSessionRepository = DependencyProvider.provideUserSessionRepository()
    private val userPropertiesManager = DependencyProvider.provideUserPropertiesManager()

    suspend fun editUserProfile(
        firstName: String,
        lastName: String,
        email: String,
        phoneNumber: String?,
        mobileNumber: String?,
        workNumber: String?,
        gender: Gender?,
        birthDateRequest: Long?,
    ): Boolean {
        // Epoch millis are read as UTC, so 0 becomes 1970-01-01T00:00Z; a null input leaves
        // dateOfBirth null.
        val birthDate = birthDateRequest?.let {
            Instant.ofEpochMilli(it).atOffset(ZoneOffset.UTC)
        }

        val about = EditProfileAbout(
            givenName = firstName.trim(),
            familyName = lastName.trim(),
            gender = gender,
            dateOfBirth = birthDate,
        )

        // Absent numbers stay null, while a supplied blank number is trimmed to an empty string
        // rather than dropped.
        val contact = EditProfileContact(
            phoneNumber = phoneNumber?.trim(),
            mobileNumber = mobileNumber?.trim(),
            workNumber = workNumber?.trim(),
            email = email.trim(),
        )

        val profile = EditProfileRequest(about, contact)

        // map changes only the success payload, and the else branch counts every non-Success
        // result as a failed edit.
        return when (val networkResult = service.updateProfile(profile).map { userProfile -> AppUser(userProfile) }) {
            is NetworkResult.Success -> {
                val user = networkResult.data
                userSessionRepository.saveUser(user, false)
                userPropertiesManager.updateUserProperties(user)
                true
            }

            else -> false
        }
    }
}
