/*
 * Sends gift card add and remove calls for one checkout to the service and maps each successful
 * response into a GiftCardActionResult. Both methods build the same GiftCardActionRequest from
 * place, employee, services, start time, campaigns and bundle, keyed by the checkout id. Removal
 * also passes the code on its own. The mapping functions read the booking summary for what is left
 * to pay, and for an added card they pick the returned card whose code matches the trimmed code
 * that was sent.
 */
package se.soltador.app.screen.booking.v2.giftcard

import java.time.OffsetDateTime
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.api.booking.GiftCardActionRequest
import se.soltador.app.retrofit.api.booking.GiftCardActionResponse
import se.soltador.app.retrofit.api.booking.RawGiftCardType
import se.soltador.app.retrofit.network.mapResult
import se.soltador.app.screen.booking.v2.common.model.BookingPrice
import se.soltador.app.screen.booking.v2.giftcard.model.GiftCard

class GiftCardRepository(private val service: GiftCardService) {

    /**
     * Builds the service from the shared Retrofit instance. Callers can instead pass their own
     * GiftCardService to the primary constructor, as the screen lambda does.
     */
    constructor() : this(RetrofitCreator.getRetrofit().create(GiftCardService::class.java))

    /**
     * The code is trimmed once, and that trimmed value is both sent and passed to toGiftCardAdded.
     * An empty campaign list goes out as null rather than an empty list.
     */
    suspend fun validateGiftCard(
        value: String,
        placeId: Int,
        employeeId: Int,
        bundleId: Int?,
        serviceIds: List<Int>,
        time: OffsetDateTime,
        campaignIds: List<Int>,
        checkoutId: String,
    ) = value.trim().let { code ->
        service.createGiftCardRequest(
            uniqueId = checkoutId,
            body = GiftCardActionRequest(
                code = code,
                placeId = placeId,
                employeeId = employeeId,
                serviceIds = serviceIds,
                startDateTime = time,
                campaignIds = campaignIds.takeIf { it.isNotEmpty() },
                bundleToApply = bundleId,
            ),
        ).mapResult { response ->
            toGiftCardAdded(
                giftCardResult = response,
                giftCardCode = code,
            )
        }
    }
    /**
     * The code is sent as given, without trimming, both in the path argument and in the body. An
     * empty campaign list goes out as null here too.
     */
    suspend fun deleteGiftCard(
        code: String,
        placeId: Int,
        employeeId: Int,
        bundleToApply: Int?,
        selectedServiceIds: List<Int>,
        datetime: OffsetDateTime,
        campaignIds: List<Int>,
        checkoutId: String,
    ) = service.removeGiftCardCode(
        uniqueId = checkoutId,
        code = code,
        body = GiftCardActionRequest(
            code = code,
            placeId = placeId,
            employeeId = employeeId,
            serviceIds = selectedServiceIds,
            startDateTime = datetime,
            campaignIds = campaignIds.takeIf { it.isNotEmpty() },
            bundleToApply = bundleToApply,
        ),
    ).mapResult { response ->
        toGiftCardRemoved(response)
    }
}

/**
 * The card with exactly this code among the returned ones (first() throws when there is none), and
 * what is left to pay after it.
 */
fun toGiftCardAdded(giftCardResult: GiftCardActionResponse, giftCardCode: String): GiftCardActionResult.GiftCardAdded {
    // orEmpty turns a null card list into an empty one, so a null list also makes first throw
    // NoSuchElementException.
    val rawGiftCard = giftCardResult.giftCards.orEmpty().first { it.code == giftCardCode }
    // A card whose raw type is null is treated as UNIVERSAL.
    return GiftCardActionResult.GiftCardAdded(
        giftCard = GiftCard(
            code = rawGiftCard.code,
            value = rawGiftCard.amount,
            valueLabel = rawGiftCard.amountLabel,
            expiresAt = rawGiftCard.expiryDate.toLocalDate(),
            type = rawGiftCard.type?.toGiftCardType() ?: GiftCardType.UNIVERSAL
        ),
        leftToPay = giftCardResult.leftToPay(),
        leftToPayAfterDiscounts = giftCardResult.leftToPayAfterDiscounts()
    )
}

/**
 * A removal result carries no card, only the two amounts read from the response's booking summary.
 */
fun toGiftCardRemoved(giftCardResult: GiftCardActionResponse) = GiftCardActionResult.GiftCardRemoved(
    leftToPay = giftCardResult.leftToPay(),
    leftToPayAfterDiscounts = giftCardResult.leftToPayAfterDiscounts()
)

/**
 * Left to pay is the summary's total online value with its label and is never null.
 */
private fun GiftCardActionResponse.leftToPay() =
    BookingPrice(amount = bookingSummary.totalOnlineValue, label = bookingSummary.totalOnlineLabel)

/** Null when the summary has no final online value. */
private fun GiftCardActionResponse.leftToPayAfterDiscounts() =
    bookingSummary.finalOnlineValue?.let { BookingPrice(amount = it, label = bookingSummary.finalOnlineLabel) }

/**
 * An exhaustive when over the raw types: three map to UNIVERSAL, one to WELLNESS and two to VALUE.
 * A new RawGiftCardType stops this from compiling until it is mapped.
 */
fun RawGiftCardType.toGiftCardType(): GiftCardType = when (this) {
    RawGiftCardType.UGC,
    RawGiftCardType.IGC,
    RawGiftCardType.EGC -> GiftCardType.UNIVERSAL
    RawGiftCardType.UGCW -> GiftCardType.WELLNESS
    RawGiftCardType.VCEGC,
    RawGiftCardType.VCIGC -> GiftCardType.VALUE
}
