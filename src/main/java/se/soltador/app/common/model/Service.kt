package se.soltador.app.common.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Both price labels below are recomputed from the constructor fields rather than written to the
 * parcel, so they always match the full and discounted labels.
 */
@Keep
@Parcelize
data class Service(
    @JsonProperty("id") override val id: Int,
    @JsonProperty("name") override val name: String,
    @JsonProperty("priceLabel") private val fullPriceLabel: String?,
    @JsonProperty("finalPriceLabel") private val discountedPriceLabel: String?,
    @JsonProperty("durationLabel") override val durationLabel: String?,
    @JsonProperty("description") override val description: String?,
    @JsonProperty("isAddOn") val isAddon: Boolean,
    @JsonProperty("detailsByEmployee") val serviceDetailsByEmployee: Map<Int, ServiceDetailsByEmployee>?,
    @JsonProperty("addOnServices") val addonServices: List<Service>?,
    @JsonProperty("campaignDetails") val campaignDetails: CampaignDetails?,
    @JsonProperty("availability") val availability: List<OffsetDateTime>?,
    @JsonProperty("appliedBundle") val appliedBundle: AppliedBundle?,
    @JsonProperty("supportsWellnessCard") val supportsWellnessCard: Boolean = false,
    @JsonProperty("lastMinuteDiscount") val lastMinuteDiscount: Int? = null
) : Parcelable, ServiceOrBundle {
    // The full price is only shown as the original price when a discounted price exists
    @IgnoredOnParcel
    override val originalPriceLabel: String? = if (discountedPriceLabel != null) fullPriceLabel else null

    /**
     * The discounted label wins when present; for example, full "500 kr" with discounted "400 kr"
     * shows "400 kr" with original "500 kr". With no discount, only "500 kr" shows.
     */
    @IgnoredOnParcel
    override val priceLabel: String? = discountedPriceLabel ?: fullPriceLabel
}
