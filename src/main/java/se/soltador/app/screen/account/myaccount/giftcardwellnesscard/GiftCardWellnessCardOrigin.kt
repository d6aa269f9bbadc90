package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

/**
 * Where the gift card and wellness card list was opened from; passed as its name in route
 * arguments.
 */
enum class GiftCardWellnessCardOrigin {
    MY_ACCOUNT,
    CHECKOUT
}
