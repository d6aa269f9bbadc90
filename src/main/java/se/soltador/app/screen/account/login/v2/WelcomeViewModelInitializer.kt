package se.soltador.app.screen.account.login.v2

import androidx.lifecycle.viewmodel.CreationExtras

import se.soltador.app.screen.account.login.v2.welcome.WelcomeViewModel

/**
 * Takes businessId as accountIdValue and confirmBookingAfterLogin as isFirstLoginValue; the
 * CreationExtras are not read.
 */
internal class WelcomeViewModelInitializer(
    private val accountIdValue: Int?,
    private val isFirstLoginValue: Boolean,
) : (CreationExtras) -> WelcomeViewModel {
    override fun invoke(extras: CreationExtras): WelcomeViewModel = WelcomeViewModel(
        accountIdValue,
        isFirstLoginValue,
    )
}
