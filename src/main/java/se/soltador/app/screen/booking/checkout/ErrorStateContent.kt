/*
 * Shows the generic error empty state with a retry action. Invoked in a ColumnScope, it renders
 * the default-icon empty state with localized title, message and button text, and clicking the
 * button calls onRetry.
 */
package se.soltador.app.screen.booking.checkout

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.mp.components.EmptyStateAction
import se.soltador.design.mp.components.EmptyStateWithDefaultIcon

internal class ErrorStateContent(
    private val onRetry: () -> Unit,
) {

    @Composable
    operator fun ColumnScope.invoke() {
        EmptyStateWithDefaultIcon(
            title = stringResource(R.string.oops),
            description = stringResource(R.string.generic_error_message) + "\uD83D\uDE41",
            action = EmptyStateAction(
                text = stringResource(R.string.try_again),
                onClick = onRetry
            )
        )
    }
}
