/*
 * Fetches one calendar page of availability for a place and turns a successful reply into a
 * CalendarSlotViewStatus. A failed reply comes back as the same failure. The request window is
 * computed in the place's time zone from the page start date.
 */
package se.soltador.app.screen.booking.v2.picktime

import se.soltador.app.utils.DateTimeUtils.toOffsetDateTimeInZone

import java.time.OffsetDateTime
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.v2.picktime.model.CalendarSlotViewStatus
import se.soltador.app.retrofit.network.mapResult
import se.soltador.app.utils.DateTimeUtils

class PickTimeRepository {
    /**
     * Created once per repository from the shared Retrofit instance.
     */
    val api = RetrofitCreator.getRetrofit().create(PickTimeService::class.java)

    suspend fun getSlotViewStatus(
        placeId: Int,
        timeZone: String,
        services: List<Int>,
        dateBegin: OffsetDateTime,
        employeeId: Int?,
        bookingId: Int?
    ): NetworkResult<CalendarSlotViewStatus> {
        // Drops dateBegin's time of day and reads midnight of that date in timeZone, so the query
        // starts at the place's local day start.
        val fromLocalDateTime = dateBegin.toLocalDate().atStartOfDay()
        val fromOffsetDateTime = fromLocalDateTime.toOffsetDateTimeInZone(timeZone)

        // The window ends at midnight seven days later: a page starting on day D asks for D 00:00
        // up to D+7 00:00.
        val toLocalDate = dateBegin.plusDays(numberOfDaysInWeekPage.toLong()).toLocalDate()
        val toLocalDateTime = toLocalDate.atStartOfDay()
        val toOffsetDateTime = toLocalDateTime.toOffsetDateTimeInZone(timeZone)

        val result = api.getAvailability(
            placeId,
            services,
            fromOffsetDateTime,
            toOffsetDateTime,
            employeeId,
            bookingId
        )
        if (result !is NetworkResult.Success) {
            // Only the non-successful result is passed on here, so the mapping is never invoked
            return result.mapResult { throw IllegalStateException() }
        }

        // minusDays(1) gives the page's last day, D+6 for a page starting on D.
        return processSlotViewAvailability(
            result.value,
            fromOffsetDateTime,
            toOffsetDateTime.minusDays(1)
        )
    }
}
