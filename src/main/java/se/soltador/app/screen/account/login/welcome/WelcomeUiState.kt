/*
 * Immutable snapshot of the welcome screen, replaced through copy whenever one field changes.
 */
package se.soltador.app.screen.account.login.welcome

import se.soltador.app.common.ui.composeui.promocarousel.PromotionalItem

data class WelcomeUiState(
    val promotionalItem: PromotionalItem?,
    val isPresentedAsModal: Boolean,
    val termsLinkToOpen: String?,
    val navigateToOtp: Boolean,
)
