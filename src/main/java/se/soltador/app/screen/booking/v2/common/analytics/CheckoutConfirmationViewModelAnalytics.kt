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
 * Builds the analytics source for the confirmation step. Every value comes from the two input
 * objects; none is read from live UI state.
 */
fun createCheckoutAnalytics(
    checkoutInputData: CheckoutInputData,
    confirmationInputData: CheckoutConfirmationInputData
): CheckoutAnalyticsDataSource = object : CheckoutAnalyticsDataSource {
    override fun getCompanyInfo(): CompanyInfoAnalytics {
        val placeInfo = checkoutInputData.getPlaceInfo()
        return CompanyInfoAnalytics(
            placeId = placeInfo.placeId,
            placeName = placeInfo.name,
            placeSource = placeInfo.source
        )
    }

    // Nullable here, as is the booking time. The checkout and activate-payment sources return both
    // as non-null.
    override fun getStartingPoint(): BookingFlowStartingPoint? {
        return checkoutInputData.getBookingParams().startingPoint
    }

    // Needs both a free total and at least one gift card. A free booking with no gift card is not
    // reported as no charge.
    override fun isNoCharge(): Boolean {
        return isFree() && isGiftCardUsed()
    }

    override fun getBookingTime(): OffsetDateTime? {
        return checkoutInputData.getBookingParams().startTime
    }

    override fun getCampaigns(): List<CampaignDetails> {
        return confirmationInputData.campaignDetailsList
    }

    override fun getBookingTotal(): Double? {
        return confirmationInputData.finalPriceValue
    }

    override fun isGiftCardUsed(): Boolean {
        return confirmationInputData.giftCards.isNotEmpty()
    }

    override fun hasBundle(): Boolean {
        return checkoutInputData.getBookingParams().bundle != null
    }

    // Yields false, never null, when no payment method is set, even though the return type allows
    // null.
    override fun getPayLater(): Boolean? {
        return confirmationInputData
            .paymentMethod
            ?.isPayLater() ?: false
    }

    override fun getSelectedPaymentMethod(): PaymentMethod? {
        return confirmationInputData
            .paymentMethod
            ?.getPaymentMethod()
    }

    override fun getAvailablePaymentMethods(): Set<Analytic.Value> {
        return confirmationInputData.supportedPaymentMethods
    }

    override fun getServices(): List<CheckoutServiceSectionViewData> {
        return checkoutInputData.getBookingParams().services
    }

    // Gives one value per gift card type, so two cards of the same type collapse into one entry.
    // With no gift cards the set is empty.
    override fun getChargeAdjustments(): Set<Analytic.Value> {
        return confirmationInputData.giftCards.map { it.type.getAnalyticsValue() }.toSet()
    }

    override fun hasExtraInfoStep(): Boolean {
        return confirmationInputData.hasExtraFields
    }

    override fun hasNotesToMerchant(): Boolean {
        return confirmationInputData.hasNoteToMerchant
    }

    override fun getPreSelectedPaymentMethod(): PaymentMethod? {
        return confirmationInputData
            .defaultPaymentMethod
            ?.getPaymentMethod()
    }
}
