/*
 * Bundles the inputs of the pick-time screen into one Parcelable value.
 */
package se.soltador.app.screen.booking.v2.picktime

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.PlaceSource
import se.soltador.app.screen.booking.v2.common.model.BundleToApplyInfo
import java.time.OffsetDateTime

/**
 * Parcelize generates the Parcel code from the constructor properties, so each property type,
 * including the OffsetDateTime fields, must be supported by Parcelize for this to build.
 */
@Parcelize
data class PickTimeArgs(
    val placeId: Int,
    val placeName: String,
    val placeSource: PlaceSource,
    val placeTimezone: String,
    val employeeId: Int?,
    val selectedServices: List<Int>,
    val campaignIds: List<Int>,
    val calendarStartDate: OffsetDateTime,
    val latestPossibleDate: OffsetDateTime,
    val isWaitlistEnabled: Boolean,
    val bookingFlowStartingPoint: BookingFlowStartingPoint?,
    val bookingIdIfChangingTime: Int?,
    val bundleToApply: BundleToApplyInfo?
) : Parcelable
