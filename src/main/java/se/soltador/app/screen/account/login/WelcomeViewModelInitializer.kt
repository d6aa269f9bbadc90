package se.soltador.app.screen.account.login

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.screen.account.login.welcome.WelcomeViewModel

/**
 * promotionalItemId may be null; both values pass through unchanged, extras ignored.
 */
class WelcomeViewModelInitializer(
    private val promotionalItemId: Int?,
    private val isPresentedAsModal: Boolean,
) : (CreationExtras) -> WelcomeViewModel {
    override fun invoke(extras: CreationExtras): WelcomeViewModel =
        WelcomeViewModel(promotionalItemId, isPresentedAsModal)
}
