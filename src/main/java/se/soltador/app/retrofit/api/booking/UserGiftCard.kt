/*
 * Describes one gift card owned by the user as Jackson reads it from JSON, pairing its code,
 * amount, type, expiry and state with a ready-made amount label.
 */
package se.soltador.app.retrofit.api.booking

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.common.model.PlacePreview
import se.soltador.app.retrofit.api.giftcardwellnesscard.GiftCardWellnessCardState

/**
 * The JSON key state fills cardState; place is the only nullable field, so a card need not be tied
 * to a place.
 */
@Keep
data class UserGiftCard(
    @JsonProperty("code") val code: String,
    @JsonProperty("amount") val amount: Long,
    @JsonProperty("type") val type: RawGiftCardType,
    @JsonProperty("expiryDate") val expiryDate: String,
    @JsonProperty("state") val cardState: GiftCardWellnessCardState,
    @JsonProperty("amountLabel") val amountLabel: String,
    @JsonProperty("place") val place: PlacePreview?,
)
