package se.soltador.app.screen.account.login

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.screen.account.login.welcome.WelcomeViewModel

/**
 * stepIndex may be null; both values pass through unchanged, extras ignored.
 */
class WelcomeViewModelInitializer(
    private val stepIndex: Int?,
    private val showBack: Boolean,
) : (CreationExtras) -> WelcomeViewModel {
    override fun invoke(initializer: CreationExtras): WelcomeViewModel =
        WelcomeViewModel(stepIndex, showBack)
}
