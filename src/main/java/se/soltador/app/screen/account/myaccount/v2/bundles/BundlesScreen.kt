/*
 * Shows the signed-in user's bundles as a pull-to-refresh list. It has a filter row of three
 * bundle states with counts, one card per bundle in the selected state, and an empty or error
 * placeholder when needed. All data comes from the view model's uiState, and user actions go back
 * through view-model methods. One-shot flags in that state start navigation or a snackbar, and
 * each is cleared through setUiState once handled. Loading starts when the lifecycle reaches
 * ON_CREATE.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

import se.soltador.app.screen.account.myaccount.bundles.BundlesViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import se.soltador.app.common.ui.composeui.FilterRow
import se.soltador.app.common.ui.composeui.FilterRowData
import se.soltador.app.extensions.lowercaseFirst
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.bundles.BundleState
import se.soltador.app.screen.account.myaccount.v2.bundles.components.PunchCard
import se.soltador.design.components.AppBar
import se.soltador.design.components.EmptyState
import se.soltador.design.components.EmptyStateWithAction
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.components.buttons.ThemedButtonWithColor
import se.soltador.design.components.generic.iconSlot
import se.soltador.design.components.scaffold.PullToRefreshListScaffold
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.debouncedClickable

/**
 * Shows one bundle as a punch card inside a raised, clickable panel. A booking button is added
 * below it only for usable bundles. isSelected turns that button into its loading form.
 */
@Composable
fun BundleCard(
    placeName: String,
    placeActive: Boolean,
    state: BundleState,
    name: String,
    durationLabel: String,
    priceLabel: String,
    originalPriceLabel: String,
    leftToUse: Int,
    quantity: Int,
    validity: String,
    imageUrl: String,
    onCardClick: () -> Unit,
    onBookClick: () -> Unit,
    isSelected: Boolean,
    modifier: Modifier
) {
    // Modifier order matters here: the shadow is drawn before the background fill, and the click
    // handler comes before the padding, so taps anywhere in the padded area count as a card click.
    Column(
        modifier = modifier
            .shadow(BDTheme.elevation.small, BDTheme.shapes.card)
            .background(BDTheme.colors.surface, RectangleShape)
            .debouncedClickable(onClick = onCardClick)
            .padding(
                start = BDTheme.spacing.medium,
                top = BDTheme.spacing.large,
                end = BDTheme.spacing.medium,
                bottom = BDTheme.spacing.medium
            )
    ) {
        PunchCard(
            imageUrl = imageUrl,
            state = state,
            placeName = placeName,
            name = name,
            durationLabel = durationLabel,
            priceLabel = priceLabel,
            originalPriceLabel = originalPriceLabel,
            leftToUse = leftToUse,
            quantity = quantity,
            validity = validity,
            contentPadding = PaddingValues(BDTheme.spacing.mediumLarge)
        )

        // Used or expired bundles, and bundles whose place is inactive, show only the card with no
        // booking button.
        if (state == BundleState.VALID && placeActive) {
            // The screen passes isSelected as true only for the bundle whose id equals
            // bookTimeLoadingId, so just that card's button shows loading while a booking is
            // pending.
            ThemedButtonWithColor(
                text = stringResource(R.string.bundles_book_time),
                onClick = onBookClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(BDTheme.spacing.medium),
                isLoading = isSelected,
                icon = iconSlot(R.drawable.ic_calendar)
            )
        }
    }
}

/**
 * Placeholder for a filter with no matching bundles; its wording depends on the selected state and
 * on whether the user owns any bundles at all.
 */
@Composable
fun BundlesEmptyState(
    state: BundleState,
    hasBundles: Boolean,
    onBuyBundles: () -> Unit
) {
    // The state label is reused as an argument to the title format with its first letter
    // lowercased, so a filter of EXPIRED puts the lowercased expired label into
    // bundles_empty_title.
    val stateTitle = stringResource(
        when (state) {
            BundleState.VALID -> R.string.bundles_valid
            BundleState.USED -> R.string.bundles_consumed
            BundleState.EXPIRED -> R.string.bundles_expired
        }
    ).lowercaseFirst()
    val messageRes = when (state) {
        BundleState.VALID -> R.string.bundles_empty_message_valid
        BundleState.USED -> R.string.bundles_empty_message_consumed
        BundleState.EXPIRED -> R.string.bundles_empty_message_expired
    }
    val title = stringResource(R.string.bundles_empty_title, stateTitle)
    // The longer message appears only when the user has no bundles in any state; if bundles exist
    // in other states, only the title and buy action are shown.
    val message = if (hasBundles) null else stringResource(messageRes)

    EmptyState(
        title = title,
        message = message,
        action = EmptyStateWithAction(
            title = stringResource(R.string.buy_bundles),
            action = onBuyBundles
        ),
        iconRes = R.drawable.ic_bundles_empty_state
    )
}

@Composable
fun BundlesScreen(
    onNavigateBack: () -> Unit,
    navigateToBookingFlow: (Boolean) -> Unit,
    navigateToBundleSearch: () -> Unit,
    onBookingFlowEmployeePicker: (Int) -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    viewModel: BundlesViewModel = viewModel()
) {
    // Every branch below reads this single snapshot of the state for the current composition.
    val uiState = viewModel.uiState

    PullToRefreshListScaffold(
        onRefresh = viewModel::pullToRefresh,
        contentPadding = PaddingValues(vertical = BDTheme.spacing.large),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.large),
        loadingState = uiState.loadingState,
        header = {
            AppBar(title = stringResource(R.string.profile_bundles), onBack = onNavigateBack)
        }
    ) {
        // On error, the filter row and list are replaced entirely by a retry placeholder that
        // calls tryAgain.
        if (uiState.hasError) {
            item {
                EmptyState(
                    title = stringResource(R.string.oops),
                    message = stringResource(R.string.generic_error_message_try_again),
                    action = EmptyStateWithAction(
                        title = stringResource(R.string.try_again),
                        action = viewModel::tryAgain
                    ),
                    iconRes = R.drawable.ic_empty_state_oups
                )
            }
        } else {
            item {
                // Each chip carries its count from uiState, and selecting one passes its
                // BundleState to filterBundles. The view model then narrows filteredBundles, which
                // drives the list below.
                FilterRow(
                    filters = listOf(
                        FilterRowData(
                            text = R.string.bundles_valid,
                            amount = uiState.validBundlesCount,
                            state = BundleState.VALID
                        ),
                        FilterRowData(
                            text = R.string.bundles_consumed,
                            amount = uiState.usedBundlesCount,
                            state = BundleState.USED
                        ),
                        FilterRowData(
                            text = R.string.bundles_expired,
                            amount = uiState.expiredBundlesCount,
                            state = BundleState.EXPIRED
                        ),
                    ),
                    selected = uiState.bundleStateFilter,
                    onSelected = viewModel::filterBundles
                )
            }

            // Keying by id keeps each card's identity across filtering and refresh; ids must be
            // unique in the list, since duplicate keys in a lazy list throw. A tap on the card
            // body opens the employee picker for that bundle, while the button starts
            // bookWithBundle.
            items(uiState.filteredBundles, key = { it.id }) { bundle ->
                BundleCard(
                    placeName = bundle.placeName,
                    placeActive = bundle.isPlaceActive,
                    state = bundle.state,
                    name = bundle.name,
                    durationLabel = bundle.durationLabel,
                    priceLabel = bundle.priceLabel,
                    originalPriceLabel = bundle.originalPriceLabel,
                    leftToUse = bundle.leftToUse,
                    quantity = bundle.quantity,
                    validity = bundle.validity,
                    imageUrl = bundle.imageUrl,
                    onCardClick = {
                        onBookingFlowEmployeePicker(bundle.id)
                    },
                    onBookClick = {
                        viewModel.bookWithBundle(bundle.id)
                    },
                    isSelected = uiState.bookTimeLoadingId == bundle.id,
                    modifier = Modifier.padding(horizontal = BDTheme.spacing.large)
                )
            }

            // The empty placeholder follows the (empty) item list, so it sits right under the
            // filter row.
            if (uiState.filteredBundles.isEmpty()) {
                item {
                    BundlesEmptyState(
                        state = uiState.bundleStateFilter,
                        hasBundles = uiState.bundles.isNotEmpty(),
                        onBuyBundles = navigateToBundleSearch
                    )
                }
            }
        }
    }

    // Navigate once, then clear the navigation flags and the pending booking id.
    if (uiState.goToBookingFlow || uiState.goToBookingFlowEmployeePicker) {
        // Keyed on Unit, the effect runs once while either flag stays set. Clearing the flags
        // removes it from composition, so a later flag raise starts a new run.
        LaunchedEffect(Unit) {
            // The employee-picker flag selects which booking-flow entry to use; when only
            // goToBookingFlow is set, false is passed.
            navigateToBookingFlow(uiState.goToBookingFlowEmployeePicker)
            // Copies from viewModel.uiState rather than the captured snapshot, so state changes
            // made since this composition are kept while the two flags and the pending booking id
            // are reset.
            viewModel.setUiState(
                viewModel.uiState.copy(
                    goToBookingFlow = false,
                    goToBookingFlowEmployeePicker = false,
                    bookTimeLoadingId = null
                )
            )
        }
    }

    if (uiState.isSnackbarError) {
        // The context is read during composition because composition locals cannot be read inside
        // the effect's coroutine.
        val context = LocalContext.current
        LaunchedEffect(Unit) {
            showSnackbar(
                SnackbarData(context.getString(R.string.generic_error_message))
            )
            // Clearing the flag drops this effect, so the error snackbar is shown once per raised
            // flag.
            viewModel.setUiState(viewModel.uiState.copy(isSnackbarError = false))
        }
    }

    // Bundles are requested when the lifecycle owner receives ON_CREATE, not on every
    // recomposition.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        viewModel.loadBundles()
    }
}
