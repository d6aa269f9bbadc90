/*
 * Builds the checkout confirmation screen as a composable ColumnScope lambda that reads everything
 * it shows from one CheckoutConfirmationUiState. A Box stacks three things: a scrolling column
 * with the header, the summary and optional action buttons; a toolbar drawn over that column; and
 * an onboarding dialog when one is set. Button callbacks go two ways. Calendar, favorite and
 * bundle actions call the view model's methods directly. Back, map, home, share and the favorite
 * check go out through the caller's lambdas.
 */
package se.soltador.app.screen.booking.checkout.checkoutconfirmation

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.DialogProperties
import se.soltador.app.screen.onboarding.v2.OnboardingScreen
import se.soltador.design.mp.components.theme.BDTheme

/**
 * Returns the content lambda instead of drawing it, so the caller supplies the ColumnScope. The
 * caller also owns scrollState, so the scroll position is held outside this lambda.
 */
internal fun CheckoutConfirmationColumnContent(
    scrollState: ScrollState,
    onBackClick: () -> Unit,
    topPadding: Dp,
    uiState: CheckoutConfirmationUiState,
    viewModel: CheckoutConfirmationViewModel,
    onFavoriteToggle: (Boolean) -> Unit,
    onOpenMap: () -> Unit,
    onHomeClick: () -> Unit,
    onShareClick: (ShareLinkInfo) -> Unit,
    context: Context,
): @Composable ColumnScope.() -> Unit =
    {
        Box(modifier = Modifier.fillMaxSize()) {
            // matchParentSize sizes the column to the Box after the Box's other children are
            // measured, and verticalScroll lets the content run past the screen height.
            Column(
                modifier =
                    Modifier
                        .matchParentSize()
                        .verticalScroll(scrollState),
                verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
            ) {
                CheckoutConfirmationContent(
                    title = stringResource(uiState.checkoutInfoType.getConfirmationTitle()),
                    email = uiState.email,
                    topPadding = topPadding,
                    null,
                )
                CheckoutSummary(
                    productInfoData = uiState.productInfoData,
                    paymentOption = uiState.usedPaymentOption,
                    priceData = uiState.price,
                    shouldDisplayPayTodayInfo = uiState.shouldDisplayPayTodayInfo,
                    services = uiState.services,
                    giftCards = uiState.giftCards,
                )

                // User actions
                if (uiState.suggestedUserActions.isNotEmpty()) {
                    // The buttons are not composed at all when there are no suggested actions. The
                    // share callback fires even when shareLinkInfo is null, and then passes an
                    // empty url and title.
                    CheckoutButtons(
                        suggestedUserActions = uiState.suggestedUserActions,
                        userActionLoadingStates = uiState.userActionLoadingStates,
                        isFavorite = uiState.isFavorite,
                        onChangeCalendarIntegration = viewModel::showCalendar,
                        onCheckFavoriteState = { onFavoriteToggle(uiState.isFavorite) },
                        onFavoriteClick = viewModel::handleFavorite,
                        onOpenMap = onOpenMap,
                        onBookWithBundleClick = viewModel::handleBookWithBundleClick,
                        onOpenSoltadorTab = onHomeClick,
                        onShareClick = {
                            onShareClick(
                                ShareLinkInfo(
                                    url = uiState.shareLinkInfo?.url ?: "",
                                    itemTitle = uiState.shareLinkInfo?.itemTitle ?: "",
                                ),
                            )
                        },
                        onBackClick = onBackClick,
                    )
                }
            }
            // Declared after the column, so the Box draws the toolbar on top of the scrolling
            // content, and the toolbar does not scroll away with it.
            CheckoutToolbar(
                backButtonAction = onBackClick,
                topPadding = topPadding,
            )
            // The onboarding dialog appears only while onboardingType is non-null. The platform
            // default width is turned off, so the dialog is not held to the standard dialog width.
            uiState.onboardingType?.let {
                OnboardingScreen(
                    type = it,
                    DialogProperties(usePlatformDefaultWidth = false),
                )
            }
        }
    }
