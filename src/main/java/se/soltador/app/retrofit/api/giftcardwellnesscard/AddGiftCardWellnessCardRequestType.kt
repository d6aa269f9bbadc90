package se.soltador.app.retrofit.api.giftcardwellnesscard

/**
 * Enum to distinguish the nature of gift card or wellness card
 */
enum class AddGiftCardWellnessCardRequestType(val requestType: String) {
    /**
     * requestType holds the lowercase string form. The enum name is the uppercase constant.
     */
    GIFTCARD("giftcard"),
    WELLNESS("wellness")
}
