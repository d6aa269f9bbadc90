/*
 * Turns a gift card validation or deletion during checkout into a GiftCardService call and a
 * GiftCardActionResult. Both methods build the same GiftCardActionRequest from the checkout
 * context and send it under the caller's uniqueId. They then map the reply's booking summary into
 * left-to-pay prices, and validation also picks out the matching card. The repository keeps no
 * state besides the service.
 */
package se.soltador.app.screen.booking.checkout.giftcard

import java.time.OffsetDateTime
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.api.booking.GiftCardActionRequest
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.mapResult
import se.soltador.app.screen.booking.checkout.common.model.BookingPrice
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCard
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCardType

/**
 * By default the service comes from the shared RetrofitCreator instance, but callers can pass
 * another GiftCardService, as AddValueCardInitializer does.
 */
class GiftCardRepository(
    private val service: GiftCardService = RetrofitCreator.retrofit.create(GiftCardService::class.java)
) {

    suspend fun deleteGiftCard(
        code: String,
        placeId: Int,
        employeeId: Int,
        bundleToApply: Int?,
        serviceIds: List<Int>,
        startDateTime: OffsetDateTime,
        campaignIds: List<Int>,
        uniqueId: String,
    ): NetworkResult<GiftCardActionResult> {
        // The code goes out as given, without trimming; an empty campaign list is sent as null
        // campaignIds rather than an empty array.
        val serviceRequest = GiftCardActionRequest(
            code = code,
            placeId = placeId,
            employeeId = employeeId,
            serviceIds = serviceIds,
            startDateTime = startDateTime,
            campaignIds = campaignIds.takeIf { it.isNotEmpty() },
            bundleToApply = bundleToApply,
        )

        // The same untrimmed code is sent twice, once as a path segment and once inside the
        // request body.
        return service.deleteGiftCard(
            uniqueId = uniqueId,
            code = code,
            body = serviceRequest
        ).mapResult {
            val giftCardRemoved = GiftCardActionResult.GiftCardRemoved(
                leftToPay = BookingPrice(
                    amount = it.bookingSummary.totalOnlineValue,
                    label = it.bookingSummary.totalOnlineLabel
                ),
                leftToPayAfterDiscounts = it.bookingSummary.finalOnlineValue?.let { value ->
                    BookingPrice(
                        amount = value.toDouble(),
                        label = it.bookingSummary.finalOnlineLabel
                    )
                }
            )
            giftCardRemoved
        }
    }

    suspend fun validateGiftCard(
        code: String,
        placeId: Int,
        employeeId: Int,
        bundleToApply: Int?,
        serviceIds: List<Int>,
        startDateTime: OffsetDateTime,
        campaignIds: List<Int>,
        uniqueId: String,
    ): NetworkResult<GiftCardActionResult> {
        // Trimming once keeps the request and the lookup in step: " AB12 " is sent as "AB12" and
        // is then searched for as "AB12" in the reply.
        val trimmedCode = code.trim()
        val serviceRequest = GiftCardActionRequest(
            code = trimmedCode,
            placeId = placeId,
            employeeId = employeeId,
            serviceIds = serviceIds,
            startDateTime = startDateTime,
            campaignIds = campaignIds.takeIf { it.isNotEmpty() },
            bundleToApply = bundleToApply,
        )

        return service.validateGiftCard(
            uniqueId = uniqueId,
            body = serviceRequest
        ).mapResult {
            // If giftCards is null, or holds no card whose code equals the trimmed code, first
            // throws NoSuchElementException inside the mapping block.
            val rawGiftCard = it.giftCards.orEmpty().first { giftCard -> giftCard.code == trimmedCode }

            // A card without a type counts as universal, and the prices are derived exactly as in
            // deleteGiftCard.
            val giftCardAdded = GiftCardActionResult.GiftCardAdded(
                giftCard = GiftCard(
                    code = rawGiftCard.code,
                    value = rawGiftCard.amount,
                    valueLabel = rawGiftCard.amountLabel,
                    expiresAt = rawGiftCard.expiryDate.toLocalDate(),
                    type = rawGiftCard.type?.toGiftCardType() ?: GiftCardType.UNIVERSAL
                ),
                leftToPay = BookingPrice(
                    amount = it.bookingSummary.totalOnlineValue,
                    label = it.bookingSummary.totalOnlineLabel
                ),
                leftToPayAfterDiscounts = it.bookingSummary.finalOnlineValue?.let { value ->
                    BookingPrice(
                        amount = value.toDouble(),
                        label = it.bookingSummary.finalOnlineLabel
                    )
                }
            )

            giftCardAdded
        }
    }
}
