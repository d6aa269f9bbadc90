/*
 * Fetches one week of slot availability from PickTimeService and turns it into a
 * CalendarSlotViewStatus. The request window is derived from startDate in the place's time zone. A
 * successful response goes through processSlotViewAvailability. Any other result keeps its
 * non-success state and is re-typed to CalendarSlotViewStatus.
 */
package se.soltador.app.screen.booking.timepicker

import java.time.OffsetDateTime
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.mapResult
import se.soltador.app.screen.booking.timepicker.model.CalendarSlotViewStatus
import se.soltador.app.screen.booking.timepicker.model.SlotsAvailableInSlotView
import se.soltador.app.utils.DateTimeUtils

class PickTimeRepository {

    val api = RetrofitCreator.instance.create(PickTimeService::class.java)

    suspend fun getSlotViewStatus(
        placeId: Int,
        timeZone: String,
        serviceIds: List<Int>,
        startDate: OffsetDateTime,
        employeeId: Int?,
        bookingId: Int?,
        bundleToApplyId: Int?,
        isSistaMinuten: Boolean,
    ): NetworkResult<CalendarSlotViewStatus> {

        // Only the calendar date of startDate, taken in its own offset, is kept, so a Wednesday
        // afternoon start becomes Wednesday 00:00 in timeZone.
        val startDateReq = with(DateTimeUtils) { startDate.toLocalDate().atStartOfDay().toOffsetDateTimeInZone(timeZone) }
        // Seven days after startDate's date at 00:00, so a Wednesday start yields an exclusive end
        // at the next Wednesday 00:00.
        val endDateReq = with(DateTimeUtils) { startDate.plusDays(7).toLocalDate().atStartOfDay().toOffsetDateTimeInZone(timeZone) }

        val result = api
            .getAvailability(
                placeId = placeId,
                serviceIds = serviceIds,
                fromDateTime = startDateReq,
                toDateTime = endDateReq,
                employeeId = employeeId,
                bookingId = bookingId,
                appliedBundleId = bundleToApplyId,
                isSistaminuten = isSistaMinuten,
            )

        if (result is NetworkResult.Success) {
            return processSlotViewAvailability(
                data = result.value,
                startDate = startDateReq,
                endDate = endDateReq.minusDays(1),
            )
        }

        // Reached only when the call did not succeed; mapResult carries that outcome over with an
        // empty SlotsAvailableInSlotView as the value type.
        return result.mapResult { SlotsAvailableInSlotView() }
    }
}
