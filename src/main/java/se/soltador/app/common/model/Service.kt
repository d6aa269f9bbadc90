/*
 * Holds a service as read from JSON, derives the price labels it shows, and turns it into a
 * ServiceInfo for display. Both toServiceInfo overloads get the price, original price and duration
 * from resolvePriceLabels, which prefers an employee's own details over the service-level labels.
 * Both also format the campaign end date in the given time zone as a "valid until" string. They
 * differ in how strings are looked up, and only the Resources overload handles a service given
 * without charge.
 */
package se.soltador.app.common.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import android.content.res.Resources
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.prod.R
import se.soltador.app.utils.DateTimeUtils
import se.soltador.app.utils.FormatUtils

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
     * Prefers the discounted label and falls back to the full one, so full "300 kr" with
     * discounted "250 kr" gives "250 kr". Neither derived label is written to the parcel; both are
     * recomputed from the constructor values when the object is rebuilt.
     */
    @IgnoredOnParcel
    override val priceLabel: String? = discountedPriceLabel ?: fullPriceLabel
}

/**
 * Returns price, original price and duration in that order. When the employee's entry is used, all
 * three come from it even if some are null, with no per-field fallback to the service labels.
 */
fun Service.resolvePriceLabels(
    employeeId: Int?
): Triple<String?, String?, String?> {
    if (employeeId != null &&
        serviceDetailsByEmployee != null &&
        serviceDetailsByEmployee!!.containsKey(employeeId)
    ) {
        val serviceDetails = serviceDetailsByEmployee!![employeeId]
        return Triple(
            serviceDetails?.priceLabel,
            serviceDetails?.originalPriceLabel,
            serviceDetails?.durationLabel,
        )
    }
    // Reached when employeeId is null, there is no per-employee map, or the map has no entry for
    // that id.
    return Triple(
        priceLabel,
        originalPriceLabel,
        durationLabel,
    )
}

fun Service.toServiceInfo(
        resources: Resources,
        timezone: String,
        employeeId: Int?,
        withoutChargeServiceId: Int?
): ServiceInfo {
    // Null when there is no campaign or it has no end time; otherwise the end is moved to the
    // given time zone and only its day and month are kept.
    val campaignEndDateFormatted = campaignDetails?.endDateTime?.let {
        val convertedDateTime = with(DateTimeUtils) { it.convertLocalDateTimeZone(timezone) }
        val dateTimeFormatted = convertedDateTime.toLocalDate()
            .let { FormatUtils.formatDayAndMonth(it) }
        resources.getString(R.string.valid_until, dateTimeFormatted)
    }

    val (priceLabelToUse, originalPriceLabelToUse, durationLabelToUse) = this.resolvePriceLabels(employeeId)
    // A null campaign makes isSistaMinuten false. If withoutChargeServiceId is 5, service 5 gets
    // the without-charge string and no original price, while service 6 keeps its resolved labels;
    // a null id matches nothing.
    return ServiceInfo(
        id = id,
        name = name,
        price = if (withoutChargeServiceId != null && id == withoutChargeServiceId) {
            resources.getString(R.string.generic_without_charge)
        } else {
            priceLabelToUse
        },
        originalPrice = if (withoutChargeServiceId != null && id == withoutChargeServiceId) {
            null
        } else {
            originalPriceLabelToUse
        },
        duration = durationLabelToUse,
        isAddon = isAddon,
        description = description,
        isSistaMinuten = campaignDetails?.isSistaMinuten == true,
        campaignEndDate = campaignEndDateFormatted,
        supportsWellnessCard = supportsWellnessCard
    )
}

/**
 * Builds strings through the StringProvider and has no without-charge case, so price and original
 * price always come from resolvePriceLabels.
 */
@JvmName("toServiceInfoBundle")
fun Service.toServiceInfo(
    stringProvider: StringProvider,
    timezone: String,
    employeeId: Int?
): ServiceInfo {
    val campaignEndDateFormatted = campaignDetails?.endDateTime?.let {
        val convertedDateTime = with(DateTimeUtils) { it.convertLocalDateTimeZone(timezone) }
        val dateTimeFormatted = convertedDateTime.toLocalDate()
            .let { FormatUtils.formatDayAndMonth(it) }
        stringProvider.formatString(R.string.valid_until, dateTimeFormatted)
    }

    val (priceLabelToUse, originalPriceLabelToUse, durationLabelToUse) = this.resolvePriceLabels(employeeId)
    return ServiceInfo(
        id = id,
        name = name,
        price = priceLabelToUse,
        originalPrice = originalPriceLabelToUse,
        duration = durationLabelToUse,
        isAddon = isAddon,
        description = description,
        isSistaMinuten = campaignDetails?.isSistaMinuten == true,
        campaignEndDate = campaignEndDateFormatted,
        supportsWellnessCard = supportsWellnessCard
    )
}
