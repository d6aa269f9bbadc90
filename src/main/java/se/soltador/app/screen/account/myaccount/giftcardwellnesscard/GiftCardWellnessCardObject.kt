/*
 * Declares an empty internal singleton object with no members or state.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

internal object GiftCardWellnessCardObject
