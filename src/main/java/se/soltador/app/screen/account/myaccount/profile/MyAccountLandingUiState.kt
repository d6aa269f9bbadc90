/*
 * Holds one immutable snapshot of the account landing screen; the defaults describe the first
 * render: initial loading, no user, error, badge, message, navigation or dialog.
 */
package se.soltador.app.screen.account.myaccount.profile

import se.soltador.app.common.core.UiState
import se.soltador.app.common.model.AppUser
import se.soltador.app.screen.cards.cardonfile.model.CreditCard
import se.soltador.app.screen.common.util.AddCardMessageCode
import se.soltador.design.mp.components.util.LoadingState

data class MyAccountLandingUiState(
    val userInfo: AppUser? = null,
    override val loadingState: LoadingState = LoadingState.INITIAL_LOADING,
    val hasError: Boolean = false,
    val creditCards: List<CreditCard>? = listOf(),
    val showBadgeForMissingPaymentMethod: Boolean = false,
    val countdownDays: String? = null,
    val snackBarMessage: AddCardMessageCode? = null,
    val userDrivenNavigation: MyAccountLandingUserDrivenNavigation? = null,
    val dialogToShow: MyAccountLandingDialog? = null,
) : UiState
