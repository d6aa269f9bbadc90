/*
 * Answers GiftCardWellnessCardService calls with fixed success values and keeps no state. The list
 * call returns one valid card with code "code". Both add calls return a card with that same code
 * whatever the request holds. Delete succeeds for any code, and the card still appears in later
 * list calls.
 */
package se.soltador.app.retrofit.api.giftcardwellnesscard

import retrofit2.http.Query

import se.soltador.app.retrofit.api.booking.RawGiftCardType
import se.soltador.app.retrofit.api.booking.UserGiftCard
import se.soltador.app.retrofit.network.NetworkResult

class StubGiftCardWellnessCardService : GiftCardWellnessCardService {
    override suspend fun getGiftCards(
        @Query("employeeId") employeeId: Int?,
        @Query("placeId") placeId: Int?
    ): NetworkResult<List<UserGiftCard>> {
        // The listed card's expiry differs from the one the add calls return, so a card that is
        // added and then listed comes back with a different date.
        return NetworkResult.Success(
            listOf(
                UserGiftCard(
                    code = "code",
                    value = 100,
                    type = RawGiftCardType.UGC,
                    expiry = "2025-10-10",
                    state = GiftCardWellnessCardState.VALID,
                    display = "100 kr",
                    note = null,
                )
            ),
        )
    }

    /**
     * The request's code and cardType are never read; the result is identical to
     * addGiftCardUsingToken.
     */
    override suspend fun addGiftCard(request: AddGiftCardWellnessCardRequest): NetworkResult<UserGiftCard> {
        return NetworkResult.Success(
            UserGiftCard(
                code = "code",
                value = 100L,
                type = RawGiftCardType.UGC,
                expiry = "2024-10-01",
                state = GiftCardWellnessCardState.VALID,
                display = "100 kr",
                note = null
            )
        )
    }

    override suspend fun addGiftCardUsingToken(request: AddGiftCardWellnessCardUsingTokenRequest): NetworkResult<UserGiftCard> {
        return NetworkResult.Success(
            UserGiftCard(
                code = "code",
                value = 100L,
                type = RawGiftCardType.UGC,
                expiry = "2024-10-01",
                state = GiftCardWellnessCardState.VALID,
                display = "100 kr",
                note = null
            )
        )
    }

    /**
     * The code is not checked against the listed card, so deleting an unknown code also succeeds.
     */
    override suspend fun deleteGiftCard(code: String): NetworkResult<Unit> {
        return NetworkResult.Success(Unit)
    }
}
