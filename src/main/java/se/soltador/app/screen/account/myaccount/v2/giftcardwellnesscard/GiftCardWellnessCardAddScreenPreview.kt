/*
 * Renders the gift card and wellness card add screen in a Compose preview, wired through a
 * repository over a stub service.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import se.soltador.app.repository.giftcardwellnesscard.GiftCardWellnessCardRepository
import se.soltador.app.retrofit.api.giftcardwellnesscard.StubGiftCardWellnessCardService
import se.soltador.app.screen.booking.v2.giftcard.GiftCardType

@Preview
@Composable
private fun GiftCardWellnessCardAddScreenPreview() {
    // The view model is created directly rather than remembered, so each recomposition of the
    // preview builds a new one.
    val viewModel = GiftCardWellnessCardAddViewModel(
            GiftCardType.WELLNESS,
            GiftCardWellnessCardRepository(
                    StubGiftCardWellnessCardService()
            )
    )

    // Both callbacks are no-ops, so whatever the screen triggers through them does nothing here.
    GiftCardWellnessCardAddScreen(
            viewModel,
            {},
            {}
    )
}
