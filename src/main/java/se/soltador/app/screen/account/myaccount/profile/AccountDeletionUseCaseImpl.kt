/*
 * Deletes the signed-in user's profile on the server, and only when that call succeeds clears
 * local user properties and ends the session.
 */
package se.soltador.app.screen.account.myaccount.profile

import se.soltador.app.DependencyProvider
import se.soltador.app.manager.analytics.UserPropertiesManager
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.account.myaccount.edit.network.EditProfileRepository

class AccountDeletionUseCaseImpl(
    private val sessionRepository: UserSessionRepository = DependencyProvider.provideUserSessionRepository(),
    private val editProfileRepository: EditProfileRepository = EditProfileRepository(),
    private val userPropertiesManager: UserPropertiesManager = DependencyProvider.provideUserPropertiesManager(),
) : AccountDeletionUseCase {
    override suspend fun execute(): Boolean {
        // Without a session, no request is made and the result is false.
        if (sessionRepository.isLoggedIn()) {
            val result: NetworkResult<Any?> = editProfileRepository.service.deleteUserProfile()
            // Any result other than Success skips the local cleanup and leaves the session active.
            if (result is NetworkResult.Success<Any?>) {
                // Properties are flushed before the session is terminated, and true is returned
                // only after both steps.
                userPropertiesManager.flushUserProperties()
                sessionRepository.terminateSession()
                return true
            }
        }
        return false
    }
}
