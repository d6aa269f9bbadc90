/*
 * Turns payment options from the API into display models for the payment picker and for checkout.
 * The list extension walks the options in order and expands each card option into one entry per
 * stored card through createStoredCardOptions, while every other option goes through the
 * single-option mapper. Each description depends on two inputs together, whether the screen is
 * checkout and whether the info type is BUNDLE, with payLater choosing between pay-later and
 * pay-now text where it applies. Strings come from StringProvider, and most icons switch to
 * checkout variants when isCheckout is set.
 */
@file:JvmName("TotalPriceKt")

package se.soltador.app.common.model.v4

import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutInfoType
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption
import se.soltador.app.screen.booking.checkout.payment.PaymentOptionImage
import se.soltador.design.icons.Icons

/**
 * The defaults treat the call as a non-checkout booking list. Output order follows input order,
 * and an empty list gives an empty list. Example: [card option with 2 cards, Swish] gives 3
 * entries, the two stored cards and then Swish.
 */
fun List<PaymentOption>.toDisplayablePaymentOptions(
  stringProvider: StringProvider,
  type: CheckoutInfoType = CheckoutInfoType.BOOKING,
  isCheckout: Boolean = false
): List<DisplayablePaymentOption> {
  return buildList {
    for (paymentOption in this@toDisplayablePaymentOptions) {
      // Card options skip the single-option mapper because one option can hold several saved
      // cards, and that mapper keeps only the first.
      if (paymentOption is PaymentOption.CardPaymentOption) {
        addAll(createStoredCardOptions(paymentOption, stringProvider, type, isCheckout))
      } else {
        // Every non-card option maps to exactly one entry.
        add(
          paymentOption.toDisplayablePaymentOption(stringProvider, type, isCheckout)
        )
      }
    }
  }
}

/**
 * Builds one StoredCardOption per saved card, and every card shares the option's payLater, hidden
 * and highlighted flags. A card option with no cards yields an empty list.
 */
private fun createStoredCardOptions(
  cardPaymentOption: PaymentOption.CardPaymentOption,
  stringProvider: StringProvider,
  checkoutInfoType: CheckoutInfoType,
  isCheckout: Boolean
): List<DisplayablePaymentOption> {

  // The index is ignored, so this behaves as a plain map over the cards.
  return cardPaymentOption.cards.mapIndexed { _, card ->
    val callToAction: String? = if (isCheckout) {
      // At checkout, bundles get no description. Other types get checkout pay-later text only when
      // payLater is true; any other value falls through to pay now.
      when (checkoutInfoType) {
        CheckoutInfoType.BUNDLE -> null
        else -> when (cardPaymentOption.payLater) {
          true -> stringProvider.getString(R.string.checkout_payment_method_pay_later)
          else -> stringProvider.getString(R.string.checkout_payment_method_pay_now)
        }
      }
    } else {
      // Outside checkout, a bundle puts the card title into the pay-with text, while other types
      // use the pay-later or pay-now subtitle.
      when (checkoutInfoType) {
        CheckoutInfoType.BUNDLE -> stringProvider.formatString(
          R.string.payment_method_pay_with,
          card.title
        )
        else -> when (cardPaymentOption.payLater) {
          true -> stringProvider.getString(R.string.payment_card_subtitle_pay_later)
          else -> stringProvider.getString(R.string.payment_method_pay_now)
        }
      }
    }

    // The non-breaking space keeps the masked marker and the last four digits together on one
    // line.
    DisplayablePaymentOption.StoredCardOption(
      title = "${card.title} \u25cf\u25cf\u25cf\u25cf\u00a0${card.last4Digits}",
      paymentMethod = PaymentMethod.CardPaymentMethod(
        cardId = card.id
      ),
      image = PaymentOptionImage.RemoteBrandIcon(
        url = card.brandImageURL
      ),
      description = callToAction,
      isPayLater = cardPaymentOption.payLater,
      hidden = cardPaymentOption.hidden,
      popular = cardPaymentOption.highlighted,
      checkoutInfoType = checkoutInfoType
    )
  }
}

/**
 * The when has no else branch, so each new PaymentOption subtype needs its own branch here before
 * this compiles.
 */
fun PaymentOption.toDisplayablePaymentOption(
  stringProvider: StringProvider,
  type: CheckoutInfoType,
  isCheckout: Boolean
): DisplayablePaymentOption =
  when (val paymentOption = this) {
    is PaymentOption.AddCardPaymentOption -> {
      // Follows the stored-card description rules, except that the bundle text outside checkout
      // names the short new-card label instead of a card title.
      val callToAction: String? = if (isCheckout) {
        when (type) {
          CheckoutInfoType.BUNDLE -> null
          else -> when (paymentOption.payLater) {
            true -> stringProvider.getString(R.string.checkout_payment_method_pay_later)
            else -> stringProvider.getString(R.string.checkout_payment_method_pay_now)
          }
        }
      } else {
        when (type) {
          CheckoutInfoType.BUNDLE -> stringProvider.formatString(
            id = R.string.payment_method_pay_with,
            stringProvider.getString(R.string.payment_card_new_card_short)
          )
          else -> when (paymentOption.payLater) {
            true -> stringProvider.getString(R.string.payment_card_subtitle_pay_later)
            else -> stringProvider.getString(R.string.payment_method_pay_now)
          }
        }
      }

      // The card id stays unset because the card does not exist yet; only the title and local icon
      // are fixed.
      DisplayablePaymentOption.AddCardOption(
        image = PaymentOptionImage.LocalIcon(
          res = Icons.Payment.addCard
        ),
        title = stringProvider.getString(
          R.string.add_new_payment_card
        ),
        description = callToAction,
        isPayLater = paymentOption.payLater,
        hidden = paymentOption.hidden,
        popular = paymentOption.highlighted,
        checkoutInfoType = type
      )
    }
    is PaymentOption.CardPaymentOption -> {
      // Keeps only the first saved card. first() throws NoSuchElementException when the option has
      // no cards, so lists should go through the list extension instead.
      createStoredCardOptions(paymentOption, stringProvider, type, isCheckout).first()
    }
    is PaymentOption.OfflinePaymentOption -> {
      // Pay at place ignores the bundle type and passes no payLater flag. Checkout shows pay-later
      // text, and other screens show the offline subtitle.
      DisplayablePaymentOption.PayAtPlaceOption(
        image = PaymentOptionImage.LocalIcon(
          res = if (isCheckout) Icons.Payment.payAtPlaceCheckout else Icons.Payment.payAtPlace
        ),
        title = stringProvider.getString(
          R.string.payment_offline_title
        ),
        description = if (isCheckout) {
          stringProvider.getString(R.string.checkout_payment_method_pay_later)
        } else {
          stringProvider.getString(R.string.payment_offline_subtitle)
        },
        hidden = paymentOption.hidden,
        popular = paymentOption.highlighted,
        checkoutInfoType = type
      )
    }
    is PaymentOption.GiftCardPaymentOption -> {
      // Gift, wellness and value cards always read as pay now; the checkout flag only picks the
      // checkout or picker wording.
      DisplayablePaymentOption.GiftCardOption(
        image = PaymentOptionImage.LocalIcon(
          res = if (isCheckout) Icons.PaymentMethods.giftCard else Icons.PaymentMethods.giftCard
        ),
        title = stringProvider.getString(
          R.string.payment_method_gift_card
        ),
        description = if (isCheckout) {
          stringProvider.getString(R.string.checkout_payment_method_pay_now)
        } else {
          stringProvider.getString(R.string.payment_method_pay_now)
        },
        hidden = paymentOption.hidden,
        popular = paymentOption.highlighted,
        checkoutInfoType = type
      )
    }
    is PaymentOption.WellnessCardPaymentOption -> {
      // Same description rules as gift cards, with a checkout-specific icon.
      DisplayablePaymentOption.WellnessCardOption(
        image = PaymentOptionImage.LocalIcon(
          res = if (isCheckout) Icons.PaymentMethods.wellnessCardCheckout else Icons.PaymentMethods.wellnessCard
        ),
        title = stringProvider.getString(
          R.string.payment_method_wellness_card
        ),
        description = if (isCheckout) {
          stringProvider.getString(R.string.checkout_payment_method_pay_now)
        } else {
          stringProvider.getString(R.string.payment_method_pay_now)
        },
        hidden = paymentOption.hidden,
        popular = paymentOption.highlighted,
        checkoutInfoType = type
      )
    }
    is PaymentOption.ValueCardPaymentOption -> {
      // Same description rules as gift cards, with a checkout-specific icon.
      DisplayablePaymentOption.ValueCardOption(
        image = PaymentOptionImage.LocalIcon(
          res = if (isCheckout) Icons.PaymentMethods.valueCardCheckout else Icons.PaymentMethods.valueCard
        ),
        title = stringProvider.getString(
          R.string.payment_method_value_card
        ),
        description = if (isCheckout) {
          stringProvider.getString(R.string.checkout_payment_method_pay_now)
        } else {
          stringProvider.getString(R.string.payment_method_pay_now)
        },
        hidden = paymentOption.hidden,
        popular = paymentOption.highlighted,
        checkoutInfoType = type
      )
    }
    is PaymentOption.GooglePayPaymentOption -> {
      // Carries the option's first Adyen payment method, or null when that list is null or empty.
      // The description follows the card rules, with the bundle text naming Google Pay.
      DisplayablePaymentOption.GooglePayOption(
        image = PaymentOptionImage.LocalIcon(
          res = if (isCheckout) Icons.PaymentMethods.googlePayCheckout else Icons.PaymentMethods.googlePay
        ),
        title = stringProvider.getString(
          R.string.payment_google_pay_title
        ),
        paymentMethod = PaymentMethod.GooglePayPaymentMethod(
          adyenPaymentMethod = paymentOption.paymentMethods?.firstOrNull()
        ),
        isPayLater = paymentOption.payLater,
        description = if (isCheckout) {
          // Bundles at checkout get no description, matching the card branches.
          when (type) {
            CheckoutInfoType.BUNDLE -> null
            else -> when (paymentOption.payLater) {
              true -> stringProvider.getString(R.string.checkout_payment_method_pay_later)
              else -> stringProvider.getString(R.string.checkout_payment_method_pay_now)
            }
          }
        } else {
          when (type) {
            CheckoutInfoType.BUNDLE -> stringProvider.formatString(
              R.string.payment_method_pay_with,
              stringProvider.getString(R.string.payment_google_pay_title)
            )
            else -> when (paymentOption.payLater) {
              true -> stringProvider.getString(R.string.payment_card_subtitle_pay_later)
              else -> stringProvider.getString(R.string.payment_method_pay_now)
            }
          }
        },
        hidden = paymentOption.hidden,
        popular = paymentOption.highlighted,
        checkoutInfoType = type
      )
    }
    is PaymentOption.SwishPaymentOption -> {
      // Swish has no pay-later case. At checkout, bundles get no description and other types get
      // pay now; outside checkout, bundles name Swish in the pay-with text.
      DisplayablePaymentOption.SwishOption(
        image = PaymentOptionImage.LocalIcon(
          res = if (isCheckout) Icons.PaymentMethods.swishCheckout else Icons.PaymentMethods.swish
        ),
        title = stringProvider.getString(
          R.string.payment_method_swish
        ),
        description = if (isCheckout) {
          // The type is checked before anything else, so a bundle at checkout always ends with a
          // null description.
          when (type) {
            CheckoutInfoType.BUNDLE -> null
            else -> stringProvider.getString(R.string.checkout_payment_method_pay_now)
          }
        } else {
          when (type) {
            CheckoutInfoType.BUNDLE -> stringProvider.formatString(
              R.string.payment_method_pay_with,
              stringProvider.getString(R.string.payment_method_swish)
            )
            else -> stringProvider.getString(R.string.payment_method_pay_now)
          }
        },
        hidden = paymentOption.hidden,
        popular = paymentOption.highlighted,
        checkoutInfoType = type
      )
    }
    is PaymentOption.KlarnaPaymentOption -> {
      // Klarna always reads as pay later at checkout unless the type is a bundle. Outside
      // checkout, bundles get the invoice text and other types get the Klarna subtitle.
      DisplayablePaymentOption.KlarnaOption(
        image = PaymentOptionImage.LocalIcon(
          res = if (isCheckout) Icons.PaymentMethods.klarnaCheckout else Icons.PaymentMethods.klarna
        ),
        title = stringProvider.getString(
          R.string.payment_method_klarna
        ),
        description = if (isCheckout) {
          when (type) {
            CheckoutInfoType.BUNDLE -> null
            else -> stringProvider.getString(R.string.checkout_payment_method_pay_later)
          }
        } else {
          when (type) {
            // Bundles share the generic invoice text with Qliro instead of a provider-specific
            // subtitle.
            CheckoutInfoType.BUNDLE -> stringProvider.getString(R.string.payment_method_pay_with_invoice)
            else -> stringProvider.getString(R.string.payment_method_klarna_subtitle)
          }
        },
        hidden = paymentOption.hidden,
        popular = paymentOption.highlighted,
        checkoutInfoType = type
      )
    }
    is PaymentOption.QliroPaymentOption -> {
      // Mirrors the Klarna branch, with Qliro's own title, icons and subtitle.
      DisplayablePaymentOption.QliroOption(
        image = PaymentOptionImage.LocalIcon(
          res = if (isCheckout) Icons.PaymentMethods.qliroCheckout else Icons.PaymentMethods.qliro
        ),
        title = stringProvider.getString(
          R.string.payment_method_qliro
        ),
        description = if (isCheckout) {
          when (type) {
            CheckoutInfoType.BUNDLE -> null
            else -> stringProvider.getString(R.string.checkout_payment_method_pay_later)
          }
        } else {
          when (type) {
            // Bundles get the same invoice text as Klarna outside checkout.
            CheckoutInfoType.BUNDLE -> stringProvider.getString(R.string.payment_method_pay_with_invoice)
            else -> stringProvider.getString(R.string.payment_method_qliro_subtitle)
          }
        },
        hidden = paymentOption.hidden,
        popular = paymentOption.highlighted,
        checkoutInfoType = type
      )
    }
  }
