/*
 * Builds a CheckoutAnalyticsDataSource for the checkout confirmation from two fixed inputs.
 * Company info, starting point, booking time and bundle come from inputData. Payment, price,
 * services, gift cards and form flags come from confirmationInputData. Each getter reads its input
 * again on every call, and the returned object caches nothing of its own.
 */
package se.soltador.app.screen.booking.checkout.common.analytics

import se.soltador.app.screen.booking.checkout.CheckoutAnalyticsDataSource
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutConfirmationInputData
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.getBookingParams
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.getPlaceInfo
import se.soltador.app.screen.booking.checkout.common.model.CheckoutInputData

fun createCheckoutAnalytics(
    inputData: CheckoutInputData,
    confirmationInputData: CheckoutConfirmationInputData
): CheckoutAnalyticsDataSource = object : CheckoutAnalyticsDataSource {
    override fun getCompanyInfo() = inputData.getPlaceInfo().companyInfoAnalytics
    override fun getCampaigns() = confirmationInputData.campaignDetailsList
    override fun getStartingPoint() = inputData.getBookingParams().startingPoint
    override fun isGiftCard(): Boolean = confirmationInputData.giftCards.isNotEmpty()
    override fun getPaymentMethod() = confirmationInputData.paymentMethod?.paymentMethod
    override fun getAvailablePaymentMethods() = confirmationInputData.supportedPaymentMethods
    override fun getServiceSections() = confirmationInputData.selectedServices
    override fun getBookingTime() = inputData.getBookingParams().dateTime
    override fun getBookingTotal() = confirmationInputData.finalPriceValue
    // Reported as a bundle whenever the booking parameters carry any bundle to apply.
    override fun isBundle() = inputData.getBookingParams().bundleToApply != null
    // A missing payment method reports false rather than null.
    override fun getPayLaterFlag() = confirmationInputData.paymentMethod?.isPayLater ?: false
    // Gift cards of the same type collapse to one analytics value, and no gift cards gives an
    // empty set.
    override fun getChargeAdjustments() = confirmationInputData.giftCards
        .map { it.type.analyticsValue() }
        .toSet()
    override fun hasExtraInfoStep() = confirmationInputData.hasExtraFields
    override fun hasNotesToMerchant() = confirmationInputData.hasNoteToMerchant

    override fun getPreSelectedPaymentMethod() = confirmationInputData.defaultPaymentMethod?.paymentMethod
}
