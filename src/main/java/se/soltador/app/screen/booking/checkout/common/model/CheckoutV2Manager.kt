/*
 * Holds one process-wide checkout payload that the details screens fill and checkout reads.
 * Callers reach the single instance through getInstance. Either startBookingCheckout or
 * startBundleCheckout builds place info, booking parameters, a checkout type and service sections
 * into an ActivatePaymentInputData and stores it in inputData. clear sets inputData back to null,
 * so a reader must expect null whenever no start call has run since the last clear.
 * logMissingValue reports a transfer that could not be made, to both Timber and the provided
 * logger.
 */
package se.soltador.app.screen.booking.checkout.common.model

import com.datadog.android.log.Logger
import java.time.OffsetDateTime
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.common.model.PartialAddress
import se.soltador.app.common.model.Service
import se.soltador.app.screen.booking.checkout.activatepayment.model.PaymentCheckoutType
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCard
import timber.log.Timber

/**
 * Keeps data used between details and checkout
 */
class CheckoutV2Manager {

    /**
     * Last payload stored by a start method; null at first and after clear.
     */
    var inputData: CheckoutInputData? = null

    companion object {
        /**
         * SYNCHRONIZED mode makes sure only one instance is created, even when several threads
         * call getInstance for the first time at once.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CheckoutV2Manager()
        }

        @JvmStatic
        fun getInstance(): CheckoutV2Manager {
            return lazyInstance.value
        }

        /**
         * Formats the same message twice: once for Timber, and once wrapped in an
         * IllegalStateException sent to the provided logger with tag "418". Example: placeId=5,
         * employeeId=null, services [1, 2] and missingInfoType "startTime" give "...place=5 with
         * employee=null (services=1,2) but startTime was null".
         */
        fun logMissingValue(
            placeId: Int,
            employeeId: Int?,
            selectedServiceIds: List<Int>,
            missingInfoType: String
        ) {
            Timber.e(
                String.format(
                    "Tried to transfer a booking to checkout for place=%s with employee=%s (services=%s) but %s was null",
                    placeId, employeeId, selectedServiceIds.joinToString(","), missingInfoType
                )
            )
            DependencyProvider.provideLogger().e(
                "418", IllegalStateException(
                    String.format(
                        "Tried to transfer a booking to checkout for place=%s " +
                            "with employee=%s (services=%s) but %s was null",
                        placeId, employeeId, selectedServiceIds.joinToString(","), missingInfoType
                    )
                )
            )
        }
    }

    fun clear() {
        Timber.e("Clearing data")
        inputData = null
    }

    @Suppress("LongParameterList")
    fun startBookingCheckout(
        bookingId: Int,
        placeId: Int,
        placeAddress: PartialAddress?,
        shareUrl: String,
        placeImageUrl: String?,
        bundleToApplyInfo: BundleToApplyInfo?,
        placeName: String,
        placeTimeZone: String,
        startDateTime: OffsetDateTime,
        end: OffsetDateTime?,
        cancellationDate: OffsetDateTime?,
        selectedEmployeeName: String?,
        selectedEmployeeImageUrl: String?,
        selectedServicesList: List<Service>,
        campaignIds: ArrayList<Int>,
        giftCards: List<GiftCard>,
        companyInfoAnalytics: CompanyInfoAnalytics,
        currency: String,
        countryCode: String
    ) {
        // randomPerformerIsAnonymous is fixed to false here, as it is in the bundle path.
        val placeInfo = PlaceInfo(
            id = placeId,
            name = placeName,
            imageUrl = placeImageUrl,
            address = placeAddress,
            shareUrl = shareUrl,
            timeZone = placeTimeZone,
            countryCode = countryCode,
            currency = currency,
            companyInfoAnalytics = companyInfoAnalytics,
            randomPerformerIsAnonymous = false
        )

        // Only the service ids are kept. The bundle id comes from bundleToApplyInfo, or is null
        // when there is none. The starting points stay null on this path, unlike the bundle path.
        val bookingParams = BookingParams(
            dateTime = startDateTime,
            selectedServiceIds = selectedServicesList.map { it.id },
            campaignIds = campaignIds,
            startingPoint = null,
            monetizingStartingPoint = null,
            cancelBookingId = null,
            bundleToApply = bundleToApplyInfo?.id
        )

        val paymentCheckoutType = PaymentCheckoutType.Booking(
            startDateTime = startDateTime,
            endDateTime = end,
            cancellationDate = cancellationDate
        )

        // Converts the chosen services to section view data, passing the bundle info along and no
        // place length id.
        val serviceSections = selectedServicesList.toServiceSectionViewDataList(
            bundleToApply = bundleToApplyInfo,
            placeLengthId = null
        )

        // itemId carries the booking id here, and the bundle id in startBundleCheckout.
        val checkoutInputData = ActivatePaymentInputData(
            place = placeInfo,
            employeeName = selectedEmployeeName,
            employeeImageUrl = selectedEmployeeImageUrl,
            itemId = bookingId,
            bookingParams = bookingParams,
            selectedServices = serviceSections,
            checkoutType = paymentCheckoutType,
            giftCards = giftCards
        )

        // Replaces any earlier payload, including one stored by startBundleCheckout.
        inputData = checkoutInputData
        Timber.e("Successfully transferred checkout data")
    }

    fun startBundleCheckout(
        bundleId: Int,
        placeId: Int,
        placeAddress: PartialAddress?,
        shareUrl: String,
        placeImageUrl: String?,
        placeName: String,
        placeTimeZone: String,
        selectedServices: List<BundleServiceSectionViewData>,
        currency: String,
        countryCode: String,
        companyInfoAnalytics: CompanyInfoAnalytics,
        bookingFlowStartingPoint: BookingFlowStartingPoint?,
        monetizeStartingPoint: BookingMonetizeStartingPoint?
    ) {
        val placeInfo = PlaceInfo(
            id = placeId,
            name = placeName,
            imageUrl = placeImageUrl,
            address = placeAddress,
            shareUrl = shareUrl,
            timeZone = placeTimeZone,
            countryCode = countryCode,
            currency = currency,
            companyInfoAnalytics = companyInfoAnalytics,
            randomPerformerIsAnonymous = false
        )

        // A bundle purchase has no chosen time or services, so dateTime is the moment of this call
        // and both id lists are empty. Only this path passes the flow and monetize starting points
        // through.
        val bundleParams = BookingParams(
            dateTime = OffsetDateTime.now(),
            selectedServiceIds = emptyList(),
            campaignIds = emptyList(),
            startingPoint = bookingFlowStartingPoint,
            monetizingStartingPoint = monetizeStartingPoint,
            cancelBookingId = null,
            bundleToApply = null
        )

        // The bundle checkout type carries only the place id, with no start, end or cancellation
        // times.
        val paymentCheckoutType = PaymentCheckoutType.Bundle(
            placeId = placeId
        )

        // No employee and no gift cards apply to a bundle purchase. selectedServices is already
        // section view data, so it is passed through without conversion.
        val checkoutInputData = ActivatePaymentInputData(
            place = placeInfo,
            employeeName = null,
            employeeImageUrl = null,
            itemId = bundleId,
            bookingParams = bundleParams,
            selectedServices = selectedServices,
            checkoutType = paymentCheckoutType,
            giftCards = emptyList()
        )

        inputData = checkoutInputData
        Timber.e("Successfully transferred bundle purchase checkout data")
    }
}
