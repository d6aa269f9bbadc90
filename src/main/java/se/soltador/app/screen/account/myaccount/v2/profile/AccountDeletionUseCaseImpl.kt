/*
 * Deletes the logged-in user's profile through the edit-profile service. On success it flushes
 * user properties and ends the session. It returns false when no one is logged in, or when the
 * call returns anything other than NetworkResult.Success.
 */
package se.soltador.app.screen.account.myaccount.v2.profile

import se.soltador.app.DependencyProvider
import se.soltador.app.manager.analytics.UserPropertiesManager
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.account.myaccount.edit.network.EditProfileRepository

class AccountDeletionUseCaseImpl(
    val userSessionRepository: UserSessionRepository = DependencyProvider.provideUserSessionRepository(),
    val editProfileRepository: EditProfileRepository = EditProfileRepository(),
    val userPropertiesManager: UserPropertiesManager = DependencyProvider.provideUserPropertiesManager()
): AccountDeletionUseCase {
    override suspend fun execute(): Boolean {
        if (userSessionRepository.isLoggedIn()) {
            val result = editProfileRepository.service.deleteUserProfile()

            // Local cleanup runs only after the server confirms the deletion, so a failed call
            // leaves the session and user properties untouched.
            if (result is NetworkResult.Success<*>) {
                userPropertiesManager.flushUserProperties()
                userSessionRepository.terminateSession()
                return true
            }

            return false
        } else {
            return false
        }
    }
}
