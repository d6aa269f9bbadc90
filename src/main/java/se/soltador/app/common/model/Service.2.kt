package se.soltador.app.common.model

import android.content.res.Resources
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.prod.R
import se.soltador.app.utils.DateTimeUtils
import se.soltador.app.utils.FormatUtils

/**
 * Returns price, original price and duration. The employee's entry overrides the service-level
 * labels only when the map has that employee id.
 */
fun Service.resolvePriceLabels(
    employeeId: Int?
): Triple<String?, String?, String?> {
    if (employeeId != null &&
        serviceDetailsByEmployee != null &&
        serviceDetailsByEmployee!!.containsKey(employeeId)
    ) {
        // The key can exist with a null value. Then all three labels are null rather than falling
        // back to the service-level ones.
        val serviceDetails = serviceDetailsByEmployee!![employeeId]
        return Triple(
            serviceDetails?.priceLabel,
            serviceDetails?.originalPriceLabel,
            serviceDetails?.durationLabel,
        )
    }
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
    // The end time is converted to the given timezone before the date is taken, so day and month
    // match that zone.
    val campaignEndDateFormatted = campaignDetails?.endDateTime?.let {
        val convertedDateTime = DateTimeUtils.convertLocalDateTimeZone(it, timezone)
        val dateTimeFormatted = convertedDateTime.toLocalDate()
            .let { FormatUtils.formatDayAndMonth(it) }
        resources.getString(R.string.valid_until, dateTimeFormatted)
    }

    val (priceLabelToUse, originalPriceLabelToUse, durationLabelToUse) = this.resolvePriceLabels(employeeId)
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
 * Exported to Java as toServiceInfoBundle. This variant never applies a without-charge override
 * and formats through StringProvider.
 */
@JvmName("toServiceInfoBundle")
fun Service.toServiceInfo(
    stringProvider: StringProvider,
    timezone: String,
    employeeId: Int?
): ServiceInfo {
    val campaignEndDateFormatted = campaignDetails?.endDateTime?.let {
        val convertedDateTime = DateTimeUtils.convertLocalDateTimeZone(it, timezone)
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
