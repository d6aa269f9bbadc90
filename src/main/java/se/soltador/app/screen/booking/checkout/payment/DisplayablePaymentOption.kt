/*
 * Models each payment choice the checkout can show as one variant of a sealed interface, so a
 * `when` over DisplayablePaymentOption has to cover every variant. Constructors take display data
 * plus a CheckoutInfoType. Each variant then fixes its own analytics value, payment method and
 * pay-later and popular flags, and builds its CallToActionInfo once, at construction, from
 * checkoutInfoType. Callers read these shared properties, and isPayLaterOrPopular folds the two
 * flags into one. Only PayAtPlaceOption reports isPopular as true, and only AddCardOption has no
 * call to action.
 */
package se.soltador.app.screen.booking.checkout.payment

import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.activatepayment.CallToActionInfo
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutInfoType
import se.soltador.design.icons.Icons

/**
 * Variants are data classes, so equals and hashCode compare only constructor parameters. Values
 * set in a class body, such as callToAction, are left out, but they are built from constructor
 * parameters alone, so two options with equal parameters also carry equal body values.
 */
sealed interface DisplayablePaymentOption {

    val description: String?
    val image: PaymentOptionImage
    val title: String
    /**
     * Null in AddCardOption. Every other variant builds one in its body, using checkoutInfoType to
     * choose the labels.
     */
    val callToAction: CallToActionInfo?
    val paymentMethod: PaymentMethod?
    val isPayLater: Boolean
    /**
     * Fixed by each variant rather than read from the constructor: true for PayAtPlaceOption and
     * false in every other variant.
     */
    val isPopular: Boolean
    /**
     * Each variant sets one constant, so the analytics value tells variants apart but not checkout
     * types.
     */
    val analyticsValue: Analytic.Value
    val hidden: Boolean

    /**
     * A getter, so it is recomputed on each read from the variant's fixed flags. For example,
     * PayAtPlaceOption is true through isPopular, KlarnaOption is true through isPayLater, and
     * SwishOption is false.
     */
    val isPayLaterOrPopular: Boolean
        get() = isPopular || isPayLater

    /**
     * Unlike the fixed-method variants, this one takes isPayLater and a narrowed
     * GooglePayPaymentMethod from the caller.
     */
    data class GooglePayOption(
        override val image: PaymentOptionImage.LocalIcon,
        override val title: String,
        override val paymentMethod: PaymentMethod.GooglePayPaymentMethod,
        override val description: String?,
        override val isPayLater: Boolean,
        override val hidden: Boolean,
        private val popular: Boolean,
        val checkoutInfoType: CheckoutInfoType,
    ) : DisplayablePaymentOption {
        override val analyticsValue: Analytic.Value = Analytic.Value.GOOGLE_PAY
        override val isPopular: Boolean
            get() = false
        /**
         * The text `when` lists all three CheckoutInfoType cases with no else, so adding a case
         * stops compilation until it is mapped. The v2Text `when` uses else, so a new case would
         * silently get the pay-with label. Example: BUNDLE gives text buy and v2Text
         * checkout_cta_pay_with_gpay.
         */
        override val callToAction: CallToActionInfo = CallToActionInfo(
            text = when (checkoutInfoType) {
                CheckoutInfoType.PAYMENT -> R.string.generic_pay
                CheckoutInfoType.BUNDLE -> R.string.buy
                CheckoutInfoType.BOOKING -> R.string.checkout_payment_book_pay
            },
            v2Text = when (checkoutInfoType) {
                CheckoutInfoType.BOOKING -> R.string.checkout_cta_book_and_pay
                else -> R.string.checkout_cta_pay_with_gpay
            },
            image = PaymentOptionImage.LocalIcon(Icons.PaymentMethods.googlePay)
        )
    }

    /**
     * isPayLater is fixed to true and paymentMethod to KlarnaPaymentMethod, so a caller cannot set
     * either.
     */
    data class KlarnaOption(
        override val image: PaymentOptionImage.LocalIcon,
        override val title: String,
        override val description: String?,
        override val hidden: Boolean,
        private val popular: Boolean,
        val checkoutInfoType: CheckoutInfoType,
    ) : DisplayablePaymentOption {
        override val analyticsValue: Analytic.Value = Analytic.Value.KLARNA
        override val isPopular: Boolean
            get() = false
        override val paymentMethod: PaymentMethod = PaymentMethod.KlarnaPaymentMethod
        override val isPayLater: Boolean = true
        /**
         * Klarna and Qliro also pass shortText. The other options omit it and rely on
         * CallToActionInfo's default.
         */
        override val callToAction: CallToActionInfo = CallToActionInfo(
            text = if (checkoutInfoType == CheckoutInfoType.BUNDLE) R.string.buy else R.string.checkout_payment_cta_klarna,
            v2Text = when (checkoutInfoType) {
                // PAYMENT and BUNDLE both fall to the else label here. The text expression above
                // separates only BUNDLE, so PAYMENT and BOOKING share checkout_payment_cta_klarna
                // there.
                CheckoutInfoType.BOOKING -> R.string.checkout_cta_book_and_pay
                else -> R.string.checkout_cta_pay_with_klarna
            },
            shortText = R.string.continue_label,
            image = PaymentOptionImage.LocalIcon(Icons.PaymentMethods.klarna)
        )
    }

    /**
     * Uses the same call-to-action mapping as GooglePayOption. It differs only in v2Text's
     * fallback label, its icon, and a fixed isPayLater of false.
     */
    data class SwishOption(
        override val image: PaymentOptionImage.LocalIcon,
        override val title: String,
        override val description: String?,
        override val hidden: Boolean,
        private val popular: Boolean,
        val checkoutInfoType: CheckoutInfoType,
    ) : DisplayablePaymentOption {
        override val analyticsValue: Analytic.Value = Analytic.Value.SWISH
        override val isPopular: Boolean
            get() = false
        override val paymentMethod: PaymentMethod = PaymentMethod.SwishPaymentMethod
        override val isPayLater: Boolean = false
        override val callToAction: CallToActionInfo = CallToActionInfo(
            text = when (checkoutInfoType) {
                CheckoutInfoType.PAYMENT -> R.string.generic_pay
                CheckoutInfoType.BUNDLE -> R.string.buy
                CheckoutInfoType.BOOKING -> R.string.checkout_payment_book_pay
            },
            v2Text = when (checkoutInfoType) {
                CheckoutInfoType.BOOKING -> R.string.checkout_cta_book_and_pay
                else -> R.string.checkout_cta_pay_with_swish
            },
            image = PaymentOptionImage.LocalIcon(Icons.PaymentMethods.swish)
        )
    }

    /**
     * The only variant whose text ignores checkoutInfoType. Only v2Text changes: BOOKING maps to
     * book-and-pay and every other type maps to the pay-with label.
     */
    data class QliroOption(
        override val image: PaymentOptionImage.LocalIcon,
        override val title: String,
        override val description: String?,
        override val hidden: Boolean,
        private val popular: Boolean,
        val checkoutInfoType: CheckoutInfoType,
    ) : DisplayablePaymentOption {
        override val paymentMethod: PaymentMethod = PaymentMethod.QliroPaymentMethod
        override val analyticsValue: Analytic.Value = Analytic.Value.QLIRO
        override val isPopular: Boolean
            get() = false
        override val isPayLater: Boolean = true
        override val callToAction: CallToActionInfo = CallToActionInfo(
            text = R.string.checkout_payment_cta_qliro,
            shortText = R.string.continue_label,
            v2Text = when {
                // This `when` has no subject, so it needs its else and runs no exhaustiveness
                // check. It keeps compiling whatever CheckoutInfoType cases are added.
                checkoutInfoType == CheckoutInfoType.BOOKING -> R.string.checkout_cta_book_and_pay
                else -> R.string.checkout_cta_pay_with_qliro
            },
            image = PaymentOptionImage.LocalIcon(Icons.PaymentMethods.qliro)
        )
    }

    /**
     * The image is a RemoteBrandIcon rather than a LocalIcon.
     */
    data class StoredCardOption(
        override val title: String,
        override val paymentMethod: PaymentMethod.CardPaymentMethod,
        override val description: String?,
        override val image: PaymentOptionImage.RemoteBrandIcon,
        override val isPayLater: Boolean,
        override val hidden: Boolean,
        private val popular: Boolean,
        val checkoutInfoType: CheckoutInfoType,
    ) : DisplayablePaymentOption {
        override val analyticsValue: Analytic.Value = Analytic.Value.CARD
        override val isPopular: Boolean
            get() = false
        /**
         * Passes the constructor's image through, so the button shows this card's brand icon. The
         * other variants build a fresh local icon that does not depend on their image property.
         */
        override val callToAction: CallToActionInfo = CallToActionInfo(
            text = when (checkoutInfoType) {
                CheckoutInfoType.PAYMENT -> R.string.generic_pay
                CheckoutInfoType.BUNDLE -> R.string.buy
                CheckoutInfoType.BOOKING -> R.string.checkout_payment_book_pay
            },
            v2Text = when (checkoutInfoType) {
                CheckoutInfoType.BOOKING -> R.string.checkout_cta_book_and_pay
                else -> R.string.checkout_cta_pay_with_card
            },
            image = image,
        )
    }

    data class AddCardOption(
        override val image: PaymentOptionImage.LocalIcon,
        override val title: String,
        override val description: String?,
        override val isPayLater: Boolean,
        override val hidden: Boolean,
        private val popular: Boolean,
        val checkoutInfoType: CheckoutInfoType,
    ) : DisplayablePaymentOption {
        /**
         * AddCardOption, GiftCardOption, WellnessCardOption and ValueCardOption return null for
         * paymentMethod. AddCardOption is the only one whose callToAction is also null.
         */
        override val paymentMethod: PaymentMethod?
            get() = null
        override val callToAction: CallToActionInfo?
            get() = null
        override val analyticsValue: Analytic.Value = Analytic.Value.ADD_NEW_CARD
        override val isPopular: Boolean
            get() = false
    }

    /**
     * The only variant with isPopular true. It is also pay-later, so isPayLaterOrPopular holds on
     * both counts.
     */
    data class PayAtPlaceOption(
        override val image: PaymentOptionImage.LocalIcon,
        override val title: String,
        override val description: String?,
        override val hidden: Boolean,
        private val popular: Boolean,
        val checkoutInfoType: CheckoutInfoType,
    ) : DisplayablePaymentOption {
        override val analyticsValue: Analytic.Value = Analytic.Value.PAY_IN_SALON
        /**
         * Omits image, so the button uses CallToActionInfo's default. Text and v2Text branch on
         * different cases. PAYMENT gives text checkout_finish_booking but v2Text buy. BOOKING
         * gives checkout_finish_booking and checkout_cta_confirm_booking. BUNDLE gives buy for
         * both.
         */
        override val callToAction: CallToActionInfo = CallToActionInfo(
            text = when (checkoutInfoType) {
                CheckoutInfoType.BUNDLE -> R.string.buy
                else -> R.string.checkout_finish_booking
            },
            v2Text = when (checkoutInfoType) {
                CheckoutInfoType.BOOKING -> R.string.checkout_cta_confirm_booking
                else -> R.string.buy
            }
        )
        /**
         * Fixed to OfflinePaymentMethod, unlike the stored-value variants below, which report no
         * method.
         */
        override val paymentMethod: PaymentMethod = PaymentMethod.OfflinePaymentMethod
        override val isPayLater: Boolean = true
        override val isPopular: Boolean = true
    }

    /**
     * paymentMethod is null even though a call to action exists. The flags are getters rather than
     * stored fields, which return the same constants on each read.
     */
    data class GiftCardOption(
        override val image: PaymentOptionImage.LocalIcon,
        override val title: String,
        override val description: String?,
        override val hidden: Boolean,
        private val popular: Boolean,
        val checkoutInfoType: CheckoutInfoType,
    ) : DisplayablePaymentOption {
        override val paymentMethod: PaymentMethod?
            get() = null
        override val analyticsValue: Analytic.Value = Analytic.Value.GIFT_CARD
        /**
         * Example: PAYMENT gives text checkout_payment_book_pay and v2Text buy, while BOOKING
         * gives checkout_payment_book_pay and checkout_cta_book_and_pay.
         */
        override val callToAction: CallToActionInfo = CallToActionInfo(
            text = when (checkoutInfoType) {
                CheckoutInfoType.BUNDLE -> R.string.buy
                else -> R.string.checkout_payment_book_pay
            },
            v2Text = when (checkoutInfoType) {
                CheckoutInfoType.BOOKING -> R.string.checkout_cta_book_and_pay
                else -> R.string.buy
            }
        )
        override val isPayLater: Boolean
            get() = true
        override val isPopular: Boolean
            get() = false
    }

    /**
     * Has the same shape and label mapping as GiftCardOption. The text is chosen with an if rather
     * than a `when`, but it gives the same result for each CheckoutInfoType.
     */
    data class WellnessCardOption(
        override val image: PaymentOptionImage.LocalIcon,
        override val title: String,
        override val description: String?,
        override val hidden: Boolean,
        private val popular: Boolean,
        val checkoutInfoType: CheckoutInfoType,
    ) : DisplayablePaymentOption {
        override val paymentMethod: PaymentMethod?
            get() = null
        override val analyticsValue: Analytic.Value = Analytic.Value.WELLNESS_CARD
        override val callToAction: CallToActionInfo = CallToActionInfo(
            text = if (checkoutInfoType == CheckoutInfoType.BUNDLE) R.string.buy else R.string.checkout_payment_book_pay,
            v2Text = when (checkoutInfoType) {
                CheckoutInfoType.BOOKING -> R.string.checkout_cta_book_and_pay
                else -> R.string.buy
            },
        )
        override val isPayLater: Boolean
            get() = true
        override val isPopular: Boolean
            get() = false
    }

    /**
     * Matches WellnessCardOption line for line except for analyticsValue. The three stored-value
     * variants therefore differ only in analytics, and a label change in one must be repeated in
     * the others to keep them alike.
     */
    data class ValueCardOption(
        override val image: PaymentOptionImage.LocalIcon,
        override val title: String,
        override val description: String?,
        override val hidden: Boolean,
        private val popular: Boolean,
        val checkoutInfoType: CheckoutInfoType,
    ) : DisplayablePaymentOption {
        override val paymentMethod: PaymentMethod?
            get() = null
        override val analyticsValue: Analytic.Value = Analytic.Value.VALUE_CARD
        override val callToAction: CallToActionInfo = CallToActionInfo(
            text = if (checkoutInfoType == CheckoutInfoType.BUNDLE) R.string.buy else R.string.checkout_payment_book_pay,
            v2Text = when (checkoutInfoType) {
                CheckoutInfoType.BOOKING -> R.string.checkout_cta_book_and_pay
                else -> R.string.buy
            },
        )
        override val isPayLater: Boolean
            get() = true
        override val isPopular: Boolean
            get() = false
    }
}
