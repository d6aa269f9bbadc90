package se.soltador.app.screen.booking.checkout.components.scaffold

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.screen.booking.checkout.common.model.CheckoutError
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutUiState
import se.soltador.design.mp.components.EmptyStateAction
import se.soltador.design.mp.components.EmptyStateWithDefaultIcon
import se.soltador.app.prod.R

@Composable
fun ColumnScope.CheckoutScaffoldContent(
    uiState: CheckoutUiState,
    scaffoldState: CheckoutScaffoldState,
    onScrollDone: () -> Unit,
    onRetry: () -> Unit,
    floatingFooter: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // Applied only to the normal content area; the empty state takes no modifier here.
    val contentModifier = Modifier.fillMaxSize()
    // Only a Blocking error swaps the whole scaffold for the empty state, with retry as its single
    // action. Any other error, or none, keeps the normal area with its content and floating
    // footer, so non-blocking errors must be shown inside that content.
    when (uiState.checkoutError) {
        is CheckoutError.Blocking -> EmptyStateWithDefaultIcon(
            title = stringResource(R.string.oops),
            description = stringResource(R.string.generic_error_message_try_again),
            action = EmptyStateAction(
                text = stringResource(R.string.try_again),
                onClick = onRetry
            ),
        )

        else -> CheckoutScaffoldContentArea(
            uiState = uiState,
            scaffoldState = scaffoldState,
            onScrollDone = onScrollDone,
            floatingFooter = floatingFooter,
            content = content,
            modifier = contentModifier
        )
    }
}
