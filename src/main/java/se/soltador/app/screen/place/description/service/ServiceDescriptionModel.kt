/*
 * Defines the parcelable input for the service details screen. It is a sealed model, so the screen
 * reads the company analytics data, service info and button type the same way in either form. The
 * slot form also carries the chosen slot's id, time, timezone, capacity, employee and waitlist
 * state.
 */
package se.soltador.app.screen.place.description.service

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.OffsetDateTime
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.common.model.ServiceInfo
import se.soltador.app.screen.common.adapter.SlotCapacityInfo

/**
 * Input of the service description screen, in 2 forms:
 * 1) [DefaultServiceDetailsData]: only the service information.
 *
 * 2) [SlotServiceDetails]: the service information along with the selected slot information.
 */
sealed class ServiceDescriptionModel : Parcelable {
    abstract val companyInfoAnalytics: CompanyInfoAnalytics
    abstract val serviceInfo: ServiceInfo
    abstract val buttonType: ServiceDescriptionButtonType

    @Parcelize
    data class DefaultServiceDetailsData(
        override val companyInfoAnalytics: CompanyInfoAnalytics,
        override val serviceInfo: ServiceInfo,
        override val buttonType: ServiceDescriptionButtonType
    ) : ServiceDescriptionModel()

    @Parcelize
    data class SlotServiceDetails(
        val slotId: String,
        override val companyInfoAnalytics: CompanyInfoAnalytics,
        override val serviceInfo: ServiceInfo,
        override val buttonType: ServiceDescriptionButtonType,
        val selectedDateTime: OffsetDateTime,
        val placeTimezone: String,
        val dateToDisplay: String,
        val slotCapacityInfo: SlotCapacityInfo,
        val employeeName: String?,
        val hideEmployee: Boolean,
        val waitlistEnabled: Boolean,
        val inWaitlist: Boolean,
        val placeId: Int,
    ) : ServiceDescriptionModel()
}
