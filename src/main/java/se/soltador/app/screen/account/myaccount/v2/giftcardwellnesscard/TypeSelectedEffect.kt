/*
 * Passes a pending card type to onTypeSelected, then clears navigateToSearchPage in the model so
 * the search navigation fires once.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

internal class TypeSelectedEffect(
    val state: GiftCardWellnessCardUiState,
    val onTypeSelected: (GiftCardWellnessCardType) -> Unit,
    val model: GiftCardWellnessCardViewModel,
) {

    suspend fun selectType() {
        state.navigateToSearchPage?.let { type ->
            onTypeSelected(type)
            model.uiState = model.uiState.copy(navigateToSearchPage = null)
        }
    }
}
