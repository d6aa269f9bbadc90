package se.soltador.app.repository.giftcardwellnesscard

import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.api.booking.RawGiftCardType
import se.soltador.app.retrofit.api.booking.UserGiftCard
import se.soltador.app.retrofit.api.giftcardwellnesscard.GiftCardWellnessCardService
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.mapResult
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardType

class GiftCardWellnessCardRepository(
    val service: GiftCardWellnessCardService = RetrofitCreator.instance
        .create(GiftCardWellnessCardService::class.java)
) {
    internal suspend fun getCards(
        pageNumber: Int? = null,
        pageSize: Int? = null,
        type: GiftCardWellnessCardType
    ): NetworkResult<List<UserGiftCard>> {

        val response = service.getGiftCards(
            employeeId = null,
            placeId = null
        )

        // Filtered after server paging, so a page may hold fewer than pageSize cards, even none,
        // while later pages still match.
        return response.mapResult { list ->
            list.filter {
                // Only UGCW maps to a wellness card; any other raw type counts as a gift card.
                val giftCardWellnessCardType = if (it.type == RawGiftCardType.UGCW)
                    GiftCardWellnessCardType.WELLNESS_CARD
                else GiftCardWellnessCardType.GIFT_CARD

                giftCardWellnessCardType == type
            }
        }
    }
}
