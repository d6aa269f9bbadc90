/*
 * Shows the ratings-and-reviews screen from the view model's uiState and turns one-shot fields of
 * that state into side effects. The scaffold uses loadingState to choose between the skeleton and
 * the list. A sent-review flag, a more-reviews error and a pending interaction each start a
 * LaunchedEffect. That effect shows a snackbar or navigates, then writes back a copy of the state
 * with that field cleared.
 */
package se.soltador.app.screen.place.allreviews.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import se.soltador.app.prod.R
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.app.screen.place.employeedetails.v2.SkeletonEmployeeList
import se.soltador.app.screen.place.employeedetails.v2.SkeletonPhotoCard
import se.soltador.design.components.AppBar
import se.soltador.design.components.SnackbarData
import se.soltador.design.components.scaffold.ListScaffoldWithHeader
import se.soltador.design.components.scaffold.ScaffoldDefaults
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.gradientBrush

@Composable
fun AllReviewsScreen(
    model: AllReviewsViewModel = viewModel(),
    navigateBack: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    navigateEmployeeDetails: (EmployeeDetailsModel) -> Unit,
) {
    // Read once per composition, and every branch below decides from this snapshot.
    val uiState = model.uiState
    ListScaffoldWithHeader(
        header = {
            AppBar(title = stringResource(id = R.string.ratings_and_reviews), onBack = navigateBack)
        },
        backgroundColor = Color.Transparent,
        contentPadding = ScaffoldDefaults.ContentPadding,
        loadingState = uiState.loadingState,
        headerBackgroundBrush = { fraction -> gradientBrush(fraction) },
        skeletonListContent = { AllReviewsSkeleton(modifier = it) },
        listContent = remember(uiState, model) { reviewsListener(uiState = uiState, model = model) },
    )

    if (uiState.showReviewSentMessage) {
        val context = LocalContext.current

        // Keyed on Unit, the effect runs once while this branch stays composed. Clearing the flag
        // removes the branch, so a later true value starts a fresh effect.
        LaunchedEffect(key1 = Unit) {
            showSnackbar(SnackbarData(message = context.getString(R.string.thanks_for_feedback)))
            // Copies from model.uiState rather than the captured uiState, so fields updated since
            // this composition are not overwritten.
            model.uiState = model.uiState.copy(showReviewSentMessage = false)
        }
    }
    if (uiState.hasError == AllReviewsError.MORE_REVIEWS) {
        val context = LocalContext.current
        LaunchedEffect(key1 = Unit) {
            showSnackbar(SnackbarData(message = context.getString(R.string.not_able_to_fetch_reviews)))
            model.uiState = model.uiState.copy(hasError = AllReviewsError.NONE)
        }
    }

    uiState.interaction?.let { interaction ->
        LaunchedEffect(key1 = Unit) {
            when (interaction) {
                is AllReviewsInteraction.EmployeeDetails -> navigateEmployeeDetails(interaction.model)
            }
            // Clearing interaction after navigating keeps the same navigation from firing again.
            model.uiState = model.uiState.copy(interaction = null)
        }
    }
}

@Composable
fun AllReviewsSkeleton(modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SkeletonPhotoCard(modifier = Modifier.padding(top = BDTheme.spacing.large))
        SkeletonEmployeeList(modifier = Modifier.padding(top = BDTheme.spacing.extraLarge))
    }
}
