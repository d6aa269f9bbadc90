/*
 * A click stores an OpenLink target holding the repository's supportUrl and an upward translate
 * animation. The landing screen reads it, calls openUrlInCustomTab with it and clears it.
 */
package se.soltador.app.screen.account.myaccount.profile

import se.soltador.app.utils.AddCustomTabAnimation

internal class OpenLinkReference(
    private val viewModel: MyAccountLandingViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.uiState = viewModel.uiState.copy(
            userDrivenNavigation = MyAccountLandingUserDrivenNavigation.OpenLink(
                url = viewModel.profileRepository.supportUrl,
                animation = AddCustomTabAnimation.TRANSLATE_UP,
            ),
        )
    }
}
