/*
 * Turns the server's price and duration labels for one employee into the price to show and, only
 * when a final price exists, the full price as originalPriceLabel.
 */
package se.soltador.app.common.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ServiceDetailsByEmployee(
    @JsonProperty("priceLabel") private val fullPriceLabel: String?,
    @JsonProperty("finalPriceLabel") private val discountPriceLabel: String?,
    @JsonProperty("durationLabel") val durationLabel: String?
): Parcelable {
    /**
     * The final price wins when present: "500 kr" with final price "400 kr" gives "400 kr".
     */
    val priceLabel: String? = if (discountPriceLabel == null) fullPriceLabel else discountPriceLabel
    /**
     * Null when there is no final price, so only one price shows.
     */
    val originalPriceLabel: String? = if (discountPriceLabel == null) null else fullPriceLabel
}
