/*
 * Contract for deleting the current account, reporting success as a Boolean.
 */
package se.soltador.app.screen.account.myaccount.profile

interface AccountDeletionUseCase {
    suspend fun execute(): Boolean
}
