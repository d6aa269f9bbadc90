/*
 * Builds an EditProfileViewModel in COMPLETE mode with no user profile, using a repository made
 * from StubEditProfileService, a null second argument and StubUserPropertiesManager, plus
 * StubAnalyticsManager.
 */
package se.soltador.app.screen.account.myaccount.edit

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.manager.analytics.StubAnalyticsManager
import se.soltador.app.manager.analytics.StubUserPropertiesManager
import se.soltador.app.screen.account.myaccount.edit.network.EditProfileRepository
import se.soltador.app.screen.account.myaccount.edit.network.StubEditProfileService

class CompleteProfilePreviewViewModelInitializer :
    (CreationExtras) -> EditProfileViewModel {
    /**
     * The extras are never read, so each call returns a new view model with the same fixed
     * dependencies.
     */
    override fun invoke(extras: CreationExtras): EditProfileViewModel {
        return EditProfileViewModel(
            mode = EditProfileMode.COMPLETE,
            userProfile = null,
            repository = EditProfileRepository(
                StubEditProfileService(),
                null,
                StubUserPropertiesManager()
            ),
            analyticsManager = StubAnalyticsManager(),
        )
    }

}
