/*
 * Renders a scaffolded list of reviews from the view model's state, with each card's read-more
 * expansion held locally in composition. One-off events travel through the state. A pending
 * interaction triggers employee-details navigation, and a MORE_REVIEWS error triggers a snackbar.
 * Each is handled inside a LaunchedEffect that then writes the field back to its cleared value on
 * model.state.
 */
package se.soltador.app.screen.place.allreviews.v2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import se.soltador.app.R
import se.soltador.app.common.model.reviewId
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.app.screen.place.v2.toPresentable
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.card.MPReviewCard
import se.soltador.design.theme.BokaScaffold
import se.soltador.design.theme.BokaTheme

@Composable
fun DealsAllReviewsScreen(
    model: AllReviewsViewModel,
    navigateBack: () -> Unit,
    navigateEmployeeDetails: (EmployeeDetailsModel) -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
) {
    val state = model.state
    val context = LocalContext.current
    val resources = context.resources
    // Expanded state of each review card, keyed by review id
    val reviewStates = remember {
        mutableStateMapOf<String, Boolean>()
    }

    BokaScaffold(
        topBar = {
            DealToolbar(navigateBack = navigateBack)
        },
        containerColor = BokaTheme.colors.background.primary,
        contentPadding = PaddingValues(BokaTheme.spacing.medium),
    ) {
        items(state.reviews) { review ->
            val expanded = reviewStates[review.id] == true

            val presentable = review.toPresentable(resources)

            // Clickability comes from the view model's expandedReviews map under reviewId(), which
            // is separate from the local read-more map. A null handler leaves the card without a
            // click action.
            val canClickReview = state.expandedReviews[review.reviewId()] == true
            val onReviewClick = if (canClickReview) {
                { model.onReviewClicked(review) }
            } else null

            MPReviewCard(
                presentable = presentable,
                modifier = Modifier.padding(top = BokaTheme.spacing.medium),
                expanded = expanded,
                onReadMoreClick = {
                    reviewStates[review.id] = !expanded
                },
                onReviewClick = onReviewClick,
            )
        }
    }

    state.interaction?.also {
        // Keyed on Unit, the effect launches when this branch enters composition. Resetting
        // interaction to null removes the branch, so the same event is not handled again.
        LaunchedEffect(Unit) {
            when (it) {
                is AllReviewsInteraction.EmployeeDetails -> {
                    navigateEmployeeDetails(it.model)
                }
            }
            model.state = model.state.copy(interaction = null)
        }
    }

    if (state.error == AllReviewsError.MORE_REVIEWS) {
        LaunchedEffect(Unit) {
            val msg = context.getString(R.string.common_error)
            showSnackbar(SnackbarData(msg))
            // Setting NONE ends this branch, so the snackbar shows once per error.
            model.state = model.state.copy(error = AllReviewsError.NONE)
        }
    }
}
