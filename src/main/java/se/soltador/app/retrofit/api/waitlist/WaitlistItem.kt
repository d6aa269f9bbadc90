/*
 * Models one waitlist entry as read by Jackson: the place, an optional employee and id, services
 * with their ids, availability and a date interval. The subscription type is stored as a raw
 * string and turned into an enum only when read.
 */
package se.soltador.app.retrofit.api.waitlist

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.common.model.Availability
import se.soltador.app.common.model.EmployeeDetails
import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.common.model.Service
import se.soltador.app.common.model.WaitlistSubscriptionType

@Keep
data class WaitlistItem(
    val id: Int,
    val userId: Int,
    val place: PlaceDetails,
    @JsonProperty("employee")
    val employeeDetails: EmployeeDetails?,
    val employeeId: Int?,
    val services: List<Service>,
    val serviceIds: List<Int>,
    val hasAvailability: Boolean,
    val availability: Availability?,
    @JsonProperty("subscriptionType")
    private val privateWaitlistSubscriptionType: String?,
    val date: WaitlistInterval
) {
    val waitlistSubscriptionType: WaitlistSubscriptionType?
        get() {
            // Maps the raw subscriptionType string on each access. Only the exact, case-sensitive
            // values weekly, slot and firstAvailableTime match, so null or any other value gives
            // null.
            return when (privateWaitlistSubscriptionType) {
                "weekly" -> WaitlistSubscriptionType.WEEKLY
                "slot" -> WaitlistSubscriptionType.SLOT
                "firstAvailableTime" -> WaitlistSubscriptionType.FIRST_AVAILABLE_TIME
                else -> null
            }
        }
}
