package se.soltador.app.screen.place.reviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.AppBar

/**
 * Title bar of the place reviews screen; its icon goes back.
 */
@Composable
fun PlaceReviewsTopBar(navigateBack: () -> Unit) {
    AppBar(title = stringResource(R.string.ratings_and_reviews), iconClickListener = navigateBack)
}
