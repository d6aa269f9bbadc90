/*
 * Turns a place's list-view availability reply into a per-day schedule for display.
 * getDailySchedule calls the availability endpoint, then maps the reply inside mapResult. It
 * groups slots by their local date in zoneId, drops slots for services not passed in, sets a
 * capacity status on each slot and sorts them. It then labels each day relative to today. The days
 * and the reply's nextStartFrom together form the summary.
 */
package se.soltador.app.screen.place.details.api

import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.common.model.Service
import se.soltador.app.prod.R
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.network.mapResult
import se.soltador.app.screen.common.adapter.CapacityStatus
import se.soltador.app.screen.place.details.model.DailySchedule
import se.soltador.app.screen.place.details.model.DailyScheduleSlot
import se.soltador.app.screen.place.details.model.DailyScheduleSummary
import se.soltador.app.utils.DateTimeUtils.toLocalDateInZone
import se.soltador.app.utils.DateTimeUtils.toLocalDateTimeInZone
import se.soltador.app.utils.FormatUtils
import se.soltador.design.components.calendar.monthNameResId

class PlaceRepository {

    /**
     * Built from the shared Retrofit instance when the repository is created; it is public, so
     * getPlace is reachable through it too.
     */
    val api = RetrofitCreator.instance.create(PlaceService::class.java)
    
    private val stringProvider: StringProvider = provider
    
    /**
     * Fetch daily schedule for a place from the API
     * 
     * @param placeId The ID of the place
     * @param services List of services offered; slots of other services are skipped
     * @param zoneId Time zone the slot times are shown in
     * @param startingFrom Start date to fetch availability from
     * @param isWaitlistEnabled Whether the place keeps a waitlist; every slot gets it as isWaitlistEligible
     * @param isLastMinuteMode Whether the last-minute availability is requested
     * @return Network result containing the daily schedule
     */
    suspend fun getDailySchedule(
        placeId: Int,
        services: ArrayList<Service>,
        zoneId: String,
        startingFrom: OffsetDateTime,
        isWaitlistEnabled: Boolean,
        isLastMinuteMode: Boolean,
    ) = api.getListViewAvailability(
        placeId = placeId,
        startingFrom = startingFrom,
        isSistaMinuten = isLastMinuteMode,
    ).mapResult { response ->
        // Convert API response to domain model
        val services = services.associateBy { it.id }
        // Read once, so every day label in one mapping is measured against the same today, even if
        // mapping runs past midnight.
        val now = OffsetDateTime.now()
        val todayDate = now.toLocalDateInZone(zoneId)
        // Groups by the calendar date in zoneId, not by the offset carried in fromDateTime, so a
        // slot at 23:30 UTC falls on the next day in a +01:00 zone. A null slot list gives an
        // empty map and so no days.
        val slots = response.availabilitySlotDetailsList
            ?.groupBy { slot ->
                slot.fromDateTime.toLocalDateTimeInZone(zoneId).toLocalDate()
            }
            ?: emptyMap()

        // Days keep the groupBy order, which is the order each date first appears in the reply;
        // they are not sorted here.
        val scheduleItems = slots
            .mapTo(ArrayList()) { entry ->
                val daySlots = entry.value.mapNotNull { slot ->
                    val service = services[slot.serviceId] ?: return@mapNotNull null
                    // displayTime shows the zone-local time, while dateTime keeps the reply's own
                    // value; slots are then sorted by dateTime, with displayTime breaking ties.
                    val dateTime = slot.fromDateTime.toLocalDateTimeInZone(zoneId)
                    val formattedTime = FormatUtils.formatTime(dateTime)
                    
                    DailyScheduleSlot(
                        service = service,
                        dateTime = slot.fromDateTime,
                        displayTime = formattedTime,
                        capacity = slot.capacity,
                        capacityStatus = when {
                            // Capacity 0 is fully booked and 1 to 3 is limited, so capacity 3
                            // gives LIMITED and 4 gives AVAILABLE.
                            slot.capacity == 0 -> CapacityStatus.FULLY_BOOKED
                            slot.capacity <= 3 -> CapacityStatus.LIMITED
                            else -> CapacityStatus.AVAILABLE
                        },
                        employeeId = slot.employeeId,
                        serviceId = slot.serviceId,
                        isWaitlistEligible = isWaitlistEnabled,
                        isInWaitlist = (slot.inWaitlist == true)
                    )
                }.sortedWith(
                    compareBy(
                        { it.dateTime },
                        { it.displayTime },
                    )
                )

                DailySchedule(
                    date = entry.key,
                    label = when (ChronoUnit.DAYS.between(todayDate, entry.key)) {
                        // The label depends on whole days from today: 0 gives the capitalised
                        // today string, 1 tomorrow, and anything else, past dates included, gives
                        // the day name, day of month and month name, such as the day name followed
                        // by ", 5" and the month.
                        0L -> stringProvider.getString(R.string.today).replaceFirstChar { it.uppercaseChar() }
                        1L -> stringProvider.getString(R.string.tomorrow).replaceFirstChar { it.uppercaseChar() }
                        else -> "${FormatUtils.formatDayNameDefaults(entry.key)}, ${entry.key.dayOfMonth} ${stringProvider.getString(entry.key.month.monthNameResId())}"
                    },
                    availableCount = daySlots.count { it.capacity > 0 },
                    slots = daySlots
                )
            }

        // nextStartFrom is copied unchanged from the reply.
        DailyScheduleSummary(
            days = scheduleItems,
            nextStartFrom = response.nextStartFrom,
        )
    }
} // PlaceRepository
