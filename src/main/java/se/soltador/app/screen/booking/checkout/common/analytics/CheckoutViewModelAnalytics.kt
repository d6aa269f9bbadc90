package se.soltador.app.screen.booking.checkout.common.analytics

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.screen.booking.checkout.BookingCheckoutUiState
import se.soltador.app.screen.booking.checkout.CheckoutAnalyticsDataSource
import se.soltador.app.screen.booking.checkout.activatepayment.ActivatePaymentUiState
import se.soltador.app.screen.booking.checkout.common.model.ActivatePaymentInputData
import se.soltador.app.screen.booking.checkout.common.model.BookingCheckoutInputData

/**
 * Every state-backed getter calls uiStateProvider on each read, so analytics see the current UI
 * state rather than the state at creation time.
 */
fun createCheckoutAnalytics(
    checkoutInputData: BookingCheckoutInputData,
    uiStateProvider: () -> BookingCheckoutUiState
): CheckoutAnalyticsDataSource = object : CheckoutAnalyticsDataSource {
    override val companyInfo get() = checkoutInputData.place.companyInfo
    override val startingPoint get() = checkoutInputData.bookingParams.startingPoint
    override val isGiftCard: Boolean get() = uiStateProvider().giftCards.isNotEmpty()
    override val paymentMethod
        get() = uiStateProvider().selectedPaymentOption?.paymentMethod
    override val availablePaymentMethods
        get() = uiStateProvider().paymentOptions.getPaymentOptions()
    override val selectedService
        get() = uiStateProvider().serviceList
    override val bookingTime get() = checkoutInputData.bookingParams.bookingTime
    override val bookingTotal get() = uiStateProvider().discountAmount
    override val isBundle get() = checkoutInputData.bookingParams.bundleId != null
    override val isPayLater get() = uiStateProvider().selectedPaymentOption?.isPayLater ?: false
    override val chargeAdjustment
        get() = uiStateProvider().giftCards
            .map { it.type.analyticsValue() }
            .toSet()
    // An extra info step counts only when at least one such field exists; zero fields means false.
    override val hasExtraInfoStep get() = uiStateProvider().formFields.extraInfoFieldCount > 0
    override val hasNotesToMerchant get() = uiStateProvider().formFields.hasNotes
    override val preSelectedPaymentMethod
        get() = uiStateProvider().defaultPaymentOption?.paymentMethod
}

/**
 * For the activate payment flow, gift cards, charge adjustments, extra info and notes always
 * report false or empty. They are plain initialised values, not getters.
 */
fun createCheckoutAnalytics(
    activatePaymentInputData: ActivatePaymentInputData,
    stateProvider: () -> ActivatePaymentUiState
): CheckoutAnalyticsDataSource = object : CheckoutAnalyticsDataSource {
    override val companyInfo get() = activatePaymentInputData.place.companyInfo
    override val startingPoint get() = activatePaymentInputData.bookingParams.startingPoint
    // Fixed at false, unlike the other flows, which derive this from the applied gift cards.
    override val isGiftCard = false
    override val paymentMethod get() = stateProvider().selectedPaymentOption?.paymentMethod
    override val availablePaymentMethods get() = stateProvider().paymentOptions.getPaymentOptions()
    override val selectedService get() = stateProvider().serviceList
    override val bookingTime get() = activatePaymentInputData.bookingParams.bookingTime
    // The total comes from actualPrice in this flow.
    override val bookingTotal get() = stateProvider().actualPrice
    override val isBundle get() = activatePaymentInputData.bookingParams.bundleId != null
    override val isPayLater get() = stateProvider().selectedPaymentOption?.isPayLater ?: false
    // Always empty, since this flow reports no gift card types.
    override val chargeAdjustment = setOf<Analytic.Value>()
    override val hasExtraInfoStep = false
    override val hasNotesToMerchant = false
    override val preSelectedPaymentMethod
        get() = stateProvider().defaultPaymentOption?.paymentMethod
}
