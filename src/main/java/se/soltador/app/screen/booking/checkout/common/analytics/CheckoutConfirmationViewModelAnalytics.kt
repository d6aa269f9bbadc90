package se.soltador.app.screen.booking.checkout.common.analytics

import se.soltador.app.screen.booking.checkout.CheckoutAnalyticsDataSource
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationInputData
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.getBookingParams
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.getPlaceInfo
import se.soltador.app.screen.booking.checkout.common.model.CheckoutInputData

/**
 * Every getter reads the input data at access time rather than copying it at creation.
 */
fun createCheckoutAnalytics(
    inputData: CheckoutInputData,
    confirmationInputData: CheckoutConfirmationInputData
): CheckoutAnalyticsDataSource = object : CheckoutAnalyticsDataSource {
    override val companyInfo get() = inputData.getPlaceInfo().companyInfo
    override val campaigns get() = confirmationInputData.campaignDetailsList
    override val startingPoint get() = inputData.getBookingParams().startingPoint
    // True as soon as at least one gift card is applied.
    override val isGiftCard: Boolean get() = confirmationInputData.giftCards.isNotEmpty()
    override val paymentMethod
        get() = confirmationInputData.paymentMethod?.paymentMethod
    override val availablePaymentMethods
        get() = confirmationInputData.supportedPaymentMethods
    override val selectedService get() = confirmationInputData.selectedServices
    override val bookingTime get() = inputData.getBookingParams().bookingTime
    override val bookingTotal get() = confirmationInputData.finalPriceValue
    override val isBundle get() = inputData.getBookingParams().bundleId != null
    // With no payment method selected this reports false rather than null.
    override val isPayLater get() = confirmationInputData.paymentMethod?.isPayLater ?: false
    // toSet collapses duplicates, so two gift cards of the same type report a single value.
    override val chargeAdjustment
        get() = confirmationInputData.giftCards
            .map { it.type.analyticsValue() }
            .toSet()
    override val hasExtraInfoStep get() = confirmationInputData.hasExtraFields
    override val hasNotesToMerchant get() = confirmationInputData.hasNoteToMerchant

    override val preSelectedPaymentMethod
        get() = confirmationInputData.defaultPaymentMethod?.paymentMethod
}
