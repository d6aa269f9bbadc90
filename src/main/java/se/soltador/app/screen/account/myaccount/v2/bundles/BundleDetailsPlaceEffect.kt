/*
 * Hands the snapshot's goToPlaceDetails model, which may be null, to the callback, then sets that
 * field to null in the view model's current state.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

import se.soltador.app.screen.place.placedetails.PlaceDetailsModel

internal class BundleDetailsPlaceEffect(
  private val onPlaceOpened: (PlaceDetailsModel?) -> Unit,
  private val uiState: BundleDetailsUiState,
  private val viewModel: BundleDetailsViewModel,
) : () -> Unit {
  override fun invoke() {
    onPlaceOpened.invoke(uiState.goToPlaceDetails)
    viewModel.setUiState(viewModel.getUiState().copy(goToPlaceDetails = null))
  }
}
