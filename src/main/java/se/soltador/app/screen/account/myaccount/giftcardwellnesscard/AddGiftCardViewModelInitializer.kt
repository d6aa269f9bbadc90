/*
 * Builds an AddGiftCardViewModel for the WELLNESS type from any CreationExtras, which it ignores.
 * The view model gets a repository backed by StubGiftCardWellnessCardService and a
 * StubAnalyticsManager, so no real service or analytics manager is used.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.manager.analytics.StubAnalyticsManager
import se.soltador.app.repository.giftcardwellnesscard.GiftCardWellnessCardRepository
import se.soltador.app.retrofit.api.giftcardwellnesscard.StubGiftCardWellnessCardService
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCardType

class AddGiftCardViewModelInitializer :
    (CreationExtras) -> AddGiftCardViewModel {
    override fun invoke(extras: CreationExtras): AddGiftCardViewModel {
        // A new stub-backed repository is created on every call, so two view models built this way
        // never share a repository.
        val repository = GiftCardWellnessCardRepository(
            service = StubGiftCardWellnessCardService(),
        )
        return AddGiftCardViewModel(
            giftCardType = GiftCardType.WELLNESS,
            repository = repository,
            analyticsManager = StubAnalyticsManager()
        )
    }
}
