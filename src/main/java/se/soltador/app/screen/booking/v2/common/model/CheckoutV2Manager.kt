/*
 * Holds the input for the payment checkout in one mutable slot, built from either a service
 * booking or a bundle purchase. A caller starts a flow with startBookingCheckout or
 * startBundleCheckout. Each of these replaces whatever inputData held with a new
 * ActivatePaymentInputData, and clear resets the slot to null. The companion supplies a lazily
 * created shared instance and a helper that reports a failed hand-off to checkout through the app
 * logger.
 */
package se.soltador.app.screen.booking.v2.common.model

import androidx.compose.runtime.internal.StabilityInferred
import java.time.OffsetDateTime
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.PartialAddress
import se.soltador.app.common.model.PlaceSource
import se.soltador.app.common.model.Service
import se.soltador.app.screen.booking.v2.activatepayment.model.PaymentCheckoutType
import timber.log.Timber

@StabilityInferred(parameters = 0)
class CheckoutV2Manager {
    /**
     * Null until a start method runs, and null again after clear. Each start call overwrites it,
     * so only the latest flow's data is kept.
     */
    var inputData: CheckoutInputData? = null

    fun clear() {
        Timber.d("❌ CheckoutV2Manager cleared")
        inputData = null
    }

    fun startBookingCheckout(
        placeId: Int,
        placeName: String,
        placeSource: PlaceSource,
        timeZone: String,
        countryCode: String,
        shareUrl: String,
        currency: String,
        imageUrl: String?,
        address: PartialAddress?,
        startDateTime: OffsetDateTime,
        endDateTime: OffsetDateTime?,
        bundleToApply: BundleToApplyInfo?,
        employeeName: String?,
        employeeId: Int,
        selectedServices: List<Service>,
        campaignIds: ArrayList<Int>
    ) {
        // Service rows are built here with a null employee id, while employeeId itself is sent as
        // itemId. The bundle travels only as its id, selectedServiceIds keeps the input order, and
        // the start and end times are also copied into PaymentCheckoutType.Booking. PlaceInfo
        // always marks a random performer as not anonymous.
        this.inputData = ActivatePaymentInputData(
            place = PlaceInfo(
                placeId = placeId,
                source = placeSource,
                name = placeName,
                imageUrl = imageUrl,
                address = address,
                shareUrl = shareUrl,
                timeZone = timeZone,
                countryCode = countryCode,
                currency = currency,
                randomPerformerIsAnonymous = false
            ),
            employeeName = employeeName,
            itemId = employeeId,
            bookingParams = BookingParams(
                dateTime = startDateTime,
                selectedServices = selectedServices.buildServiceSectionViewData(bundleToApply, null),
                selectedServiceIds = selectedServices.map { it.id },
                campaignIds = campaignIds,
                monetizingStartingPoint = null,
                startingPoint = null,
                searchKeyword = null,
                cancelBookingId = null,
                bundleToApply = bundleToApply?.id,
                cancelableUntilDateTime = null,
            ),
            type = PaymentCheckoutType.Booking(
                startDateTime = startDateTime,
                endDateTime = endDateTime,
            )
        )
        Timber.d("💾 CheckoutV2Manager.startBookingCheckout(): $inputData")
    }

    /**
     * Bundle purchase flow: the rows arrive ready-made as BundleServiceSectionViewData, and there
     * is no employee name, bundle to apply, campaign or service id.
     */
    fun startBundleCheckout(
        placeId: Int,
        employeeId: Int,
        placeName: String,
        placeSource: PlaceSource,
        timeZone: String,
        countryCode: String,
        shareUrl: String,
        currency: String,
        imageUrl: String?,
        address: PartialAddress?,
        selectedServices: List<BundleServiceSectionViewData>,
        bookingFlowStartingPoint: BookingFlowStartingPoint?,
        bookingMonetizeStartingPoint: BookingMonetizeStartingPoint?,
        searchKeyword: String?
    ) {
        // dateTime is the moment of this call, not a chosen slot. The flow and monetize starting
        // points and the search keyword are kept, and the checkout type carries only the place id.
        this.inputData = ActivatePaymentInputData(
            place = PlaceInfo(
                placeId = placeId,
                source = placeSource,
                name = placeName,
                imageUrl = imageUrl,
                address = address,
                shareUrl = shareUrl,
                timeZone = timeZone,
                countryCode = countryCode,
                currency = currency,
                randomPerformerIsAnonymous = false
            ),
            employeeName = null,
            itemId = employeeId,
            bookingParams = BookingParams(
                dateTime = OffsetDateTime.now(),
                selectedServices = selectedServices,
                selectedServiceIds = emptyList(),
                campaignIds = emptyList(),
                monetizingStartingPoint = bookingMonetizeStartingPoint,
                startingPoint = bookingFlowStartingPoint,
                searchKeyword = searchKeyword,
                cancelBookingId = null,
                bundleToApply = null,
                cancelableUntilDateTime = null,
            ),
            type = PaymentCheckoutType.Bundle(
                placeId = placeId,
            )
        )
        Timber.d("💾 CheckoutV2Manager.startBundleCheckout(): $inputData")
    }

    companion object {
        /**
         * Created on first access; Kotlin's default lazy is synchronized, so concurrent first
         * calls get the same object.
         */
        val instance by lazy { CheckoutV2Manager() }

        /**
         * Logs the failure to Timber and reports an IllegalStateException through the provided
         * logger; message names the value that was null.
         */
        fun reportTransferFailure(placeId: Int, employeeId: Int?, serviceIds: List<Int>, message: String?) {
            Timber.e("❌ Booking transfer to checkout failed")

            // For placeId 12, employeeId null, serviceIds [4, 9] and message "inputData", the text
            // reads "place=12 with employee=null (services=4,9) but inputData was null", since %s
            // prints null for a null argument.
            DependencyProvider.provideLogger().e(
                "418",
                IllegalStateException(
                    String.format(
                        "Tried to transfer a booking to checkout for place=%s with employee=%s (services=%s) but %s was null",
                        placeId,
                        employeeId,
                        serviceIds.joinToString(","),
                        message
                    )
                )
            )
        }
    }
}
