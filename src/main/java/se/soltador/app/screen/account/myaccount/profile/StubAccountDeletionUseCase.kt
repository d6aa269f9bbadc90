package se.soltador.app.screen.account.myaccount.profile

/**
 * Stub implementation of [AccountDeletionUseCase] that always returns false (failure).
 */
internal class StubAccountDeletionUseCase : AccountDeletionUseCase {
    /**
     * Every deletion attempt reports failure, whatever the account state.
     */
    override suspend fun execute(): Boolean = false
}
