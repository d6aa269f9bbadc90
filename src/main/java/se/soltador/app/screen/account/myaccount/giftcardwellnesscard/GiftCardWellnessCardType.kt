/*
 * Lists the two card kinds, each with a string resource id for its label.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

import se.soltador.app.prod.R

enum class GiftCardWellnessCardType(val label: Int) {
  GIFT_CARD(R.string.gift_card),
  WELLNESS_CARD(R.string.wellness_card);
}
