package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Bundle(
    @JsonProperty("id")
    override val id: Int,
    @JsonProperty("name")
    override val name: String,
    /*
     * "priceLabel" holds the full price. "finalPriceLabel" is mapped to
     * discountedPriceLabel, which is set if the bundle is discounted,
     * otherwise null.
     */
    @JsonProperty("priceLabel")
    private val fullPriceLabel: String,
    @JsonProperty("finalPriceLabel")
    private val discountedPriceLabel: String?,
    @JsonProperty("durationLabel") override val durationLabel: String?,
    @JsonProperty("description") override val description: String?,
    @JsonProperty("validMonths") val validMonths: Int,
    @JsonProperty("service") val service: BundledService,
    @JsonProperty("employees") val employeeIds: List<Int>,
) : ServiceOrBundle {

    /**
     * Both labels derive from the parcelled price fields, so they are rebuilt rather than
     * parcelled. Example: priceLabel "500 kr", finalPriceLabel "400 kr" gives priceLabel "400 kr",
     * originalPriceLabel "500 kr"; with no finalPriceLabel, "500 kr" and null.
     */
    @IgnoredOnParcel
    override val priceLabel: String = discountedPriceLabel ?: fullPriceLabel

    // Original price will be set if there is a discount on the bundle.
    @IgnoredOnParcel
    override val originalPriceLabel: String? = discountedPriceLabel?.let { fullPriceLabel }
}
