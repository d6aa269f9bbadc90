/*
 * Builds the employee details screen from the view model's UI state. A header-and-list scaffold
 * sits under an optional bottom book button. Two one-shot effects turn state flags into side
 * effects, a snackbar for a failed reviews load and navigation into the booking flow, and each
 * effect clears its own flag through setState afterwards. User actions go through action objects
 * such as BookClickedAction. The remaining composables are smaller pieces: an error state with
 * retry, the book button itself and the ratings section.
 */
package se.soltador.app.screen.place.employeedetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import se.soltador.app.common.model.Certificate
import se.soltador.app.prod.R
import se.soltador.app.screen.place.mediagallery.MediaGalleryModel
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.model.RatingInfo
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.EmptyStateAction
import se.soltador.design.mp.components.EmptyStateWithDefaultIcon
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.rating.MPRatingScoreCard
import se.soltador.design.theme.BokaTheme
import se.soltador.design.components.scaffold.ListScaffoldWithHeader

@Composable
fun EmployeeDetailsScreen(
    viewModel: EmployeeViewModel,
    showSnackbar: (SnackbarData) -> Unit,
    openCertificate: (Certificate) -> Unit,
    goToMediaGallery: (MediaGalleryModel) -> Unit,
    navigateBack: () -> Unit,
    routeToBookingFlow: (BookingFlowRoute) -> Unit,
) {
    val state = viewModel.uiState
    val listState = rememberLazyListState()

    // Because this is remembered here and not held in the view model, the expanded state resets
    // whenever this composable leaves composition.
    val isDescriptionExpanded = remember { mutableStateOf(false) }
    // Holds the info card width. It starts at 0 and is handed to the lazy content as
    // infoCardWidthState, so it stays 0 until something writes a real width into it.
    val columnWidthState = remember { mutableIntStateOf(0) }

    val textToDraw = state.infoText.orEmpty()

    // Measure the description at the current column width to know how many lines it takes
    val measurer = rememberTextMeasurer()
    val result = measurer.measure(
        text = textToDraw,
        style = BokaTheme.typography.body.medium,
        constraints = Constraints(maxWidth = columnWidthState.intValue)
    )

    Box(modifier = Modifier.fillMaxSize()) {
        ListScaffoldWithHeader(
            header = {
                EmployeeDetailsToolbar(state = state, navigateBack = navigateBack)
            },
            color = BokaTheme.colors.background.primary,
            values = PaddingValues(vertical = BokaTheme.spacing.medium),
            state = state.loadingState,
            listState = listState,
            content = EmployeeDetailsLazyContent(
                uiState = state,
                infoCardWidthDp = columnWidthState.intValue,
                onCertificateClick = openCertificate,
                viewModel = viewModel,
                isInfoExpanded = isDescriptionExpanded,
                infoCardWidthState = columnWidthState,
                onMediaClick = { media ->
                    goToMediaGallery(MediaGalleryModel(state.instagramItems, state.instagramItems.indexOf(media), true))
                },
            ),
        )

        // The button is hidden during the initial load and for employees who are not bookable.
        // When shown, it overlays the bottom of the list inside the Box.
        if (!state.isInitialLoading && state.isBookable) {
            // A null target falls into the else branch and gets the same continue label as
            // ConfirmSelectedServices.
            val text = when (state.bookingFlowTarget) {
                BookingFlowRoute.ConfirmSelectedServices -> stringResource(R.string.continue_label)
                is BookingFlowRoute.PickTime -> stringResource(R.string.search_time)
                BookingFlowRoute.SelectServices -> stringResource(R.string.choose_service)
                else -> stringResource(R.string.continue_label)
            }
            BottomBookButton(
                text = text,
                onClick = remember(viewModel) { BookClickedAction(viewModel) },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(color = BokaTheme.colors.background.primary, shape = RectangleShape)
                    .navigationBarsPadding()
            )
        }

        val localContext = LocalContext.current
        if (state.hasError == EmployeeDetailsError.MORE_REVIEWS) {
            // Keyed on Unit, the effect runs once each time the error branch enters composition.
            // Resetting hasError to NONE removes the branch, so a later MORE_REVIEWS error
            // re-enters composition and shows a fresh snackbar.
            LaunchedEffect(Unit) {
                val errorMessage = localContext
                    .getString(R.string.not_able_to_fetch_reviews)
                showSnackbar(SnackbarData(errorMessage))

                viewModel.setState {
                    copy(hasError = EmployeeDetailsError.NONE)
                }
            }
        }
        if (state.navigateToBookingFlow) {
            LaunchedEffect(Unit) {
                // With a null target nothing is routed, but the flag is still cleared below.
                state.bookingFlowTarget?.let { routeToBookingFlow(it) }
                // Clearing the flag after routing keeps recomposition from launching navigation
                // again while it remains true.
                viewModel.setState { copy(navigateToBookingFlow = false) }
            }
        }
    }

}

/**
 * Generic error content with a retry button; the caller decides what retry does.
 */
@Composable
fun ErrorState(
    onRetry: () -> Unit
) {
    EmptyStateWithDefaultIcon(
        title = stringResource(R.string.oops),
        description = stringResource(R.string.generic_error_message_try_again),
        action = EmptyStateAction(stringResource(R.string.try_again), onClick = onRetry),
    )
}

/**
 * The divider and the padded button share the caller's modifier, so the background and navigation
 * bar inset cover both.
 */
@Composable
fun BottomBookButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        BDHorizontalDivider(Modifier.padding(bottom = BokaTheme.spacing.medium))

        OutlinedButton(
            text = text,
            size = ButtonSize.LARGE,
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(BokaTheme.spacing.medium)
        )
    }
}


/**
 * Shows a ratings title above the score card. A tapped entry reports only its rating value to
 * onRatingSelected, and selectedRating, which is null when no filter is set, is passed through to
 * the card.
 */
@Composable
fun RatingsSection(
    info: RatingInfo,
    selectedRating: Int?,
    onRatingSelected: (Int) -> Unit
) {

	val spacingMedium = BokaTheme.spacing.medium
    Column(
        verticalArrangement = Arrangement.spacedBy(spacingMedium),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.ratings_and_reviews),
            modifier = Modifier
                .padding(horizontal = BokaTheme.spacing.medium),
            color = BokaTheme.colors.text.primary,
            style = BokaTheme.typography.title.medium
        )
        MPRatingScoreCard(
            ratingInfo = info,
            spacing = spacingMedium,
            selectedRating = selectedRating,
            onRatingClicked = { onRatingSelected(it.rating) },
        )
    }
}
