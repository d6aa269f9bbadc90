/*
 * An immutable snapshot of the profile screen that the view model replaces as a whole through
 * copy. By default there is no user, the loading state is initial loading, there are no errors or
 * prompts, the card list is empty, and there is no countdown.
 */
package se.soltador.app.screen.account.myaccount.v2.profile

import se.soltador.app.common.core.UiState
import se.soltador.app.common.model.AppUser
import se.soltador.app.screen.cards.cardonfile.model.CreditCard
import se.soltador.app.utils.AddCustomTabAnimation
import se.soltador.design.util.LoadingState

data class ProfileUiState(
        val userInfo: AppUser? = null,
        override val loadingState: LoadingState = LoadingState.INITIAL_LOADING,
        val openLink: Pair<String, AddCustomTabAnimation>? = null,
        val promptOnboarding: Boolean = false,
        val hasError: Boolean = false,
        val creditCards: List<CreditCard>? = listOf(),
        val showBadgeForMissingPaymentMethod: Boolean = false,
        val countdownDays: String? = null
) : UiState
