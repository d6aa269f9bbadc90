/*
 * Bundles every input the time-picker screen needs into one Parcelable value, so it can travel
 * through a Bundle. It covers the place and its timezone, an optional employee, the service ids,
 * the calendar range and the booking-flow context.
 */
package se.soltador.app.screen.booking.timepicker

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import java.time.OffsetDateTime

import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.screen.booking.checkout.common.model.BundleToApplyInfo

@Parcelize
data class PickTimeArgs(
    val placeId: Int,
    val placeTimezone: String,
    val employeeId: Int?,
    val employeeName: String?,
    val selectedServices: List<Int>,
    val startFromSistaMinuten: Boolean,
    val calendarStartDate: OffsetDateTime,
    val totalAmountOfWeeks: Int,
    val latestPossibleDate: OffsetDateTime,
    val isWaitlistEnabled: Boolean,
    val bookingFlowStartingPoint: BookingFlowStartingPoint?,
    val companyInfoAnalytics: CompanyInfoAnalytics,
    val bookingIdIfChangingTime: Int?,
    val bundleToApply: BundleToApplyInfo?,
) : Parcelable
