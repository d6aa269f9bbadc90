/*
 * Renders the Klarna step of checkout inside a column: on error it shows an empty state with a
 * retry action, otherwise the Klarna web view filling the remaining height above a full-width
 * continue button. State flows in from uiState, and web view and button events flow back to
 * viewModel through small callback objects, while onAuthorized hands the authorization result to
 * the caller.
 */
package se.soltador.app.screen.booking.checkout.klarna

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import se.soltador.app.feature.search.shared.ActionDispatcher
import se.soltador.app.prod.R
import se.soltador.design.components.EmptyState
import se.soltador.design.components.EmptyStateWithAction
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.theme.BokaTheme

@Composable
fun ColumnScope.KlarnaPaymentContent(
  uiState: KlarnaPaymentUiState,
  viewModel: KlarnaPaymentViewModel,
  clientToken: String,
  onAuthorized: (String) -> Unit,
  onRetry: () -> Unit,
) {
  // hasError takes priority: while it is true, neither the web view nor the button is composed, so
  // onRetry is the only way forward.
  if (uiState.hasError) {
    EmptyState(
      title = stringResource(id = R.string.oops),
      message = stringResource(id = R.string.generic_error_message),
      modifier = Modifier.padding(
        horizontal = BokaTheme.spacing.large,
        vertical = BokaTheme.spacing.extraLarge,
      ),
      action = EmptyStateWithAction(stringResource(R.string.try_again), onRetry),
    )
  } else {
    // The proceed flag comes from uiState, and the wrapper gets KlarnaPaymentResetFunction so
    // the flag can be cleared again.
    KlarnaWebViewWrapper(
      clientToken = clientToken,
      shouldProceed = uiState.shouldProceedWithKlarnaPaymentFlow,
      onLoaded = KlarnaLoadingStateUpdater(viewModel, 0),
      onError = ActionDispatcher(2, viewModel)::invoke,
      onAuthorizedCallback = onAuthorized,
      onAuthorized = KlarnaPaymentResetFunction(viewModel),
      modifier = Modifier.weight(1f),
    )
    // The button's spinner follows uiState.isLoading, and its click reaches the viewModel through
    // a KlarnaLoadingStateUpdater built with a different argument than the web view's onLoaded.
    OutlinedButton(
      text = stringResource(R.string.continue_with, stringResource(R.string.klarna)),
      size = ButtonSize.LARGE,
      onClick = KlarnaLoadingStateUpdater(viewModel, 1),
      modifier = Modifier
        .fillMaxWidth()
        .padding(BokaTheme.spacing.small),
      loading = uiState.isLoading,
    )
  }
}
