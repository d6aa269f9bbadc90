/*
 * Holds the immutable state of the booking checkout screen: the raw inputs plus values derived
 * from them when an instance is built. Price, payment requirement and which terms and terms link
 * to show are computed in the class body, so every `copy()` recomputes them from the new field
 * values. The `CheckoutUiState` interface sees `message` and `error`, which are backed by
 * `sectionToScrollTo` and `checkoutError`. The secondary constructor builds the starting state
 * from the few values known up front, and later states are derived from it.
 */
package se.soltador.app.screen.booking.v2

import se.soltador.app.screen.booking.checkout.TermsUrl
import androidx.compose.runtime.Immutable
import java.time.LocalDateTime
import se.soltador.app.common.model.AppUser
import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.common.ui.composeui.ExtraInfoData
import se.soltador.app.screen.booking.v2.activatepayment.CallToActionInfo
import se.soltador.app.screen.booking.v2.common.model.BookingPrice
import se.soltador.app.screen.booking.v2.common.model.BookingServiceSectionViewData
import se.soltador.app.screen.booking.v2.common.model.CheckoutError
import se.soltador.app.screen.booking.v2.common.model.ConfirmedBookingData
import se.soltador.app.screen.booking.v2.common.model.PaymentMethodInteraction
import se.soltador.app.screen.booking.v2.common.ui.CheckoutUiState
import se.soltador.app.screen.booking.v2.components.ProductInfoData
import se.soltador.app.screen.booking.v2.components.TermsToUse
import se.soltador.app.screen.booking.v2.giftcard.model.GiftCard
import se.soltador.app.screen.booking.v2.payment.DisplayablePaymentOption
import se.soltador.app.screen.booking.v2.payment.InlinedPaymentOptions
import se.soltador.design.mp.components.util.LoadingState

@Immutable
data class BookingCheckoutUiState(
    val productInfoData: ProductInfoData,
    override val loadingState: LoadingState,
    val checkoutError: CheckoutError,
    val isMissingPaymentOption: Boolean,
    val serviceList: List<BookingServiceSectionViewData>,
    val defaultPaymentOption: DisplayablePaymentOption?,
    val selectedPaymentOption: DisplayablePaymentOption?,
    val inlinedPaymentOptions: InlinedPaymentOptions,
    val callToActionInfo: CallToActionInfo?,
    val sectionToScrollTo: String?,
    val requiredUserInteraction: PaymentMethodInteraction?,
    val summaryFetched: Boolean,
    val cardAdded: Boolean,
    val userInfo: AppUser?,
    val isBookingTermsChecked: Boolean,
    val missingBookingTerms: Boolean,
    val giftCards: List<GiftCard>,
    val totalPrice: BookingPrice?,
    val discountedPrice: BookingPrice?,
    val extraInfoDataList: List<ExtraInfoData<*>>,
    val moreBookingInfo: ExtraInfoData.ExtraInfoInputData?,
    val cancellationDate: LocalDateTime?,
    val confirmedBookingData: ConfirmedBookingData?,
    val merchantTermsText: String?
) : CheckoutUiState {
    /**
     * The discounted price takes precedence over the total. For example, a discounted 80.0 and a
     * total 100.0 give 80.0, and both null give null.
     */
    val priceAmount: Double? = discountedPrice?.amount ?: totalPrice?.amount
    /**
     * The currency label follows the same precedence as the amount, so it normally comes from the
     * same price object.
     */
    val priceCurrency: String? = discountedPrice?.label ?: totalPrice?.label
    /**
     * A missing price and a price of exactly 0.0 both give false, so free bookings count as
     * unpriced here.
     */
    val hasPositivePrice: Boolean = priceAmount != null && priceAmount > 0.0
    /**
     * This is true only when both conditions hold: the price is positive and the selected option
     * is flagged as pay-later. With no selected option, the safe call gives null, which is not
     * equal to true, so the result is false.
     */
    val requiresPaymentMethod: Boolean =
        hasPositivePrice && selectedPaymentOption?.isPayLaterOption == true
    /**
     * Set once the booking is confirmed, because `confirmedBookingData` starts as null in the
     * initial-state constructor.
     */
    val hasConfirmedBooking: Boolean = confirmedBookingData != null

    /**
     * Any gift card forces the default terms, whatever payment method is selected.
     */
    val termsToUse: TermsToUse =
        if (giftCards.isNotEmpty()) {
            TermsToUse.CHECKOUT_DEFAULT
        } else {
            // With no selected option the subject is null, which falls through to the `else`
            // branch and the default terms.
            when (selectedPaymentOption?.paymentMethod) {
                // Object cases are matched by equality, while card and Google Pay are matched by
                // type with `is`. Offline and Klarna share one terms variant; Qliro, card, Google
                // Pay and Swish share another.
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
     * This mirrors the branching of `termsToUse`, with gift cards and unmatched or null methods
     * going to `USAGE`. When a payment method is added, both mappings must be updated together or
     * the terms text and its link will disagree.
     */
    val termsUrl: TermsUrl =
        if (giftCards.isNotEmpty()) {
            TermsUrl.USAGE
        } else {
            // Offline and Klarna map to `USAGE`. Qliro, card, Google Pay and Swish map to
            // `BUY_SERVICE`.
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

    /**
     * The interface's message is the name of the section to scroll to, so setting
     * `sectionToScrollTo` to null clears the message.
     */
    override val message: String?
        get() = sectionToScrollTo
    /**
     * This exposes the checkout error through the interface. In the initial state it is
     * `CheckoutError.None`.
     */
    override val error: CheckoutError
        get() = checkoutError

    // Initial state: everything not passed in starts empty, unset or false
    constructor(
        productInfoData: ProductInfoData,
        loadingState: LoadingState,
        serviceList: List<BookingServiceSectionViewData>,
        selectedPaymentOption: DisplayablePaymentOption? = null,
        userInfo: AppUser? = null,
        totalPrice: BookingPrice? = null,
        discountedPrice: BookingPrice? = null,
        extraInfoDataList: List<ExtraInfoData<*>> = emptyList(),
        moreBookingInfo: ExtraInfoData.ExtraInfoInputData? = null,
        merchantTermsText: String? = null
    ) : this(
        productInfoData = productInfoData,
        loadingState = loadingState,
        checkoutError = CheckoutError.None,
        isMissingPaymentOption = false,
        serviceList = serviceList,
        defaultPaymentOption = null,
        selectedPaymentOption = selectedPaymentOption,
        inlinedPaymentOptions = InlinedPaymentOptions(),
        callToActionInfo = null,
        sectionToScrollTo = null,
        requiredUserInteraction = null,
        summaryFetched = false,
        cardAdded = false,
        userInfo = userInfo,
        isBookingTermsChecked = false,
        missingBookingTerms = false,
        giftCards = emptyList(),
        totalPrice = totalPrice,
        discountedPrice = discountedPrice,
        extraInfoDataList = extraInfoDataList,
        moreBookingInfo = moreBookingInfo,
        cancellationDate = null,
        confirmedBookingData = null,
        merchantTermsText = merchantTermsText,
    )
}
