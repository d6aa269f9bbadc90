/*
 * Holds the immutable checkout state for activating a payment, and derives which terms link and
 * terms text to show. termsUrl is computed once when an instance is built, while termsToUse is
 * recomputed on every read. Both check the bundle flag before the selected payment method, and
 * fall back when no option is selected. error and message pass stored fields through the
 * CheckoutUiState contract.
 */
package se.soltador.app.screen.booking.v2.activatepayment

import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.screen.booking.checkout.TermsUrl
import se.soltador.app.screen.booking.v2.common.model.CheckoutError
import se.soltador.app.screen.booking.v2.common.model.CheckoutServiceSectionViewData
import se.soltador.app.screen.booking.v2.common.model.ConfirmedBookingData
import se.soltador.app.screen.booking.v2.common.model.PaymentMethodInteraction
import se.soltador.app.screen.booking.v2.common.ui.CheckoutUiState
import se.soltador.app.screen.booking.v2.components.ProductInfoData
import se.soltador.app.screen.booking.v2.components.TermsToUse
import se.soltador.app.screen.booking.v2.payment.DisplayablePaymentOption
import se.soltador.app.screen.booking.v2.payment.InlinedPaymentOptions
import se.soltador.design.mp.components.util.LoadingState

data class ActivatePaymentUiState(
    val pageTitle: String,
    val productInfoData: ProductInfoData,
    override val loadingState: LoadingState,
    val requiredUserInteraction: PaymentMethodInteraction?,
    val serviceList: List<CheckoutServiceSectionViewData> = emptyList(),
    val selectedPaymentOption: DisplayablePaymentOption?,
    val isMissingPaymentOption: Boolean,
    val checkoutError: CheckoutError,
    val defaultPaymentOption: DisplayablePaymentOption?,
    val inlinedPaymentOptions: InlinedPaymentOptions,
    val sectionToScrollTo: String?,
    val cardAdded: Boolean,
    val actualPrice: Double?,
    val actualPriceLabel: String?,
    val summaryFetched: Boolean,
    val callToActionInfo: CallToActionInfo?,
    val confirmedBookingData: ConfirmedBookingData?,
    val isBundle: Boolean
) : CheckoutUiState {
    /**
     * Set when the instance is built, so a copy() with different confirmedBookingData gets a fresh
     * value.
     */
    val hasConfirmedBooking = confirmedBookingData != null

    // Terms link matching the bundle flag or the selected payment method.
    val termsUrl: TermsUrl = run {
        // The bundle flag wins over the method, so a bundle with Klarna selected still gets
        // BUNDLE.
        if (isBundle) TermsUrl.BUNDLE
        else when (selectedPaymentOption?.paymentMethod) {
            PaymentMethod.QliroPaymentMethod -> TermsUrl.BUY_SERVICE
            is PaymentMethod.CardPaymentMethod -> TermsUrl.BUY_SERVICE
            PaymentMethod.SwishPaymentMethod -> TermsUrl.BUY_SERVICE
            PaymentMethod.KlarnaPaymentMethod -> TermsUrl.USAGE
            // Klarna and offline share USAGE with the else branch, which also covers a null
            // selection.
            PaymentMethod.OfflinePaymentMethod -> TermsUrl.USAGE
            is PaymentMethod.GooglePayPaymentMethod -> TermsUrl.BUY_SERVICE
            else -> TermsUrl.USAGE
        }
    }

    /**
     * Mirrors the termsUrl grouping: BUY_SERVICE methods map to CHECKOUT_QLIRO_COF_SWISH and
     * Klarna or offline to CHECKOUT_PAYATPLACE_KLARNA. The else branch, including no selection,
     * gives CHECKOUT_DEFAULT rather than a usage value.
     */
    val termsToUse: TermsToUse
        get() {
            return if (isBundle) TermsToUse.CHECKOUT_KLIPPKORT
            else when (selectedPaymentOption?.paymentMethod) {
                PaymentMethod.QliroPaymentMethod -> TermsToUse.CHECKOUT_QLIRO_COF_SWISH
                is PaymentMethod.CardPaymentMethod -> TermsToUse.CHECKOUT_QLIRO_COF_SWISH
                PaymentMethod.SwishPaymentMethod -> TermsToUse.CHECKOUT_QLIRO_COF_SWISH
                PaymentMethod.KlarnaPaymentMethod -> TermsToUse.CHECKOUT_PAYATPLACE_KLARNA
                PaymentMethod.OfflinePaymentMethod -> TermsToUse.CHECKOUT_PAYATPLACE_KLARNA
                is PaymentMethod.GooglePayPaymentMethod -> TermsToUse.CHECKOUT_QLIRO_COF_SWISH
                else -> TermsToUse.CHECKOUT_DEFAULT
            }
        }

    override val error: CheckoutError
        get() = checkoutError

    /**
     * The interface's message carries the section identifier to scroll to, not display text.
     */
    override val message: String?
        get() = sectionToScrollTo
}
