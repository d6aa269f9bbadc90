/*
 * Holds the immutable screen state for the checkout step that activates payment, and implements
 * the shared CheckoutUiState contract through its override properties. Two derived values pick
 * which terms apply. A bundle product always decides them; otherwise the selected payment method
 * does. termsUrl and getTermsToUse group the payment methods the same way.
 */
package se.soltador.app.screen.booking.checkout.activatepayment

import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.screen.booking.checkout.TermsUrl
import se.soltador.app.screen.booking.checkout.common.model.BundleInfoData
import se.soltador.app.screen.booking.checkout.common.model.CheckoutError
import se.soltador.app.screen.booking.checkout.common.model.CheckoutServiceSectionViewData
import se.soltador.app.screen.booking.checkout.common.model.ConfirmedBookingData
import se.soltador.app.screen.booking.checkout.common.model.FormFields
import se.soltador.app.screen.booking.checkout.common.model.PaymentMethodInteraction
import se.soltador.app.screen.booking.checkout.common.model.ProductInfoData
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutUiState
import se.soltador.app.screen.booking.checkout.components.TermsToUse
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCard
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption
import se.soltador.app.screen.booking.checkout.payment.PaymentOptions
import se.soltador.design.mp.components.util.LoadingState

/**
 * Every field has a default except pageTitle and productInfoData, so the initial state starts in
 * INITIAL_LOADING with empty lists, no selection and no error.
 */
data class ActivatePaymentUiState(
    val pageTitle: String,
    val productInfoData: ProductInfoData,
    override val loadingState: LoadingState = LoadingState.INITIAL_LOADING,
    val requiredUserInteraction: PaymentMethodInteraction? = null,
    val serviceList: List<CheckoutServiceSectionViewData> = emptyList(),
    val giftCards: List<GiftCard> = emptyList(),
    val valueCards: List<GiftCard> = emptyList(),
    override val selectedPaymentOption: DisplayablePaymentOption? = null,
    override val isMissingPaymentOption: Boolean = false,
    override val checkoutError: CheckoutError = CheckoutError.None,
    val defaultPaymentOption: DisplayablePaymentOption? = null,
    override val paymentOptions: PaymentOptions = PaymentOptions(),
    val formFields: FormFields = FormFields(),
    override val sectionToScrollTo: String? = null,
    val sectionIndexToScrollTo: Int? = null,
    val cardAdded: Boolean = false,
    val actualPrice: Double? = null,
    val actualPriceLabel: String? = null,
    val summaryFetched: Boolean = false,
    val callToActionInfo: CallToActionInfo? = null,
    override val showHiddenPaymentOptions: Boolean = false,
    val cancellationDate: String? = null,
    val confirmedBookingData: ConfirmedBookingData? = null,
    val focusedFieldId: String? = null,
    val isPriceDetailsExpanded: Boolean = false,
    val cardHolderName: String? = null,
) : CheckoutUiState {

    /**
     * Body properties are computed once per instance and left out of equals, hashCode and
     * toString; copy() calls the constructor, so this value follows a new confirmedBookingData.
     */
    val isBookingConfirmed: Boolean = confirmedBookingData != null

    /**
     * Also fixed at construction from productInfoData and selectedPaymentOption, so it is computed
     * again after each copy() that changes either of them.
     */
    val termsUrl = when (productInfoData) {
        is BundleInfoData -> TermsUrl.BUNDLE
        else -> {
            // A null selection, or a method not listed here, falls to else and gives USAGE. For
            // example, a non-bundle product with no selected option resolves to USAGE.
            when (selectedPaymentOption?.paymentMethod) {
                is PaymentMethod.CardPaymentMethod -> TermsUrl.BUY_SERVICE
                // Offline and Klarna share USAGE, which is the same result as the else branch.
                PaymentMethod.OfflinePaymentMethod -> TermsUrl.USAGE
                PaymentMethod.SwishPaymentMethod -> TermsUrl.BUY_SERVICE
                is PaymentMethod.GooglePayPaymentMethod -> TermsUrl.BUY_SERVICE
                PaymentMethod.KlarnaPaymentMethod -> TermsUrl.USAGE
                PaymentMethod.QliroPaymentMethod -> TermsUrl.BUY_SERVICE
                else -> TermsUrl.USAGE
            }
        }
    }

    /**
     * Computed again on every call, unlike termsUrl. For the same state, BUY_SERVICE methods map
     * to CHECKOUT_QLIRO_COF_SWISH and USAGE methods to CHECKOUT_PAYATPLACE_KLARNA.
     */
    fun getTermsToUse(): TermsToUse {
        return when {
            // The bundle check comes first, so the payment method is ignored for bundle products.
            productInfoData is BundleInfoData -> TermsToUse.CHECKOUT_KLIPPKORT
            else -> {
                // Card and Google Pay are matched by type with is, because their values can
                // differ. The other methods are matched by equality to single instances.
                when (selectedPaymentOption?.paymentMethod) {
                    is PaymentMethod.CardPaymentMethod -> TermsToUse.CHECKOUT_QLIRO_COF_SWISH
                    PaymentMethod.OfflinePaymentMethod -> TermsToUse.CHECKOUT_PAYATPLACE_KLARNA
                    PaymentMethod.SwishPaymentMethod -> TermsToUse.CHECKOUT_QLIRO_COF_SWISH
                    is PaymentMethod.GooglePayPaymentMethod -> TermsToUse.CHECKOUT_QLIRO_COF_SWISH
                    PaymentMethod.KlarnaPaymentMethod -> TermsToUse.CHECKOUT_PAYATPLACE_KLARNA
                    // Anything not listed here, including no selection, gives CHECKOUT_DEFAULT
                    // here, while termsUrl gives USAGE for the same state.
                    PaymentMethod.QliroPaymentMethod -> TermsToUse.CHECKOUT_QLIRO_COF_SWISH
                    else -> TermsToUse.CHECKOUT_DEFAULT
                }
            }
        }
    }
}
