package se.soltador.app.screen.account.login

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.DependencyProvider
import se.soltador.app.screen.account.login.profile.CreateProfileViewModel
import se.soltador.app.screen.account.login.shared.network.LoginRepository

/**
 * email and token are fixed per instance; CreationExtras are ignored and each call makes a new
 * LoginRepository.
 */
class CreateProfileViewModelInitializer(
    private val email: String,
    private val token: String,
) : (CreationExtras) -> CreateProfileViewModel {
    override fun invoke(extras: CreationExtras): CreateProfileViewModel =
        CreateProfileViewModel(
            email,
            token,
            LoginRepository(),
            DependencyProvider.provideAnalyticsManager(),
        )
}
