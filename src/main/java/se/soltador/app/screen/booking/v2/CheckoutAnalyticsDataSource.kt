/*
 * Declares the checkout values that CheckoutAnalytics reads when building event properties, plus
 * two derived defaults computed from the other members. campaigns has a default getter that calls
 * getPaidServiceCampaigns on every access, so it is rebuilt from services each time rather than
 * stored.
 */
package se.soltador.app.screen.booking.v2

import java.time.OffsetDateTime

import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.CampaignDetails
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.screen.booking.v2.common.model.BookingServiceSectionViewData
import se.soltador.app.screen.booking.v2.common.model.CheckoutServiceSectionViewData

interface CheckoutAnalyticsDataSource {
    val companyInfo: CompanyInfoAnalytics
    val availablePaymentMethods: Set<Analytic.Value>
    val selectedPaymentMethod: PaymentMethod?
    val preSelectedPaymentMethod: PaymentMethod?
    val bookingTotal: Double?
    val bookingTime: OffsetDateTime
    val hasBundle: Boolean
    val isFree: Boolean
    val isNoCharge: Boolean
    val chargeAdjustments: Set<Analytic.Value>
    val hasExtraInfoStep: Boolean
    val hasNotesToMerchant: Boolean
    val isGiftCardUsed: Boolean
    val startingPoint: BookingFlowStartingPoint?
    val services: List<CheckoutServiceSectionViewData>
    val payLater: Boolean?
    val campaigns: List<CampaignDetails>
        get() = getPaidServiceCampaigns()
    /**
     * Keeps only services paid with money and drops those without campaign details, preserving the
     * order of services.
     */
    fun getPaidServiceCampaigns(): ArrayList<CampaignDetails> {
        return ArrayList(services.filterIsInstance<BookingServiceSectionViewData.ServicePaidWithMoneyViewData>()
            .mapNotNull { servicePaidWithMoneyViewData ->
                servicePaidWithMoneyViewData.campaignDetails
            })
    }

    /**
     * Exact comparison with 0.0, so a null total gives false.
     */
    val isBookingTotalZero: Boolean
        get() {
            return bookingTotal == 0.0
        }
}
