/*
 * Builds the landing screen's lazy list as a function over LazyListScope, so an instance can be
 * passed wherever a LazyColumn content lambda is expected. From a single uiState snapshot it emits
 * either one error item or the profile, settings, offer and support items, in the order of the
 * scope.item calls. Some click handlers come from the constructor and others are viewModel method
 * references.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.foundation.lazy.LazyListScope

internal class MyAccountLandingListBuilder(
    private val uiState: MyAccountLandingUiState,
    private val viewModel: MyAccountLandingViewModel,
    private val onEditClick: () -> Unit,
    private val onDeleteClick: () -> Unit,
    private val onSettingsClick: () -> Unit,
    private val onLanguageClick: () -> Unit,
    private val onBackClick: () -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        with(uiState) {
            // When hasError is true, only the error item is emitted and none of the profile items
            // appear.
            if (hasError) {
                scope.item {
                    EmptyStateAndDatePickerContent(
                        viewModel = viewModel
                    )
                }
            } else {
                val inboxBadge = uiState.showBadgeForMissingPaymentMethod
                val days = uiState.countdownDays
                val info = uiState.userInfo
                scope.item { ProfileOfferAndAvatarItems(toList = info, onEditClick, viewModel::showLogoutDialog) }
                val settingsClick: () -> Unit = onSettingsClick
                val backClick: () -> Unit = onBackClick
                scope.item { PaymentLambda(backClick, settingsClick, onLanguageClick, onDeleteClick, inboxBadge) }
                scope.item {
                    ProfileOfferAndAvatarItems(
                        lastOfferIndex = days,
                        onClearOffer = viewModel::onGiftCardClicked,
                        onViewCart = viewModel::onWellnessClicked
                    )
                }
                // Case 0 selects the support row. with(...) makes the instance the receiver, so
                // its LazyItemScope extension Content can run inside this item's scope.
                scope.item {
                    with(
                        MyAccountItemContent(
                            caseIndex = 0,
                            onClick = viewModel::onSupportClicked
                        )
                    ) { Content() }
                }
            }
        }
    }
}
