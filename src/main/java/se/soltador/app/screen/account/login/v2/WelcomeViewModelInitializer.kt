package se.soltador.app.screen.account.login.v2

import androidx.lifecycle.viewmodel.CreationExtras

import se.soltador.app.screen.account.login.v2.welcome.WelcomeViewModel

/**
 * Takes promotionalItemId and isInSheet (as isPresentedAsModal) from the welcome destination; the
 * CreationExtras are not read.
 */
internal class WelcomeViewModelInitializer(
    private val promotionalItemId: Int?,
    private val isPresentedAsModal: Boolean,
) : (CreationExtras) -> WelcomeViewModel {
    override fun invoke(extras: CreationExtras): WelcomeViewModel = WelcomeViewModel(
        promotionalItemId,
        isPresentedAsModal,
    )
}
