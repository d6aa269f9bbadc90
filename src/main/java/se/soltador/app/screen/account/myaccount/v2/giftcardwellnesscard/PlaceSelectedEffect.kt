/*
 * Forwards a pending place to onPlaceSelected, then clears navigateBookTime in the model. The
 * callback runs before the clear, so each value navigates once.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import se.soltador.app.common.model.PlacePreview

internal class PlaceSelectedEffect(
    val state: GiftCardWellnessCardUiState,
    val onPlaceSelected: (PlacePreview) -> Unit,
    val model: GiftCardWellnessCardViewModel,
) {

    suspend fun selectPlace() {
        state.navigateBookTime?.let { placePreview ->
            onPlaceSelected(placePreview)
            model.uiState = model.uiState.copy(navigateBookTime = null)
        }
    }
}
