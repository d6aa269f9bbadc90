/*
 * Holds one immutable snapshot of the booking checkout screen and derives from it the price to
 * show, whether that price is positive and paired with a suitable payment option, whether the
 * booking is confirmed, and which terms text and terms link apply. The overridden properties
 * fulfil CheckoutUiState, so an instance can be used wherever that interface is expected. Derived
 * values are computed in initializers from constructor parameters, and copy() runs the constructor
 * again, so they always match the fields they came from.
 */
package se.soltador.app.screen.booking.checkout

import androidx.compose.runtime.Immutable
import se.soltador.app.common.model.AppUser
import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.screen.booking.checkout.activatepayment.CallToActionInfo
import se.soltador.app.screen.booking.checkout.common.model.BookingInfoData
import se.soltador.app.screen.booking.checkout.common.model.BookingPrice
import se.soltador.app.screen.booking.checkout.common.model.BookingServiceSectionViewData
import se.soltador.app.screen.booking.checkout.common.model.CheckoutError
import se.soltador.app.screen.booking.checkout.common.model.ConfirmedBookingData
import se.soltador.app.screen.booking.checkout.common.model.FormFields
import se.soltador.app.screen.booking.checkout.common.model.PaymentMethodInteraction
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutUiState
import se.soltador.app.screen.booking.checkout.components.TermsToUse
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCard
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption
import se.soltador.app.screen.booking.checkout.payment.PaymentOptions
import se.soltador.design.mp.components.util.LoadingState

@Immutable
data class BookingCheckoutUiState(
    val productInfoData: BookingInfoData,
    override val loadingState: LoadingState,
    override val checkoutError: CheckoutError,
    override val isMissingPaymentOption: Boolean,
    val serviceList: List<BookingServiceSectionViewData>,
    val giftCards: List<GiftCard>,
    val defaultPaymentOption: DisplayablePaymentOption?,
    override val selectedPaymentOption: DisplayablePaymentOption?,
    override val paymentOptions: PaymentOptions,
    val formFields: FormFields,
    val callToActionInfo: CallToActionInfo?,
    override val sectionToScrollTo: String?,
    val sectionIndexToScrollTo: Int?,
    val requiredUserInteraction: PaymentMethodInteraction?,
    val summaryFetched: Boolean,
    val cardAdded: Boolean,
    override val showHiddenPaymentOptions: Boolean,
    val cancellationDate: String?,
    val giftCardCallToActionInfo: CallToActionInfo?,
    val userInfo: AppUser?,
    val isBookingTermsChecked: Boolean,
    val missingBookingTerms: Boolean,
    val totalPrice: BookingPrice?,
    val discountedPrice: BookingPrice?,
    val confirmedBookingData: ConfirmedBookingData?,
    val merchantTermsText: String?
) : CheckoutUiState {

    // The discounted price takes precedence over the total price
    val priceAmount: Double? = discountedPrice?.amount ?: totalPrice?.amount

    /**
     * Label and amount fall back separately, so a discounted price with a null label shows the
     * total's label beside the discounted amount.
     */
    val priceLabel: String? = discountedPrice?.label ?: totalPrice?.label

    /**
     * False when no price is known or the amount is zero, e.g. a discounted amount of 0.0 wins
     * over a total of 150.0 and gives false.
     */
    val hasPositivePrice = priceAmount != null && priceAmount > 0.0

    /**
     * Needs a positive price and a selected option flagged isPayLaterOrPopular; a free booking is
     * never counted as valid here.
     */
    val hasValidSelectedPayment =
        hasPositivePrice && selectedPaymentOption != null && selectedPaymentOption.isPayLaterOrPopular

    val hasConfirmedBooking: Boolean = confirmedBookingData != null

    /**
     * Any gift card forces the default terms, whatever payment method is selected.
     */
    val termsToUse: TermsToUse = if (giftCards.isNotEmpty()) {
        TermsToUse.CHECKOUT_DEFAULT
    } else {
        // Offline and Klarna share one terms text, Qliro, card, Google Pay and Swish share
        // another, and no selection or any other method falls back to the default.
        when (selectedPaymentOption?.paymentMethod) {
            PaymentMethod.OfflinePaymentMethod -> TermsToUse.CHECKOUT_PAYATPLACE_KLARNA
            PaymentMethod.KlarnaPaymentMethod -> TermsToUse.CHECKOUT_PAYATPLACE_KLARNA
            PaymentMethod.QliroPaymentMethod -> TermsToUse.CHECKOUT_QLIRO_COF_SWISH
            is PaymentMethod.CardPaymentMethod -> TermsToUse.CHECKOUT_QLIRO_COF_SWISH
            is PaymentMethod.GooglePayPaymentMethod -> TermsToUse.CHECKOUT_QLIRO_COF_SWISH
            PaymentMethod.SwishPaymentMethod -> TermsToUse.CHECKOUT_QLIRO_COF_SWISH
            else -> TermsToUse.CHECKOUT_DEFAULT
        }
    }

    /**
     * Uses the same branches as termsToUse, but no selection or any other method maps to USAGE.
     */
    val termsUrl: TermsUrl = if (giftCards.isNotEmpty()) {
        TermsUrl.USAGE
    } else {
        when (selectedPaymentOption?.paymentMethod) {
            PaymentMethod.OfflinePaymentMethod -> TermsUrl.USAGE
            PaymentMethod.KlarnaPaymentMethod -> TermsUrl.USAGE
            PaymentMethod.QliroPaymentMethod -> TermsUrl.BUY_SERVICE
            is PaymentMethod.CardPaymentMethod -> TermsUrl.BUY_SERVICE
            is PaymentMethod.GooglePayPaymentMethod -> TermsUrl.BUY_SERVICE
            PaymentMethod.SwishPaymentMethod -> TermsUrl.BUY_SERVICE
            else -> TermsUrl.USAGE
        }
    }
}
