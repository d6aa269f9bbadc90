/*
 * Carries the results of a completed checkout into the confirmation screen: the booked product and
 * item id, calendar event start and end times, payment method and price, gift cards, campaigns,
 * selected services, supported payment methods and suggested actions. Payment method, default
 * payment method, price and final price are nullable, so a booking without them still fits.
 */
package se.soltador.app.screen.booking.checkout.checkoutconfirmation

import se.soltador.app.common.model.CampaignDetails
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.screen.booking.checkout.common.model.CheckoutServiceSectionViewData
import se.soltador.app.screen.booking.checkout.common.model.ProductInfoData
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCard
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption

data class CheckoutConfirmationInputData(
  val productInfoData: ProductInfoData,
  val confirmedItemId: Int,
  val calendarEventStartTime: Long,
  val calendarEventEndTime: Long,
  val paymentMethod: DisplayablePaymentOption?,
  val price: String?,
  val giftCards: List<GiftCard>,
  val shouldDisplayPayTodayInfo: Boolean,
  val finalPriceValue: Double?,
  val campaignDetailsList: List<CampaignDetails>,
  val hasExtraFields: Boolean,
  val hasNoteToMerchant: Boolean,
  val defaultPaymentMethod: DisplayablePaymentOption?,
  val selectedServices: List<CheckoutServiceSectionViewData>,
  val supportedPaymentMethods: Set<Analytic.Value>,
  val suggestedUserActions: List<CheckoutConfirmationButton>,
)
