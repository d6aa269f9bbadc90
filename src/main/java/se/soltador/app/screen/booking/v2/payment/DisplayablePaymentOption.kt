/*
 * Models the payment choices a checkout screen can show, as one sealed interface with a fixed set
 * of data class variants that a `when` over the interface can match exhaustively. Each variant
 * fills in the same display fields: title, description, image, a call-to-action and an analytics
 * value, plus the `PaymentMethod` it maps to, if any. Most of these fields are fixed inside the
 * variant. The constructor takes only `hidden`, `popular` and `checkoutInfoType`, plus, for card
 * and Google Pay variants, the data that comes from the method itself. `checkoutInfoType` (bundle,
 * payment or booking) mostly decides which label the call-to-action button shows.
 */
package se.soltador.app.screen.booking.v2.payment

import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.v2.activatepayment.CallToActionInfo
import se.soltador.app.screen.booking.v2.checkoutconfirmation.CheckoutInfoType

/**
 * `paymentMethod` is null for AddCardOption, ValueCardOption, WellnessCardOption and
 * GiftCardOption, so callers must not assume every option maps to a `PaymentMethod`;
 * `callToAction` is null only for AddCardOption.
 */
sealed interface DisplayablePaymentOption {
    val title: PaymentOptionString
    val paymentMethod: PaymentMethod?
    val description: PaymentOptionString
    val image: PaymentOptionImage
    val callToAction: CallToActionInfo?
    val analyticsValue: Analytic.Value
    val isPayLater: Boolean

    /**
     * Derived on each read rather than stored, so it follows whatever `isDisabled` and
     * `isPayLater` return. It is true when either flag is true. PayAtPlaceOption is the only
     * variant with `isDisabled` true, so it counts here even apart from its own `isPayLater`.
     */
    val isPayLaterOption: Boolean
        get() = isDisabled || isPayLater

    val hidden: Boolean
    val isDisabled: Boolean

    /**
     * Only the constructor parameters take part in data class `equals`, `hashCode` and `copy`. Two
     * AddCardOptions with the same description, flags and checkout type are therefore equal,
     * whatever the fixed title and icon declared in the body are.
     */
    data class AddCardOption(
        override val description: PaymentOptionString,
        override val isPayLater: Boolean,
        override val hidden: Boolean,
        val popular: Boolean,
        val checkoutInfoType: CheckoutInfoType
    ) : DisplayablePaymentOption {
        override val isDisabled: Boolean
            get() = false
        override val title: PaymentOptionString = PaymentOptionString.Res(R.string.add_new_payment_card)
        /**
         * Adding a card has no existing method behind it yet, so no `PaymentMethod` is attached;
         * code that pays with the selected option has to handle this null case.
         */
        override val paymentMethod: PaymentMethod?
            get() = null
        override val image = PaymentOptionImage.LocalIcon(R.drawable.payment_method_credit_card)
        /**
         * No call-to-action is supplied, which is unlike every other variant.
         */
        override val callToAction: CallToActionInfo?
            get() = null
        override val analyticsValue = Analytic.Value.ADD_NEW_CARD
    }

    /**
     * The title and image types are narrowed to `Literal` and `RemoteBrandIcon`, so a saved card
     * must carry its own text, such as a masked number, and a remote brand logo, not resource ids.
     */
    data class StoredCardOption(
        override val title: PaymentOptionString.Literal,
        override val paymentMethod: PaymentMethod,
        override val description: PaymentOptionString,
        override val image: PaymentOptionImage.RemoteBrandIcon,
        override val isPayLater: Boolean,
        override val hidden: Boolean,
        val popular: Boolean,
        val checkoutInfoType: CheckoutInfoType
    ) : DisplayablePaymentOption {
        override val isDisabled: Boolean
            get() = false

        /**
         * The `when` has no `else`, so as an expression it must cover every `CheckoutInfoType`
         * constant, and adding one stops this from compiling until a label is chosen. The button
         * reuses the card's own brand icon. That works because `image` is a constructor property
         * and is set before this initializer runs.
         */
        override val callToAction = CallToActionInfo(
            text = when (checkoutInfoType) {
                CheckoutInfoType.BUNDLE -> R.string.buy
                CheckoutInfoType.PAYMENT -> R.string.generic_pay
                CheckoutInfoType.BOOKING -> R.string.checkout_payment_book_pay
            },
            image = image
        )

        override val analyticsValue = Analytic.Value.CARD
    }

    data class QliroOption(
        override val hidden: Boolean,
        val popular: Boolean,
        val checkoutInfoType: CheckoutInfoType
    ) : DisplayablePaymentOption {
        override val title: PaymentOptionString = PaymentOptionString.Res(R.string.payment_method_qliro)
        /**
         * The method is a fixed object, so every QliroOption refers to the same `PaymentMethod`
         * whatever its constructor values are.
         */
        override val paymentMethod: PaymentMethod = PaymentMethod.QliroPaymentMethod
        override val description: PaymentOptionString = PaymentOptionString.Res(R.string.payment_method_qliro_subtitle)
        override val image: PaymentOptionImage = PaymentOptionImage.LocalIcon(R.drawable.payment_method_qliro)
        /**
         * Unlike the card variants, the label here ignores `checkoutInfoType` and always has a
         * `shortText` fallback. The button uses a separate large icon rather than the list icon
         * above.
         */
        override val callToAction: CallToActionInfo = CallToActionInfo(
            text = R.string.checkout_payment_cta_qliro,
            shortText = R.string.continue_label,
            image = PaymentOptionImage.LocalIcon(R.drawable.payment_method_qliro_lg)
        )

        override val analyticsValue: Analytic.Value = Analytic.Value.QLIRO
        override val isPayLater: Boolean = true
        override val isDisabled: Boolean
            get() = false
    }

    data class KlarnaOption(
        override val hidden: Boolean,
        val popular: Boolean,
        val checkoutInfoType: CheckoutInfoType
    ) : DisplayablePaymentOption {
        override val title: PaymentOptionString = PaymentOptionString.Res(R.string.payment_method_klarna)
        override val paymentMethod: PaymentMethod = PaymentMethod.KlarnaPaymentMethod
        override val description: PaymentOptionString = PaymentOptionString.Res(R.string.payment_method_klarna_subtitle)
        override val image: PaymentOptionImage = PaymentOptionImage.LocalIcon(R.drawable.payment_method_klarna)
        /**
         * For BUNDLE the button reads as a purchase; every other checkout type falls through to
         * the Klarna-specific label. New `CheckoutInfoType` constants are therefore absorbed by
         * `else` here, unlike the exhaustive `when` in StoredCardOption.
         */
        override val callToAction: CallToActionInfo = CallToActionInfo(
            text = when (checkoutInfoType) {
                CheckoutInfoType.BUNDLE -> R.string.buy
                else -> R.string.checkout_payment_cta_klarna
            },
            shortText = R.string.continue_label,
            image = PaymentOptionImage.LocalIcon(R.drawable.payment_method_klarna_lg)
        )
        override val analyticsValue: Analytic.Value = Analytic.Value.KLARNA
        override val isPayLater: Boolean = true
        override val isDisabled: Boolean
            get() = false
    }

    /**
     * `paymentMethod` is narrowed to the Google Pay subtype, and `isPayLater` comes from the
     * caller rather than being fixed, as it is for the other wallet and pay-later variants.
     */
    data class GooglePayOption(
        override val paymentMethod: PaymentMethod.GooglePayPaymentMethod,
        override val description: PaymentOptionString,
        override val isPayLater: Boolean,
        override val hidden: Boolean,
        val popular: Boolean,
        val checkoutInfoType: CheckoutInfoType
    ) : DisplayablePaymentOption {
        override val title = PaymentOptionString.Res(R.string.payment_google_pay_title)
        override val image: PaymentOptionImage = PaymentOptionImage.LocalIcon(R.drawable.payment_method_google_pay)
        /**
         * The three labels are the same as in StoredCardOption and SwishOption: BUNDLE gives
         * `buy`, PAYMENT gives `generic_pay`, BOOKING gives the book-and-pay text.
         */
        override val callToAction: CallToActionInfo = CallToActionInfo(
            text = when (checkoutInfoType) {
                CheckoutInfoType.BUNDLE -> R.string.buy
                CheckoutInfoType.PAYMENT -> R.string.generic_pay
                CheckoutInfoType.BOOKING -> R.string.checkout_payment_book_pay
            },
            image = PaymentOptionImage.LocalIcon(R.drawable.payment_method_google_pay_lg)
        )
        override val analyticsValue: Analytic.Value = Analytic.Value.GOOGLE_PAY
        override val isDisabled: Boolean
            get() = false
    }

    data class PayAtPlaceOption(
        override val hidden: Boolean,
        val popular: Boolean,
        val checkoutInfoType: CheckoutInfoType
    ) : DisplayablePaymentOption {
        override val title = PaymentOptionString.Res(R.string.payment_offline_title)
        /**
         * The types of these properties are inferred from their initializers. They are narrower
         * than the interface types, which Kotlin allows for overriding `val`s.
         */
        override val paymentMethod = PaymentMethod.OfflinePaymentMethod
        override val description = PaymentOptionString.Res(R.string.payment_offline_subtitle)
        override val image = PaymentOptionImage.LocalIcon(R.drawable.payment_method_wallet)
        /**
         * No `image` or `shortText` is passed, so the button relies on whatever defaults
         * `CallToActionInfo` declares for them.
         */
        override val callToAction = CallToActionInfo(
            text = when (checkoutInfoType) {
                CheckoutInfoType.BUNDLE -> R.string.buy
                else -> R.string.checkout_book_cta
            }
        )
        override val analyticsValue = Analytic.Value.PAY_IN_SALON
        override val isPayLater: Boolean = true
        /**
         * Stored as a constant true, which is the only such case among the variants. Through
         * `isPayLaterOption` it puts this option in the pay-later group.
         */
        override val isDisabled: Boolean = true
    }

    data class ValueCardOption(
        override val hidden: Boolean,
        val popular: Boolean,
        val checkoutInfoType: CheckoutInfoType
    ) : DisplayablePaymentOption {
        /**
         * Value, wellness and gift cards share this shape: no `PaymentMethod`, a "pay now"
         * description, `isPayLater` fixed to true and a button that says `buy` for bundles and
         * book-and-pay otherwise.
         */
        override val paymentMethod: PaymentMethod?
            get() = null
        override val title = PaymentOptionString.Res(
            R.string.payment_method_value_card
        )

        override val description = PaymentOptionString.Res(
            R.string.payment_method_pay_now
        )

        override val image = PaymentOptionImage.LocalIcon(
            R.drawable.payment_method_value_card
        )

        override val callToAction = CallToActionInfo(
            text = when (checkoutInfoType) {
                CheckoutInfoType.BUNDLE -> R.string.buy
                else -> R.string.checkout_payment_book_pay
            }
        )

        override val analyticsValue: Analytic.Value = Analytic.Value.VALUE_CARD
        override val isPayLater: Boolean = true
        override val isDisabled: Boolean
            get() = false
    }

    /**
     * Matches ValueCardOption field for field except for the title, the icon and the analytics
     * value, so a change to one of these card variants usually needs the same change in the
     * others.
     */
    data class WellnessCardOption(
        override val hidden: Boolean,
        val popular: Boolean,
        val checkoutInfoType: CheckoutInfoType
    ) : DisplayablePaymentOption {
        override val paymentMethod: PaymentMethod?
            get() = null
        override val title = PaymentOptionString.Res(
            R.string.payment_method_wellness_card
        )

        override val description = PaymentOptionString.Res(
            R.string.payment_method_pay_now
        )

        override val image = PaymentOptionImage.LocalIcon(
            R.drawable.payment_method_wellness_card
        )

        override val callToAction = CallToActionInfo(
            text = when (checkoutInfoType) {
                CheckoutInfoType.BUNDLE -> R.string.buy
                else -> R.string.checkout_payment_book_pay
            },
        )

        override val analyticsValue: Analytic.Value = Analytic.Value.WELLNESS_CARD
        override val isPayLater: Boolean = true
        override val isDisabled: Boolean
            get() = false
    }

    /**
     * Same structure as ValueCardOption and WellnessCardOption, but with gift-card title, icon and
     * analytics value.
     */
    data class GiftCardOption(
        override val hidden: Boolean,
        val popular: Boolean,
        val checkoutInfoType: CheckoutInfoType
    ) : DisplayablePaymentOption {
        override val title = PaymentOptionString.Res(
            R.string.payment_method_gift_card
        )
        override val paymentMethod: PaymentMethod?
            get() = null
        override val description = PaymentOptionString.Res(
            R.string.payment_method_pay_now
        )

        override val image = PaymentOptionImage.LocalIcon(
            R.drawable.payment_method_gift_card
        )

        override val callToAction = CallToActionInfo(
            text = when (checkoutInfoType) {
                CheckoutInfoType.BUNDLE -> R.string.buy
                else -> R.string.checkout_payment_book_pay
            },
        )

        override val analyticsValue: Analytic.Value = Analytic.Value.GIFT_CARD
        override val isPayLater: Boolean = true
        override val isDisabled: Boolean
            get() = false
    }

    /**
     * The one variant with `isPayLater` fixed to false. It also has a real `PaymentMethod`, so it
     * is always grouped with the pay-now methods.
     */
    data class SwishOption(
        override val hidden: Boolean,
        val popular: Boolean,
        val checkoutInfoType: CheckoutInfoType
    ) : DisplayablePaymentOption {
        override val isPayLater: Boolean
            get() = false
        override val isDisabled: Boolean
            get() = false
        override val title = PaymentOptionString.Res(
            R.string.payment_method_swish
        )

        override val paymentMethod = PaymentMethod.SwishPaymentMethod

        override val description = PaymentOptionString.Res(
            R.string.payment_method_pay_now
        )

        override val image = PaymentOptionImage.LocalIcon(
            R.drawable.payment_method_swish
        )

        /**
         * Exhaustive over `CheckoutInfoType` like StoredCardOption and GooglePayOption: for
         * example, a PAYMENT checkout shows `generic_pay`, next to the large Swish icon.
         */
        override val callToAction = CallToActionInfo(
            text = when (checkoutInfoType) {
                CheckoutInfoType.BUNDLE -> R.string.buy
                CheckoutInfoType.PAYMENT -> R.string.generic_pay
                CheckoutInfoType.BOOKING -> R.string.checkout_payment_book_pay
            },
            image = PaymentOptionImage.LocalIcon(
                R.drawable.payment_method_swish_lg
            )
        )

        override val analyticsValue: Analytic.Value = Analytic.Value.SWISH
    }
}
