/*
 * Renders the payment-card overview: a list of saved cards, a floating add-card button, a delete
 * confirmation dialog and snackbars, all driven by one UI state read from the view model. User
 * actions go back to the view model through its handlers, and the screen redraws from the new
 * state. Cards are reloaded each time the screen resumes, and a blocking error swaps the list for
 * a retry prompt. Snackbar effects call back into the model once posted so that the flag which
 * started them is cleared.
 */
package se.soltador.app.screen.cards.v2.paymentmethodoverview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.compose.viewModel

import se.soltador.app.prod.R
import se.soltador.app.screen.cards.cardonfile.CardOnFileItem
import se.soltador.app.screen.cards.cardonfile.model.CreditCard
import se.soltador.design.components.BDDialog
import se.soltador.design.components.BDDialogButton
import se.soltador.design.components.BDDialogFooterData
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.components.BDTopAppBar
import se.soltador.design.components.EmptyState
import se.soltador.design.components.EmptyStateWithAction
import se.soltador.design.components.SnackBarAction
import se.soltador.design.components.SnackBarColor
import se.soltador.design.components.SnackbarData
import se.soltador.design.components.buttons.ThemedSecondaryButton
import se.soltador.design.components.generic.iconSlot
import se.soltador.design.components.scaffold.ListScaffoldWithHeader
import se.soltador.design.components.scaffold.ScaffoldDefaults
import se.soltador.design.components.skeleton.SkeletonContainer
import se.soltador.design.theme.BDTheme

/**
 * Top-level screen; the view model defaults to the one scoped to the current owner, and navigation
 * and snackbar display are delegated to the caller's lambdas.
 */
@Composable
fun PaymentMethodOverviewScreen(
    navigateToAddPaymentMethod: () -> Unit,
    navigateBack: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    model: PaymentOverviewMethodViewModel = viewModel(),
) {
    val state = model.uiState
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopEnd,
    ) {
        // The scaffold is the first child, so the add button declared after it is drawn on top of
        // the list, pinned to the bottom edge.
        PaymentMethodScaffold(
            onBack = navigateBack,
            state = state,
            model = model,
        )
        // The button is hidden while loading and while the blocking-error retry view is shown; the
        // offsets of `it` slide it in and out by its own full height from below.
        AnimatedVisibility(
            visible = !state.isLoading() && state.error != PaymentMethodError.Blocking,
            modifier =
                Modifier
                    .align(Alignment.BottomEnd)
                    .navigationBarsPadding(),
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it }),
        ) {
            // The model is told about the click before navigation starts, so its handler runs
            // while this screen is still current.
            AddPaymentCardButton(
                onClick = {
                    model.onAddPaymentCardClicked()
                    navigateToAddPaymentMethod()
                },
                enabled = state.isEnabled(),
            )
        }
    }

    // The dialog stays in composition for as long as the state holds a card to delete; both
    // confirm and cancel go to the model rather than local state.
    state.cardToDelete?.let { card ->
        DeleteCardDialog(
            card = card,
            onDelete = model::onDeleteCardConfirmClicked,
            onDismiss = model::onDeleteCardCancelClicked,
        )
    }

    // Runs on every resume, including the first display and each return from another screen, so
    // the list reflects cards added elsewhere.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.loadCreditCards()
    }
    val context = LocalContext.current

    // `showSnackbar` is not a suspend call, so it returns at once and the flag is cleared right
    // after posting. That makes this branch leave composition, and the effect starts again only if
    // the flag is set again later.
    if (state.showPreventDeleteCardError) {
        LaunchedEffect(key1 = Unit) {
            showSnackbar(
                SnackbarData(
                    title = context.getString(R.string.profile_payment_methods_delete_card_prevent_description),
                    action =
                        SnackBarAction(
                            label = context.getString(R.string.generic_ok_understand),
                            color = SnackBarColor.DANGER_RED,
                            isFullWidth = true,
                            onClick = model::onPreventDeleteCardShown,
                        ),
                ),
            )
            model.onPreventDeleteCardShown()
        }
    }

    // Keyed on Unit, so the effect runs once each time this branch enters composition, not on
    // every recomposition while the error stays set.
    if (state.error is PaymentMethodError.NonBlocking) {
        LaunchedEffect(Unit) {
            showSnackbar(
                SnackbarData(
                    title = context.getString(R.string.generic_error_message),
                ),
            )
            model.onPreventDeleteCardShown()
        }
    }
}

@Composable
private fun PaymentMethodScaffold(
    onBack: () -> Unit,
    state: PaymentMethodUiState,
    model: PaymentOverviewMethodViewModel,
) {
    // The scaffold shows the skeleton list or the real items based on the loading state; zero
    // padding lets items and dividers reach the screen edges.
    ListScaffoldWithHeader(
        topAppBar = {
            BDTopAppBar(
                title = stringResource(id = R.string.profile_payment_option),
                onNavClick = onBack,
            )
        },
        contentPadding = ScaffoldDefaults.ZeroPadding,
        loadingState = state.loadingState,
        skeletonContent = { skeletonList() },
    ) {
        // A blocking error replaces the whole list with a single retry item, whose action reruns
        // the same load used on resume.
        if (state.error is PaymentMethodError.Blocking) {
            // Blocking error: offer a retry instead of the card list
            item {
                EmptyState(
                    title = stringResource(id = R.string.oops),
                    description =
                        stringResource(
                            id = R.string.generic_error_message_try_again,
                        ),
                    dataImage = R.drawable.no_bookings_illustration,
                    action =
                        EmptyStateWithAction(
                            actionName = stringResource(id = R.string.try_again),
                            onClick = model::loadCreditCards,
                        ),
                )
            }
        } else {
            // Every card, including the last, is followed by an inset divider; an empty card list
            // produces no items.
            items(state.cards) { card ->
                CardOnFileItem(
                    card = card,
                    onDeleteClicked = model::onDeleteCardClicked,
                    onClick = null,
                )
                BDHorizontalDivider(
                    modifier = Modifier.padding(horizontal = BDTheme.spacing.contentSpacing),
                )
            }
        }
    }
}

/**
 * Placeholder content for the loading state, with rows spaced and centred like the real list.
 */
@Composable
fun skeletonList() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.contentSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Two placeholder rows are shown no matter how many cards the account has.
        repeat(2) {
            SkeletonItem()
        }
    }
}

@Composable
fun SkeletonItem() {
    // Flat, unpadded container with no elevation, so the placeholder lines up with the
    // edge-to-edge card rows.
    SkeletonContainer(
        contentPadding = PaddingValues(0.dp),
        shape = RectangleShape,
        elevation = 0.dp,
        content = skeletonCardContent(),
    )
}

@Composable
private fun DeleteCardDialog(
    card: CreditCard,
    onDelete: () -> Unit,
    onDismiss: () -> Unit
) {
    // The card is shown as its masked number, four dots, then the last four digits, for example a
    // masked value followed by "....1234". Dismissing the dialog by tapping outside behaves the
    // same as the "no" button.
    BDDialog(
        title = stringResource(id = R.string.profile_payment_methods_delete_card_title),
        description = stringResource(
            id = R.string.profile_payment_methods_delete_card_description,
            "${card.maskedNumber} ....${card.lastFourDigits}",
        ),
        footerData =
            BDDialogFooterData(
                leftButton =
                    BDDialogButton(
                        text = stringResource(id = R.string.profile_payment_methods_delete_card_destructive),
                        onClick = onDelete,
                    ),
                rightButton =
                    BDDialogButton(
                        text = stringResource(id = R.string.generic_no),
                        onClick = onDismiss,
                    ),
            ),
        onDismiss = onDismiss,
    )
}

@Composable
private fun AddPaymentCardButton(
    onClick: () -> Unit,
    enabled: Boolean,
) {
    // Layered footer: the column draws a divider and a surface-coloured band behind the button,
    // and the button, declared later, sits on top of them.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Display a line between list and buttons
        Column(
            modifier = Modifier.fillMaxWidth().align(Alignment.TopEnd),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A thin divider at the top of the footer separates it from the list scrolling
            // beneath.
            Spacer(
                modifier =
                    Modifier
                        .height(BDTheme.spacing.dividerHeight)
                        .fillMaxWidth()
                        .background(BDTheme.backgrounds.divider),
            )
            // An opaque band of footer height keeps list rows from showing through behind the
            // button.
            Spacer(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(BDTheme.spacing.footerHeight)
                        .background(BDTheme.colors.surface, RectangleShape),
            )
        }
        // Top padding puts the button inside the band drawn below the divider; `enabled` comes
        // from the state, so the button can be visible but not clickable.
        ThemedSecondaryButton(
            text = stringResource(id = R.string.add_new_payment_card),
            onClick = onClick,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = BDTheme.spacing.footerTopPadding),
            leadingIcon = iconSlot(iconId = R.drawable.ic_plus),
            enabled = enabled,
        )
    }
}
