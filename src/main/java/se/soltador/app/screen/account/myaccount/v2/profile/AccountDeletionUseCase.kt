/*
 * Defines account deletion as a single suspend call that reports success as a Boolean.
 */
package se.soltador.app.screen.account.myaccount.v2.profile

interface AccountDeletionUseCase {
    suspend fun execute(): Boolean
}
