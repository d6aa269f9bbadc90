/*
 * Passes the goToBookingFlowEmployeePicker flag to the callback, then clears both booking-flow
 * flags and the loading state.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

internal class BundleDetailsFlagEffect(
  private val onFlagChanged: (Boolean) -> Unit,
  private val uiState: BundleDetailsUiState,
  private val viewModel: BundleDetailsViewModel,
) : () -> Unit {
  override fun invoke() {
    onFlagChanged.invoke(uiState.goToBookingFlowEmployeePicker)
    // Copies from the view model's current state, not from the captured uiState snapshot.
    viewModel.setUiState(viewModel.getUiState().copy(
      goToBookingFlow = false,
      goToBookingFlowEmployeePicker = false,
      userActionLoadingState = null,
    ))
  }
}
