/*
 * A single bookable time slot that is parcelable, with a key built from its time, employee and
 * service.
 */
package se.soltador.app.screen.place.v2.model

import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize
import se.soltador.app.common.model.Service
import se.soltador.app.screen.common.adapter.CapacityStatus

@Parcelize
data class DailyScheduleSlot(
	val service: Service,
	val dateTime: OffsetDateTime,
	val displayTime: String,
	val capacity: Int,
	val capacityStatus: CapacityStatus,
	val employeeId: Int,
	val serviceId: Int,
	val isWaitlistEligible: Boolean,
	val isInWaitlist: Boolean,
) : Parcelable {
	/**
	 * Joins dateTime, employeeId and serviceId with "#". As a body property, Parcelize does not
	 * write it, and it is recomputed whenever an instance is constructed.
	 */
	val slotKey: String = "${dateTime}#${employeeId}#${serviceId}"
}
