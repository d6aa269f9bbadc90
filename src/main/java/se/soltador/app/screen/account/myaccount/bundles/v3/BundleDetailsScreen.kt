/*
 * Shows one bundle's details from the view model's UI state and turns that state's one-shot flags
 * into side effects. BundleDetailsScreen reads the state and hands view-model callbacks to
 * BundleDetailsContent. For each set flag (buy flow, booking flow, error snackbar, place details,
 * terms link), it launches an effect that acts and then asks the model to clear that flag. Loading
 * is started from the lifecycle, and BundleDetailsContent draws only the scaffold and, once the
 * first load is past, the list.
 */
package se.soltador.app.screen.account.myaccount.bundles.v3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import se.soltador.app.prod.R
import se.soltador.app.screen.account.myaccount.bundles.BundleDetailsUiState
import se.soltador.app.screen.account.myaccount.v2.bundles.BundleDetailsViewModel
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.app.utils.CustomTabUtils
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.scaffold.CloseIconButton
import se.soltador.design.mp.components.scaffold.ScaffoldTopAppBar
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.LazyScaffold

@Composable
internal fun BundleDetailsScreen(
    navigateToBookingFlow: (selectedResource: Boolean) -> Unit,
    navigateToBuyBundleFlow: () -> Unit,
    navigateToBooking: (id: Int) -> Unit,
    navigateToPlaceDetails: (args: PlaceArgs) -> Unit,
    onShare: (url: String) -> Unit,
    onCancel: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    model: BundleDetailsViewModel,
) {
    val uiState = model.getUiState()
    val context = LocalContext.current

    BundleDetailsContent(
        state = uiState,
        onRetry = model::tryAgain,
        onShare = { onShare(model.getShareUrl(context)) },
        onPlaceDetailsClick = model::onPlaceDetailsClick,
        onTermsClick = model::onTermsLinkClicked,
        onBookClick = model::bookWithBundle,
        onBuyBundleClick = model::buyBundle,
        onCancel = onCancel,
        onBookingClick = navigateToBooking,
    )

    if (uiState.goToBuyBundleFlow) {
        // The effect starts when the flag brings this branch into composition; clearing the flag
        // afterwards removes the branch, so the next time the flag is set a fresh effect runs.
        // Each block below follows the same pattern.
        LaunchedEffect(Unit) {
            navigateToBuyBundleFlow()
            model.clearToast()
        }
    }
    if (uiState.goToBookingFlow || uiState.goToBookingFlowEmployeePicker) {
        LaunchedEffect(Unit) {
            // The picker flag picks the variant: goToBookingFlow true with the picker flag false
            // calls navigateToBookingFlow(false), while the picker flag true passes true.
            navigateToBookingFlow(uiState.goToBookingFlowEmployeePicker)
            model.clearPendingAction()
        }
    }
    if (uiState.isSnackbarError) {
        LaunchedEffect(Unit) {
            showSnackbar(
                SnackbarData(
                    text = context.getString(R.string.generic_error_message),
                )
            )
            model.clearMessage()
        }
    }
    if (uiState.goToPlaceDetails != null) {
        LaunchedEffect(Unit) {
            navigateToPlaceDetails(uiState.goToPlaceDetails)
            model.clearNavigation()
        }
    }

    // Loading is tied to the owner's ON_CREATE event, not to recomposition, so redraws do not
    // reload.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        model.triggerLoad()
    }

    if (uiState.termsLink != null) {
        LaunchedEffect(Unit) {
            // The terms link opens in a custom tab and is then cleared through the model so it
            // does not open again.
            CustomTabUtils.openUrlWithDefaultAnimation(context, uiState.termsLink)
            model.dismissDialog()
        }
    }
}

@Composable
internal fun BundleDetailsContent(
    state: BundleDetailsUiState,
    onRetry: () -> Unit,
    onShare: () -> Unit,
    onPlaceDetailsClick: () -> Unit,
    onTermsClick: () -> Unit,
    onBookClick: () -> Unit,
    onBuyBundleClick: () -> Unit,
    onCancel: () -> Unit,
    onBookingClick: (Int) -> Unit,
) {
    LazyScaffold(
        topBar = { ScaffoldTopAppBar { CloseIconButton(onClose = onCancel) } },
        containerColor = BokaTheme.colors.background.screen,
    ) {
        // Nothing is listed while the first load runs.
        if (state.loadingState != LoadingState.INITIAL_LOADING) {
            BundleDetailsLazyContent(
                state = state,
                onTermsClick = onTermsClick,
                onBookingClick = onBookingClick,
                onBookClick = onBookClick,
                onBuyBundleClick = onBuyBundleClick,
                onShare = onShare,
                onRetry = onRetry,
                onPlaceDetailsClick = onPlaceDetailsClick,
            )
        }
    }
}
