/*
 * Renders one review as a ReviewCard without time information, padded at the top and sides. Both
 * card callbacks call the view model with this review listable, and the employee callback is only
 * offered when the listable allows it.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import se.soltador.app.common.ui.composeui.ReviewCard
import se.soltador.app.screen.place.placedetails.viewmodel.PlaceDetailsViewModel
import se.soltador.design.theme.BDTheme

class ReviewComposable(
    val reviewListable: PlaceDetailsListable.ReviewPlaceDetailsListable,
    val viewModel: PlaceDetailsViewModel
) {

    @Composable
    fun Content() {
        BDTheme(false, false, null) {
            // The card's padding chains a small top padding with medium horizontal padding, so the
            // two add together rather than replacing each other.
            ReviewCard(
                review = reviewListable.authoredReview,
                showReviewTimeInformation = false,
                modifier = Modifier
                    .padding(top = BDTheme.spacing.small)
                    .padding(horizontal = BDTheme.spacing.medium),
                onEmployeeClick = if (reviewListable.isEmployeeClickable) {
                    // This remembered lambda exists only while isEmployeeClickable is true, and is
                    // keyed on viewModel and reviewListable.
                    remember(viewModel, reviewListable) {
                        { viewModel.onReviewerProfilePictureClicked(reviewListable) }
                    }
                } else {
                    // When the employee is not clickable, the card receives no employee click
                    // handler at all.
                    null
                },
                onReviewAction = remember(viewModel, reviewListable) {
                    { viewModel.onReviewActionClicked(reviewListable) }
                }
            )
        }
    }

}
