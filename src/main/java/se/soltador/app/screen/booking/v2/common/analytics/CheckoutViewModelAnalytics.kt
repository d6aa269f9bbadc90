package se.soltador.app.screen.booking.v2.common.analytics

import java.time.OffsetDateTime

import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.screen.booking.v2.BookingCheckoutUiState
import se.soltador.app.screen.booking.v2.CheckoutAnalyticsDataSource
import se.soltador.app.screen.booking.v2.activatepayment.ActivatePaymentUiState
import se.soltador.app.screen.booking.v2.common.model.ActivatePaymentInputData
import se.soltador.app.screen.booking.v2.common.model.BookingCheckoutInputData
import se.soltador.app.screen.booking.v2.common.model.CheckoutServiceSectionViewData

/**
 * Place, starting point, time, bundle and services come from the input data. Everything else calls
 * uiStateProvider on each request, so it reflects the UI state when the event is built, not when
 * this object was created.
 */
fun createCheckoutAnalytics(
    bookingCheckoutInputData: BookingCheckoutInputData,
    uiStateProvider: () -> BookingCheckoutUiState
): CheckoutAnalyticsDataSource = object : CheckoutAnalyticsDataSource {
    override fun getCompanyInfo(): CompanyInfoAnalytics {
        return CompanyInfoAnalytics(
            placeId = bookingCheckoutInputData.place.placeId,
            placeName = bookingCheckoutInputData.place.name,
            placeSource = bookingCheckoutInputData.place.source
        )
    }

    override fun getStartingPoint(): BookingFlowStartingPoint {
        return bookingCheckoutInputData.bookingParams.startingPoint
    }

    // Needs both a free total and at least one gift card in the current UI state.
    override fun isNoCharge(): Boolean {
        return isFree() && isGiftCardUsed()
    }

    override fun getBookingTime(): OffsetDateTime {
        return bookingCheckoutInputData.bookingParams.startTime
    }

    override fun getBookingTotal(): Double? {
        return uiStateProvider().priceAmount
    }

    override fun isGiftCardUsed(): Boolean {
        return uiStateProvider().giftCards.isNotEmpty()
    }

    override fun hasBundle(): Boolean {
        return bookingCheckoutInputData.bookingParams.bundle != null
    }

    // Yields false, never null, when no payment option is selected.
    override fun getPayLater(): Boolean? {
        return uiStateProvider()
            .selectedPaymentOption
            ?.isPayLater() ?: false
    }

    override fun getSelectedPaymentMethod(): PaymentMethod? {
        return uiStateProvider()
            .selectedPaymentOption
            ?.getPaymentMethod()
    }

    override fun getAvailablePaymentMethods(): Set<Analytic.Value> {
        return uiStateProvider()
            .inlinedPaymentOptions
            .getAvailablePaymentMethods()
    }

    override fun getServices(): List<CheckoutServiceSectionViewData> {
        return bookingCheckoutInputData.bookingParams.services
    }

    // Gives one value per gift card type, so cards of the same type collapse into one entry.
    override fun getChargeAdjustments(): Set<Analytic.Value> {
        return uiStateProvider().giftCards.map { it.type.getAnalyticsValue() }.toSet()
    }

    override fun hasExtraInfoStep(): Boolean {
        return uiStateProvider().extraInfoDataList.isNotEmpty()
    }

    override fun hasNotesToMerchant(): Boolean {
        // Any non-null moreBookingInfo counts as a note, whatever it holds.
        return uiStateProvider().moreBookingInfo != null
    }

    override fun getPreSelectedPaymentMethod(): PaymentMethod? {
        return uiStateProvider()
            .defaultPaymentOption
            ?.getPaymentMethod()
    }
}

/**
 * Source for activating payment. Gift cards, charge adjustments, extra info and notes are always
 * reported as absent. Price and payment options are read from the current UI state on each call.
 */
fun createCheckoutAnalytics(
    activatePaymentInputData: ActivatePaymentInputData,
    uiStateProvider: () -> ActivatePaymentUiState
): CheckoutAnalyticsDataSource = object : CheckoutAnalyticsDataSource {
    override fun getCompanyInfo(): CompanyInfoAnalytics {
        return CompanyInfoAnalytics(
            placeId = activatePaymentInputData.place.placeId,
            placeName = activatePaymentInputData.place.name,
            placeSource = activatePaymentInputData.place.source
        )
    }

    override fun getStartingPoint(): BookingFlowStartingPoint {
        return activatePaymentInputData.bookingParams.startingPoint
    }

    // Gift cards are never used when activating a payment
    override fun isNoCharge(): Boolean {
        return isFree() && false
    }

    override fun getBookingTime(): OffsetDateTime {
        return activatePaymentInputData.bookingParams.startTime
    }

    override fun getBookingTotal(): Double? {
        return uiStateProvider().actualPrice
    }

    override fun isGiftCardUsed(): Boolean {
        return false
    }

    override fun hasBundle(): Boolean {
        return activatePaymentInputData.bookingParams.bundle != null
    }

    // As in checkout, this is false rather than null when nothing is selected.
    override fun getPayLater(): Boolean? {
        return uiStateProvider()
            .selectedPaymentOption
            ?.isPayLater() ?: false
    }

    override fun getSelectedPaymentMethod(): PaymentMethod? {
        return uiStateProvider()
            .selectedPaymentOption
            ?.getPaymentMethod()
    }

    override fun getAvailablePaymentMethods(): Set<Analytic.Value> {
        return uiStateProvider()
            .inlinedPaymentOptions
            .getAvailablePaymentMethods()
    }

    override fun getServices(): List<CheckoutServiceSectionViewData> {
        return activatePaymentInputData.bookingParams.services
    }

    override fun getChargeAdjustments(): Set<Analytic.Value> {
        // Empty to match isGiftCardUsed(), which is always false here.
        return emptySet()
    }

    override fun hasExtraInfoStep(): Boolean {
        return false
    }

    override fun hasNotesToMerchant(): Boolean {
        return false
    }

    override fun getPreSelectedPaymentMethod(): PaymentMethod? {
        return uiStateProvider()
            .defaultPaymentOption
            ?.getPaymentMethod()
    }
}
