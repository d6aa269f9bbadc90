/*
 * Shows the checkout screen as a fixed error state: a header scaffold with an app bar titled from
 * resources, above an empty state with a title, message, error image and a try-again action. The
 * app bar's left button and the try-again action both invoke the same onBack callback.
 */
package se.soltador.app.screen.booking.v2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import se.soltador.app.prod.R
import se.soltador.design.components.AppBar
import se.soltador.design.components.EmptyState
import se.soltador.design.components.EmptyStateWithAction
import se.soltador.design.components.scaffold.HeaderScaffold

@Composable
fun CheckoutScreen(onBack: () -> Unit) {
    HeaderScaffold(
        header = {
            AppBar(
                title = stringResource(R.string.checkout_toolbar_title),
                onLeftClicked = onBack
            )
        }
    ) {
        val title = stringResource(R.string.oops)
        // The message gets a trailing space and one emoji character, written as a UTF-16 surrogate
        // pair escape.
        val message = stringResource(R.string.generic_error_message) + " \ud83d\ude41"

        val image = R.drawable.error_bd

        EmptyState(
            title = title,
            message = message,
            imageResId = image,
            actions = EmptyStateWithAction(
                text = stringResource(id = R.string.try_again),
                onActionClick = onBack
            )
        )
    }
}
