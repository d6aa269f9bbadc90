/*
 * Renders the bundle details body into a caller's ColumnScope. When state.hasError is set it shows
 * an error empty state with a retry. Otherwise it shows a status and summary column and the
 * bookings list, plus the action buttons when user actions are allowed. The class implements
 * Function3 so it can stand in for a composable ColumnScope lambda; invoke casts the stored
 * content lambda to its (ColumnScope, Composer, Int) form and forwards the caller's arguments.
 * Taps go either to view model methods or to the onBookingClick and onShareLink callbacks supplied
 * by the caller.
 */
package se.soltador.app.screen.account.myaccount.bundles

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.mp.components.EmptyStateAction
import se.soltador.design.mp.components.EmptyStateWithDefaultIcon
import se.soltador.design.mp.components.theme.BDTheme

/**
 * All inputs are fixed at construction, so a changed state needs a new instance; the content
 * lambda reads them each time it runs.
 */
internal class BundleDetailsScaffoldContent(
    private val state: BundleDetailsUiState,
    private val viewModel: BundleDetailsViewModel,
    private val onBookingClick: (BundlesBooking) -> Unit,
    private val onShareLink: (String) -> Unit,
    private val context: Context,
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * The cast in invoke depends on this lambda taking the receiver followed by a Composer and an
     * Int, so its type must stay a composable ColumnScope extension returning Unit.
     */
    private val content: @Composable ColumnScope.() -> Unit = {
        if (state.hasError) {
            // On error only this empty state is shown; its action calls viewModel.tryAgain and
            // none of the details, bookings or buttons below are composed.
            EmptyStateWithDefaultIcon(
                stringResource(R.string.oops),
                stringResource(R.string.generic_error_message_try_again),
                EmptyStateAction(
                    stringResource(R.string.try_again),
                    viewModel::tryAgain,
                ),
                null,
                null,
            )
        } else {
            Column(
                verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(BDTheme.colors.background, RectangleShape),
            ) {
                // The employee name is always the generic any-employee string here, not a value
                // from state.
                BundleStatusItem(
                    imageUrl = state.imageUrl,
                    bundleState = state.bundleState,
                    placeName = state.placeName,
                    employeeName = stringResource(R.string.any_employee),
                    duration = state.duration,
                    contentPadding =
                    PaddingValues(
                        start = BDTheme.spacing.large,
                        top = BDTheme.spacing.small,
                        end = BDTheme.spacing.large,
                        bottom = BDTheme.spacing.small,
                    ),
                    // place details are only reachable when user actions are allowed
                    onPlaceDetailsClick = (viewModel::onPlaceDetailsClick).takeIf { state.shouldAllowUserActions },
                )
                BundleBookingSummary(
                    bundleName = state.bundleName,
                    quantity = state.quantity,
                    leftToUse = state.leftToUse,
                    validity = state.validity,
                    validMonths = state.validMonths,
                    originalPrice = state.originalPrice,
                    paymentMethod = state.paymentMethod,
                    onTermsLinkClicked = viewModel::onTermsLinkClicked,
                    modifier =
                    Modifier.padding(
                        horizontal = BDTheme.spacing.large,
                    ),
                )
            }
            // Sits outside the inner Column, so the medium spacing between the status item and
            // summary does not apply to it; it is placed directly in the caller's ColumnScope.
            BundleBookingsList(
                bookings = state.bookings,
                onBookingClick = onBookingClick,
                modifier =
                if (state.shouldAllowUserActions) {
                    Modifier.padding(
                        vertical = BDTheme.spacing.large,
                    )
                } else {
                    // Without user actions no buttons follow the list, so the list itself takes
                    // the navigation bar inset; the inset is applied first and the large vertical
                    // padding is added inside it.
                    Modifier
                        .navigationBarsPadding()
                        .padding(
                            vertical = BDTheme.spacing.large,
                        )
                },
            )
            if (state.shouldAllowUserActions) {
                BundleActionButtons(
                    isBundleStateValid = state.bundleStateValid,
                    isArchived = state.isArchived,
                    onBookWithBundle = viewModel::bookWithBundle,
                    onBuyBundle = viewModel::buyBundle,
                    onShareBundle = remember(onShareLink, context, state, viewModel) {
                        // Created inside remember keyed on all four inputs, so the same action
                        // instance is reused across recompositions until one of them changes.
                        ShareBundleAction(onShareLink, context, state, viewModel)
                    },
                    userActionLoadingState = state.userActionLoadingState,
                    modifier = null,
                )
            }
        }
    }

    // Runs the composable content with the caller's composer and change flags.
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        p1: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        (content as (ColumnScope, Composer, Int) -> Unit)(p1, composer, changed)
    }
}
