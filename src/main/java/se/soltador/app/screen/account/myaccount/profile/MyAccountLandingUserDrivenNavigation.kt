/*
 * Lists the navigation requests the landing screen can raise.
 */
package se.soltador.app.screen.account.myaccount.profile

import se.soltador.app.utils.AddCustomTabAnimation

sealed interface MyAccountLandingUserDrivenNavigation {
    data object NavigateToGiftCards : MyAccountLandingUserDrivenNavigation
    data object NavigateToWellnessCards : MyAccountLandingUserDrivenNavigation
    /**
     * Only this case carries data: the address plus its custom tab animation.
     */
    data class OpenLink(val url: String, val animation: AddCustomTabAnimation) :
        MyAccountLandingUserDrivenNavigation
}
