/*
 * Builds an EditProfileViewModel in COMPLETE mode as a ViewModel factory function, ignoring the
 * CreationExtras. Each call creates a new EditProfileRepository and takes the session repository
 * and analytics manager from DependencyProvider.
 */
package se.soltador.app.screen.account.login

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.DependencyProvider
import se.soltador.app.screen.account.myaccount.edit.EditProfileMode
import se.soltador.app.screen.account.myaccount.edit.EditProfileViewModel
import se.soltador.app.screen.account.myaccount.edit.network.EditProfileRepository

class CompleteProfileViewModelInitializer : (CreationExtras) -> EditProfileViewModel {
    override fun invoke(initializer: CreationExtras): EditProfileViewModel =
        EditProfileViewModel(
            EditProfileMode.COMPLETE,
            DependencyProvider.provideUserSessionRepository(),
            EditProfileRepository(),
            DependencyProvider.provideAnalyticsManager(),
        )
}
