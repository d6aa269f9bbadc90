/*
 * Shows a generic error in the shared `emptyState` layout, using fixed resource texts and a large
 * retry button that calls `tryAgain`.
 */
package se.soltador.app.screen.bookings.mybookings.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.emptyState

@Composable
fun GenericErrorScreen(
    tryAgain: () -> Unit,
    modifier: Modifier
) {
    // Unlike `BookingsEmptyState`, every text here comes from string resources, and `modifier` has
    // no default, so callers must always pass one.
    emptyState(
        title = stringResource(id = R.string.oops),
        message = stringResource(
            id = R.string.generic_error_message_try_again
        ),
        modifier = modifier,
        content = {
            OutlinedButton(stringResource(R.string.try_again), ButtonSize.LARGE, tryAgain)
        }
    )
}
