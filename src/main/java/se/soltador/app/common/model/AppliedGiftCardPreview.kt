/*
 * Reads a previewed gift card from JSON and converts it into the checkout GiftCard model, mapping
 * the raw type through toGiftCardType.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.retrofit.api.booking.RawGiftCardType
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCard
import se.soltador.app.screen.booking.checkout.giftcard.toGiftCardType

@Keep
data class AppliedGiftCardPreview(
    @JsonProperty("code") val code: String,
    @JsonProperty("type") val type: RawGiftCardType,
    @JsonProperty("amount") val amount: Long,
    @JsonProperty("amountLabel") val amountLabel: String
) {
    /**
     * The fourth GiftCard argument is always null here, and amount passes through unchanged as a
     * Long.
     */
    fun toGiftCard() = GiftCard(
        code,
        amount,
        amountLabel,
        null,
        type.toGiftCardType()
    )
}
