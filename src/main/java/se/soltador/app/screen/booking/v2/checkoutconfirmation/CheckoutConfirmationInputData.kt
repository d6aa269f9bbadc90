/*
 * Bundles what the checkout confirmation step receives about the confirmed item: its start and end
 * times, chosen and default payment options, price, gift cards and campaigns, flags for extra
 * fields, notes and pay-today info, and which CheckoutConfirmationButton actions to suggest.
 */
package se.soltador.app.screen.booking.v2.checkoutconfirmation

import se.soltador.app.common.model.CampaignDetails
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.screen.booking.v2.giftcard.model.GiftCard
import se.soltador.app.screen.booking.v2.payment.DisplayablePaymentOption

data class CheckoutConfirmationInputData(
    val confirmedItemId: Int,
    val startTime: Long,
    val endTime: Long,
    val paymentMethod: DisplayablePaymentOption?,
    val price: String?,
    val giftCards: List<GiftCard>,
    val shouldDisplayPayTodayInfo: Boolean,
    val finalPriceValue: Double?,
    val campaignDetailsList: List<CampaignDetails>,
    val hasExtraFields: Boolean,
    val hasNoteToMerchant: Boolean,
    val defaultPaymentMethod: DisplayablePaymentOption?,
    val supportedPaymentMethods: Set<Analytic.Value>,
    val suggestedUserActions: List<CheckoutConfirmationButton>
)
