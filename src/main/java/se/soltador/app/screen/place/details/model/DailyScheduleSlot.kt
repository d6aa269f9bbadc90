/*
 * Carries one bookable time for a service and an employee. It is parcelable so it can pass between
 * Android components, and it has a derived key.
 */
package se.soltador.app.screen.place.details.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import java.time.OffsetDateTime

import se.soltador.app.common.model.Service
import se.soltador.app.screen.common.adapter.CapacityStatus

/**
 * Represents a bookable slot of a daily schedule.
 */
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
        val isInWaitlist: Boolean
): Parcelable {
    /**
     * Joins the dateTime text, employeeId and serviceId with '#', so the key changes whenever any
     * of the three differs.
     */
    val slotKey = "$dateTime#$employeeId#$serviceId"
}
