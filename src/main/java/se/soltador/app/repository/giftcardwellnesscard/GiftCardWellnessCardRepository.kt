/*
 * Loads a user's gift cards from the remote service, optionally narrowed by employee and place,
 * and returns only those of one requested kind. The service call runs first, and mapResult then
 * applies the type filter to the returned list, so callers get the same NetworkResult shape the
 * service produced.
 */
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
        employeeId: Int? = null,
        placeId: Int? = null,
        type: GiftCardWellnessCardType
    ): NetworkResult<List<UserGiftCard>> {

        val response = service.getGiftCards(
            employeeId = employeeId,
            placeId = placeId
        )

        return response.mapResult { list ->
            list.filter {
                // Only UGCW counts as WELLNESS_CARD; every other raw type falls into GIFT_CARD, so
                // an unfamiliar raw type shows up in the gift card list.
                val giftCardWellnessCardType = if (it.type == RawGiftCardType.UGCW)
                    GiftCardWellnessCardType.WELLNESS_CARD
                else GiftCardWellnessCardType.GIFT_CARD

                giftCardWellnessCardType == type
            }
        }
    }
}
