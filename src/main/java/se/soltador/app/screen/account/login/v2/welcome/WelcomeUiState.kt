/*
 * Immutable snapshot that the welcome screen renders. WelcomeViewModel changes it by copying it
 * with new field values.
 */
package se.soltador.app.screen.account.login.v2.welcome

import se.soltador.app.common.ui.composeui.promocarousel.PromotionalItem

data class WelcomeUiState(
    val promotionalItem: PromotionalItem?,
    val isPresentedAsModal: Boolean,
    val termsLinkToOpen: String?,
    val navigateToOtp: Boolean
)
