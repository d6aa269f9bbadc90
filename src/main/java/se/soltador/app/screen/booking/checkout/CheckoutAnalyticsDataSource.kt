package se.soltador.app.screen.booking.checkout

import java.time.OffsetDateTime

import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.CampaignDetails
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.screen.booking.checkout.common.model.BookingServiceSectionViewData
import se.soltador.app.screen.booking.checkout.common.model.CheckoutServiceSectionViewData

/**
 * getCampaigns() keeps the order of the service sections and skips sections not paid with money or
 * without a campaign. isFree() is true only when the total is exactly 0.0, so a null pay-in-salon
 * total is never free. isFreeWithoutCharge() also needs a gift card.
 */
interface CheckoutAnalyticsDataSource {

    /** The campaigns attached to the services paid with money in this booking. */
    fun getCampaigns(): List<CampaignDetails> = getServiceSections()
        .filterIsInstance<BookingServiceSectionViewData.ServicePaidWithMoneyViewData>()
        .mapNotNull { it.campaignDetails }

    /**
     * Expands into the company properties attached to booking, error and revenue events.
     */
    fun getCompanyInfo(): CompanyInfoAnalytics

    /**
     * Null when the flow has no known starting point, in which case no property is sent.
     */
    fun getStartingPoint(): BookingFlowStartingPoint?

    /**
     * Whether a gift card is being redeemed in this booking.
     */
    fun isGiftCard(): Boolean

    /**
     * Returns the [PaymentMethod] chosen in this checkout, if it has been selected. Can return `null`.
     */
    fun getPaymentMethod(): PaymentMethod?

    /**
     * Returns a set of [Analytic.Value]s representing the [PaymentMethod]s available in this checkout.
     */
    fun getAvailablePaymentMethods(): Set<Analytic.Value>

    /**
     * Returns a list of [CheckoutServiceSectionViewData], with the services that compose this booking.
     */
    fun getServiceSections(): List<CheckoutServiceSectionViewData>

    /**
     * Returns the time at which the service section in this booking starts.
     */
    fun getBookingTime(): OffsetDateTime

    /**
     * Returns the total amount of this booking, if known.
     * A value of 0 (zero) represents a free booking.
     * A value of `null` represents a booking that will be paid at the saloon.
     */
    fun getBookingTotal(): Double?

    /**
     * Whether this booking is a bundle.
     */
    fun isBundle(): Boolean

    /**
     * Whether the selected payment method, if it is a card or Google Pay payment, is of type "pay later".
     */
    fun getPayLaterFlag(): Boolean?

    /**
     * Returns all charge adjustments aplied in all of the service section with in this booking.
     */
    fun getChargeAdjustments(): Set<Analytic.Value>

    /**
     * Whether this checkout includes the extra info step in checkout or not.
     */
    fun hasExtraInfoStep(): Boolean

    /**
     * Whether this checkout includes the notes to merchant in checkout or not.
     */
    fun hasNotesToMerchant(): Boolean

    /**
     * Returns the preselected [PaymentMethod], if any. Returns `null` otherwise.
     */
    fun getPreSelectedPaymentMethod(): PaymentMethod?

    /**
     * Whether th chosen service is free or not.
     */
    fun isFree(): Boolean = getBookingTotal() == 0.0

    /**
     * Whether the chosen services are free without anything to be charged from the customer as part of checkout.
     */
    fun isFreeWithoutCharge(): Boolean = isFree() && isGiftCard()
}
