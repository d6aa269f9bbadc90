/*
 * Supplies CreateProfileViewModel construction to the create-profile factory, closing over the
 * decoded e-mail and token.
 */
package se.soltador.app.screen.account.login.v2

import androidx.lifecycle.viewmodel.CreationExtras

import se.soltador.app.screen.account.login.v2.profile.CreateProfileViewModel

internal class CreateProfileViewModelInitializer(
    private val emailAddress: String,
    private val authToken: String,
) : (CreationExtras) -> CreateProfileViewModel {
    /**
     * The CreationExtras are ignored; both values come from the constructor.
     */
    override fun invoke(extras: CreationExtras): CreateProfileViewModel =
        CreateProfileViewModel(
            emailAddress,
            authToken,
        )
}
