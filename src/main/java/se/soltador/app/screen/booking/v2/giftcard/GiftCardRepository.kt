package se.soltador.app.screen.booking.v2.giftcard

import java.time.OffsetDateTime
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.api.booking.GiftCardActionRequest
import se.soltador.app.retrofit.network.mapNetworkResult

class GiftCardRepository(private val service: GiftCardService) {

    /**
     * Builds the real Retrofit service; the primary constructor accepts any GiftCardService
     * instead, such as a stub that never hits the network.
     */
    constructor() : this(RetrofitCreator.retrofit.create(GiftCardService::class.java))

    /**
     * The code is trimmed once, and that trimmed value is both sent and passed to toGiftCardAdded.
     * An empty product list goes out as null rather than an empty list.
     */
    suspend fun validateGiftCard(
        giftCardCode: String,
        companyId: Int,
        placeId: Int,
        employeeId: Int?,
        servicesId: List<Int>,
        firstServiceBookingTime: OffsetDateTime,
        productsId: List<Int>,
        bookingCheckoutId: String,
    ) = giftCardCode.trim().let { code ->
        service.createGiftCardRequest(
            bookingCheckoutId = bookingCheckoutId,
            request = GiftCardActionRequest(
                code = code,
                employeeId = employeeId,
                companyId = companyId,
                placeId = placeId,
                firstServiceBookingTime = firstServiceBookingTime,
                servicesId = servicesId,
                productsId = productsId.takeIf { it.isNotEmpty() },
            ),
        ).mapNetworkResult { response ->
            toGiftCardAdded(
                giftCardResult = response.giftCardResult,
                giftCardCode = code,
            )
        }
    }
    /**
     * Unlike validateGiftCard, the code is not trimmed here; it goes out unchanged as both the
     * path argument and the request code.
     */
    suspend fun deleteGiftCard(
        giftCardCode: String,
        companyId: Int,
        placeId: Int,
        employeeId: Int?,
        servicesId: List<Int>,
        firstServiceBookingTime: OffsetDateTime,
        productsId: List<Int>,
        bookingCheckoutId: String,
    ) = service.removeGiftCardCode(
        bookingCheckoutId = bookingCheckoutId,
        giftCardCode = giftCardCode,
        request = GiftCardActionRequest(
            code = giftCardCode,
            employeeId = employeeId,
            companyId = companyId,
            placeId = placeId,
            firstServiceBookingTime = firstServiceBookingTime,
            servicesId = servicesId,
            productsId = productsId.takeIf { it.isNotEmpty() },
        ),
    ).mapNetworkResult { response ->
        toGiftCardRemoved(response.giftCardResult)
    }
}
