/*
 * Shows the generic error empty state for the service confirmation list: an oops title, a
 * try-again message, and a retry action whose click calls the view model's tryAgain.
 */
package se.soltador.app.screen.booking.serviceconfirmation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.mp.components.EmptyStateAction
import se.soltador.design.mp.components.EmptyStateWithDefaultIcon

@Composable
fun LazyItemScope.ServicesErrorItem(viewModel: ConfirmSelectedServicesViewModel) {
    val stringResource = stringResource(R.string.oops)
    val stringResource2 = stringResource(R.string.generic_error_message_try_again)
    val stringResource3 = stringResource(R.string.try_again)
    EmptyStateWithDefaultIcon(
        stringResource,
        stringResource2,
        EmptyStateAction(
            stringResource3,
            onClick = viewModel::tryAgain,
        ),
    )
}
