package se.soltador.app.screen.account.myaccount.v2.profile

/**
 *  Account deletion use case stub that always reports failure.
 */
class StubAccountDeletionUseCase : AccountDeletionUseCase {
		/**
		 * Always false, so callers take their failure path.
		 */
		override suspend fun execute(): Boolean = false
}
