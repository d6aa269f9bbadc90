/*
 * Builds an AccountDeletionViewModel from stub collaborators and ignores the creation extras: a
 * UserSessionRepository over a SessionTokenStore backed by a StubPreferenceManager, plus a stub
 * deletion use case and a stub string provider.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.common.general.string.StubStringProvider
import se.soltador.app.manager.preference.StubPreferenceManager
import se.soltador.app.retrofit.network.v2.token.SessionTokenStore
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository

internal class AccountDeletionViewModelInitializer : (CreationExtras) -> AccountDeletionViewModel {
    /**
     * Each call constructs fresh stubs, so view models made by separate calls share none of these
     * instances.
     */
    override fun invoke(initializationExtras: CreationExtras): AccountDeletionViewModel =
        AccountDeletionViewModel(
            repository = UserSessionRepository(SessionTokenStore(StubPreferenceManager())),
            useCase = StubAccountDeletionUseCase(),
            stringProvider = StubStringProvider()
        )
}
