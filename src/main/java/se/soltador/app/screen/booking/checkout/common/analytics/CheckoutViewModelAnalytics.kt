/*
 * Supplies two CheckoutAnalyticsDataSource builders, one for the regular booking checkout and one
 * for the activate payment flow, told apart by their argument types. The place and booking
 * parameters come from input data captured at creation. Payment, services and price are read
 * through the state provider on every call, so each report reflects the UI state at that moment.
 */
package se.soltador.app.screen.booking.checkout.common.analytics

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.screen.booking.checkout.BookingCheckoutUiState
import se.soltador.app.screen.booking.checkout.CheckoutAnalyticsDataSource
import se.soltador.app.screen.booking.checkout.activatepayment.ActivatePaymentUiState
import se.soltador.app.screen.booking.checkout.common.model.ActivatePaymentInputData
import se.soltador.app.screen.booking.checkout.common.model.BookingCheckoutInputData

fun createCheckoutAnalytics(
    checkoutInputData: BookingCheckoutInputData,
    uiStateProvider: () -> BookingCheckoutUiState
): CheckoutAnalyticsDataSource = object : CheckoutAnalyticsDataSource {
    override fun getCompanyInfo() = checkoutInputData.place.companyInfoAnalytics
    override fun getStartingPoint() = checkoutInputData.bookingParams.startingPoint
    override fun isGiftCard(): Boolean = uiStateProvider().giftCards.isNotEmpty()
    override fun getPaymentMethod() = uiStateProvider().selectedPaymentOption?.paymentMethod
    override fun getAvailablePaymentMethods() = uiStateProvider().paymentOptions.collectAllOptionKeys()
    override fun getServiceSections() = uiStateProvider().serviceList
    override fun getBookingTime() = checkoutInputData.bookingParams.dateTime
    // The total is read from the current UI state at the time of the call, not captured when the
    // source is created.
    override fun getBookingTotal() = uiStateProvider().priceAmount
    override fun isBundle() = checkoutInputData.bookingParams.bundleToApply != null
    // No selected option counts as not pay later.
    override fun getPayLaterFlag() = uiStateProvider().selectedPaymentOption?.isPayLater ?: false
    // Gift card types are deduplicated, so two cards of one type add a single value.
    override fun getChargeAdjustments() = uiStateProvider().giftCards
        .map { it.type.analyticsValue() }
        .toSet()
    // The extra info step counts as present only when at least one form field is displayed, and
    // zero displayed fields gives false.
    override fun hasExtraInfoStep() = uiStateProvider().formFields.displayCount > 0
    override fun hasNotesToMerchant() = uiStateProvider().formFields.hasNotes
    override fun getPreSelectedPaymentMethod() = uiStateProvider().defaultPaymentOption?.paymentMethod
}

/**
 * For the activate payment flow, gift cards, charge adjustments, extra info and notes always
 * report false or empty.
 */
fun createCheckoutAnalytics(
    activatePaymentInputData: ActivatePaymentInputData,
    stateProvider: () -> ActivatePaymentUiState
): CheckoutAnalyticsDataSource = object : CheckoutAnalyticsDataSource {
    override fun getCompanyInfo() = activatePaymentInputData.place.companyInfoAnalytics
    override fun getStartingPoint() = activatePaymentInputData.bookingParams.startingPoint
    override fun isGiftCard() = false
    override fun getPaymentMethod() = stateProvider().selectedPaymentOption?.paymentMethod
    override fun getAvailablePaymentMethods() = stateProvider().paymentOptions.collectAllOptionKeys()
    override fun getServiceSections() = stateProvider().serviceList
    override fun getBookingTime() = activatePaymentInputData.bookingParams.dateTime
    // Uses the state's actualPrice, where the regular checkout uses priceAmount.
    override fun getBookingTotal() = stateProvider().actualPrice
    override fun isBundle() = activatePaymentInputData.bookingParams.bundleToApply != null
    override fun getPayLaterFlag() = stateProvider().selectedPaymentOption?.isPayLater ?: false
    // The empty set matches isGiftCard returning false, since this flow reports no charge
    // adjustments.
    override fun getChargeAdjustments() = setOf<Analytic.Value>()
    override fun hasExtraInfoStep() = false
    override fun hasNotesToMerchant() = false
    override fun getPreSelectedPaymentMethod() = stateProvider().defaultPaymentOption?.paymentMethod
}
