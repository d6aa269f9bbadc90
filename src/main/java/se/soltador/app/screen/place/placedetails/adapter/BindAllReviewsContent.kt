/*
 * Renders one "show more reviews" button for the place details list inside the app theme, and
 * sends each tap to onShowMoreReviews on the held view model.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.screen.place.placedetails.viewmodel.PlaceDetailsViewModel
import se.soltador.design.components.buttons.SecondaryButton
import se.soltador.design.theme.BDTheme

internal class BindAllReviewsContent(
    private val viewModel: PlaceDetailsViewModel
) {

    @Composable
    operator fun invoke() {
        BDTheme {
            // The handler is a method reference remembered with the view model as key, so
            // recompositions reuse the same instance until the view model changes.
            SecondaryButton(
                text = stringResource(id = R.string.show_more_reviews),
                onClick = remember(viewModel) { viewModel::onShowMoreReviews },
                modifier = Modifier.padding(top = BDTheme.spacing.large),
            )
        }
    }

}
