/*
 * Two overloads of createCheckoutAnalytics build a CheckoutAnalyticsDataSource, one from
 * BookingCheckoutInputData and one from ActivatePaymentInputData. Place and booking fields come
 * from the fixed input data, while price, gift cards, payment options and form fields come from
 * uiStateProvider. Every property is a getter that invokes the provider on each read, so values
 * reflect the UI state at the moment analytics reads them. Two reads can therefore see different
 * states if the UI changes in between. The activate-payment variant returns constants for gift
 * cards, charge adjustments, extra info and notes.
 */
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
 * Takes a provider function rather than a state snapshot, so the returned object follows the UI
 * state as it changes; the provider must be callable whenever any property is read.
 */
fun createCheckoutAnalytics(
    bookingCheckoutInputData: BookingCheckoutInputData,
    uiStateProvider: () -> BookingCheckoutUiState
): CheckoutAnalyticsDataSource = object : CheckoutAnalyticsDataSource {
    override val isFree: Boolean
        get() = isBookingTotalZero

    override val companyInfo: CompanyInfoAnalytics
        get() {
            return CompanyInfoAnalytics(
                placeId = bookingCheckoutInputData.place.placeId,
                placeName = bookingCheckoutInputData.place.name,
                placeSource = bookingCheckoutInputData.place.source
            )
        }

    override val startingPoint: BookingFlowStartingPoint?
        get() {
            return bookingCheckoutInputData.bookingParams.startingPoint
        }

    override val isNoCharge: Boolean
        get() {
            // Short-circuits, so gift cards are only checked when isFree is true.
            return isFree && isGiftCardUsed
        }

    override val bookingTime: OffsetDateTime
        get() {
            return bookingCheckoutInputData.bookingParams.dateTime
        }

    override val bookingTotal: Double?
        get() {
            // Price comes from the UI state's priceAmount, not from the input data, so it is
            // whatever the state holds at read time.
            return uiStateProvider().priceAmount
        }

    override val isGiftCardUsed: Boolean
        get() {
            return uiStateProvider().giftCards.isNotEmpty()
        }

    override val hasBundle: Boolean
        get() {
            return bookingCheckoutInputData.bookingParams.bundleToApply != null
        }

    override val payLater: Boolean?
        get() {
            // A null selectedPaymentOption falls through to false, so null is never returned here.
            return uiStateProvider()
                .selectedPaymentOption
                ?.isPayLater ?: false
        }

    override val selectedPaymentMethod: PaymentMethod?
        get() {
            return uiStateProvider()
                .selectedPaymentOption
                ?.paymentMethod
        }

    override val availablePaymentMethods: Set<Analytic.Value>
        get() {
            // collectPaymentMethods turns inlinedPaymentOptions into a set of analytics values,
            // whereas the confirmation builder passes through a set that is already built.
            return uiStateProvider()
                .inlinedPaymentOptions
                .collectPaymentMethods()
        }

    override val services: List<CheckoutServiceSectionViewData>
        get() {
            return bookingCheckoutInputData.bookingParams.selectedServices
        }

    override val chargeAdjustments: Set<Analytic.Value>
        get() {
            // Keeps distinct gift card types only; for example, three cards of two types yield two
            // values.
            return uiStateProvider().giftCards.map { it.type.getAnalyticsValue() }.toSet()
        }

    override val hasExtraInfoStep: Boolean
        get() {
            // True once the UI state holds at least one extra info entry; an empty list means no
            // extra info step.
            return uiStateProvider().extraInfoDataList.isNotEmpty()
        }

    override val hasNotesToMerchant: Boolean
        get() {
            // Only checks that moreBookingInfo is non-null; its content is not inspected.
            return uiStateProvider().moreBookingInfo != null
        }

    override val preSelectedPaymentMethod: PaymentMethod?
        get() {
            return uiStateProvider()
                .defaultPaymentOption
                ?.paymentMethod
        }
}

/**
 * Variant for payment activation: booking data comes from ActivatePaymentInputData and the price
 * from ActivatePaymentUiState.actualPrice.
 */
fun createCheckoutAnalytics(
    activatePaymentInputData: ActivatePaymentInputData,
    uiStateProvider: () -> ActivatePaymentUiState
): CheckoutAnalyticsDataSource = object : CheckoutAnalyticsDataSource {
    override val isFree: Boolean
        get() = isBookingTotalZero

    override val companyInfo: CompanyInfoAnalytics
        get() {
            return CompanyInfoAnalytics(
                placeId = activatePaymentInputData.place.placeId,
                placeName = activatePaymentInputData.place.name,
                placeSource = activatePaymentInputData.place.source
            )
        }

    override val startingPoint: BookingFlowStartingPoint?
        get() {
            return activatePaymentInputData.bookingParams.startingPoint
        }

    // Gift cards are never used when activating a payment
    override val isNoCharge: Boolean
        get() {
            // isFree is still evaluated, but the result is always false.
            return isFree && false
        }

    override val bookingTime: OffsetDateTime
        get() {
            return activatePaymentInputData.bookingParams.dateTime
        }

    override val bookingTotal: Double?
        get() {
            return uiStateProvider().actualPrice
        }

    override val isGiftCardUsed: Boolean
        get() {
            // A constant false keeps this in line with isNoCharge and chargeAdjustments, which
            // also assume no gift cards.
            return false
        }

    override val hasBundle: Boolean
        get() {
            return activatePaymentInputData.bookingParams.bundleToApply != null
        }

    override val payLater: Boolean?
        get() {
            return uiStateProvider()
                .selectedPaymentOption
                ?.isPayLater ?: false
        }

    override val selectedPaymentMethod: PaymentMethod?
        get() {
            return uiStateProvider()
                .selectedPaymentOption
                ?.paymentMethod
        }

    override val availablePaymentMethods: Set<Analytic.Value>
        get() {
            return uiStateProvider()
                .inlinedPaymentOptions
                .collectPaymentMethods()
        }

    override val services: List<CheckoutServiceSectionViewData>
        get() {
            return activatePaymentInputData.bookingParams.selectedServices
        }

    override val chargeAdjustments: Set<Analytic.Value>
        get() {
            // Empty because gift cards are the only source of charge adjustments in the other
            // builders, and none apply here.
            return emptySet()
        }

    override val hasExtraInfoStep: Boolean
        get() {
            // Fixed to false, like hasNotesToMerchant; nothing in the UI state is consulted for
            // extra info or notes.
            return false
        }

    override val hasNotesToMerchant: Boolean
        get() {
            return false
        }

    override val preSelectedPaymentMethod: PaymentMethod?
        get() {
            return uiStateProvider()
                .defaultPaymentOption
                ?.paymentMethod
        }
}
