/*
 * Possible gift card states; only Invalid may lack an expiration date, which then defaults to
 * null.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard.model

sealed interface GiftCardState {
    data class Valid(val expirationDate: String) : GiftCardState
    data class Expired(val expirationDate: String) : GiftCardState
    data class Empty(val expirationDate: String) : GiftCardState
    data class Invalid(val expirationDate: String? = null) : GiftCardState
}
