/*
 * Builds a CheckoutAnalyticsDataSource for the checkout confirmation step from two inputs. Place
 * and booking details come from checkoutInputData through getPlaceInfo and getBookingParams.
 * Price, gift cards, payment methods and form flags come from confirmationInputData. Every
 * property is a custom getter, so nothing is cached and each read recomputes its value from the
 * inputs. isFree and isNoCharge are derived from other members of the same object rather than from
 * the inputs directly.
 */
package se.soltador.app.screen.booking.v2.common.analytics

import java.time.OffsetDateTime

import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.CampaignDetails
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.screen.booking.v2.CheckoutAnalyticsDataSource
import se.soltador.app.screen.booking.v2.checkoutconfirmation.CheckoutConfirmationInputData
import se.soltador.app.screen.booking.v2.checkoutconfirmation.getBookingParams
import se.soltador.app.screen.booking.v2.checkoutconfirmation.getPlaceInfo
import se.soltador.app.screen.booking.v2.common.model.CheckoutInputData
import se.soltador.app.screen.booking.v2.common.model.CheckoutServiceSectionViewData

/**
 * Shares its name with the builders in the same package and is told apart from them only by its
 * parameter types.
 */
fun createCheckoutAnalytics(
    checkoutInputData: CheckoutInputData,
    confirmationInputData: CheckoutConfirmationInputData
): CheckoutAnalyticsDataSource = object : CheckoutAnalyticsDataSource {
    // Delegates to isBookingTotalZero inherited from CheckoutAnalyticsDataSource; isNoCharge is
    // built on this result.
    override val isFree: Boolean
        get() = isBookingTotalZero

    override val companyInfo: CompanyInfoAnalytics
        get() {
            val placeInfo = checkoutInputData.getPlaceInfo()
            return CompanyInfoAnalytics(
                placeId = placeInfo.placeId,
                placeName = placeInfo.name,
                placeSource = placeInfo.source
            )
        }

    override val startingPoint: BookingFlowStartingPoint?
        get() {
            // getBookingParams() is called again on every read here and in bookingTime, hasBundle
            // and services, rather than once at construction.
            return checkoutInputData.getBookingParams().startingPoint
        }

    override val isNoCharge: Boolean
        get() {
            // && short-circuits, so the gift card list is only checked when the booking is free; a
            // free booking with no gift cards gives false.
            return isFree && isGiftCardUsed
        }

    override val bookingTime: OffsetDateTime
        get() {
            return checkoutInputData.getBookingParams().dateTime
        }

    override val campaigns: List<CampaignDetails>
        get() {
            return confirmationInputData.campaignDetailsList
        }

    override val bookingTotal: Double?
        get() {
            return confirmationInputData.finalPriceValue
        }

    override val isGiftCardUsed: Boolean
        get() {
            return confirmationInputData.giftCards.isNotEmpty()
        }

    override val hasBundle: Boolean
        get() {
            return checkoutInputData.getBookingParams().bundleToApply != null
        }

    override val payLater: Boolean?
        get() {
            // With no payment method the safe call yields null and the elvis turns it into false,
            // so this getter never returns null despite its nullable type.
            return confirmationInputData
                .paymentMethod
                ?.isPayLater ?: false
        }

    override val selectedPaymentMethod: PaymentMethod?
        get() {
            return confirmationInputData
                .paymentMethod
                ?.paymentMethod
        }

    override val availablePaymentMethods: Set<Analytic.Value>
        get() {
            return confirmationInputData.supportedPaymentMethods
        }

    override val services: List<CheckoutServiceSectionViewData>
        get() {
            return checkoutInputData.getBookingParams().selectedServices
        }

    override val chargeAdjustments: Set<Analytic.Value>
        get() {
            // Maps each gift card to the analytics value of its type; toSet drops repeats, so two
            // cards of the same type give one entry and no cards give an empty set.
            return confirmationInputData.giftCards.map { it.type.getAnalyticsValue() }.toSet()
        }

    override val hasExtraInfoStep: Boolean
        get() {
            return confirmationInputData.hasExtraFields
        }

    override val hasNotesToMerchant: Boolean
        get() {
            return confirmationInputData.hasNoteToMerchant
        }

    override val preSelectedPaymentMethod: PaymentMethod?
        get() {
            // Read from defaultPaymentMethod, which is separate from the paymentMethod behind
            // payLater and selectedPaymentMethod; null when there is no default.
            return confirmationInputData
                .defaultPaymentMethod
                ?.paymentMethod
        }
}
