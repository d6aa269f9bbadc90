/*
 * Lazy list item for a failed review load: a generic error empty state with an illustration and a
 * try-again button.
 */
package se.soltador.app.screen.place.allreviews.v2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.EmptyState
import se.soltador.design.components.EmptyStateWithAction

@Composable
fun LazyItemScope.ReviewsErrorItem(
    model: AllReviewsViewModel
) {
    EmptyState(
        title = stringResource(id = R.string.oops),
        description = stringResource(id = R.string.generic_error_message_try_again),
        actionButton = EmptyStateWithAction(
            text = stringResource(id = R.string.try_again),
            onClick = model::tryAgain
        ),
        imageResId = R.drawable.empty_state_img_something_went_wrong
    )
}
