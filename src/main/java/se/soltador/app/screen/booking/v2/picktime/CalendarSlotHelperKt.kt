/*
 * Turns an availability result into the time picker's state: a grid of calendar cells, a future
 * date, or an error. For available slots, it groups the slots by date, adds an empty day for each
 * date in the range that has none, and sorts the days. It then emits the cells row by row, one per
 * day. The grid is built on Dispatchers.Default. datesBetween converts both range ends to the
 * place's time zone before it counts days.
 */
package se.soltador.app.screen.booking.v2.picktime

import se.soltador.app.utils.DateTimeUtils.toLocalDateTimeInZone

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import se.soltador.app.common.model.Availability
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.v2.picktime.model.AvailableCalendarSlot
import se.soltador.app.screen.booking.v2.picktime.model.CalendarSlotViewStatus
import se.soltador.app.screen.booking.v2.picktime.model.CalendarTimeSlot
import se.soltador.app.screen.booking.v2.picktime.model.EmptyCalendarSlot
import se.soltador.app.screen.booking.v2.picktime.model.SlotsAvailableInFutureSlotView
import se.soltador.app.screen.booking.v2.picktime.model.SlotsAvailableInSlotView
import se.soltador.app.utils.DateTimeUtils

/**
 * Formats a slot's start as a 24-hour hour and minute, such as 09:05.
 */
private val timeFormatter = DateTimeFormatter
    .ofPattern("HH:mm")
    .withZone(ZoneId.of("Europe/Stockholm"))

suspend fun processSlotViewAvailability(
    availability: Availability,
    from: OffsetDateTime,
    to: OffsetDateTime,
): NetworkResult<CalendarSlotViewStatus> {
    return when (availability) {
        is Availability.AvailabilityAtHand -> {
            // The range of dates is computed before the switch to Dispatchers.Default.
            val datesBetween = datesBetween(from, to, availability.placeTimezone)
            NetworkResult.Success(
                withContext(Dispatchers.Default) {
                    // groupBy keeps the input order within each day, so a slot's row is its
                    // position among that day's slots in availableSlots.
                    val fillMap = availability.availableSlots.groupBy {
                        it.fromDateTime.toLocalDate()
                    }.toMutableMap().apply {
                        // A list minus the key set leaves only the dates in range that have no
                        // slot; days with slots outside the range still stay in the map.
                        val noSlotsDays = datesBetween - this.keys
                        if (noSlotsDays.isNotEmpty()) {
                            noSlotsDays.forEach { date ->
                                this[date] = emptyList()
                            }
                        }
                    }.toSortedMap()


                    // With days Mon, Tue and Wed holding 2, 0 and 1 slots, maxRows is 2 and six
                    // cells follow: Mon, empty, Wed, then Mon, empty, empty. If the map is empty,
                    // maxOf throws NoSuchElementException.
                    val maxRows = fillMap.maxOf { (_, slots) -> slots.size }

                    // Row by row, one cell per day; a day without a slot in that row gets an empty cell
                    val cells = buildList<CalendarTimeSlot> {
                        for (row in 0 until maxRows) {
                            for (item in fillMap.values) {
                                val slot = item.getOrNull(row)
                                if (slot == null) {
                                    add(EmptyCalendarSlot)
                                } else {
                                    val fromDateTime = slot.fromDateTime
                                    val filteredEmployeeIds = slot.employeeIds
                                    // One employee is picked at random for each cell, so building
                                    // the grid again can pick a different one; random throws on an
                                    // empty list.
                                    val employeeId = filteredEmployeeIds.random()
                                    val prices = slot.employeePrices?.get(employeeId)
                                    // The final price label is preferred over the plain one, and
                                    // the price is null when the slot has no price entry for the
                                    // chosen employee.
                                    val price = prices?.finalPriceLabel ?: prices?.priceLabel
                                    val hasCampaign = slot.isCampaignAvailable
                                    val slotText =
                                        fromDateTime.toLocalDateTimeInZone(availability.placeTimezone)
                                            .format(timeFormatter)
                                    add(
                                        AvailableCalendarSlot(
                                            fromDateTime,
                                            price,
                                            hasCampaign,
                                            slotText,
                                            employeeId
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // The cell count is maxRows times the number of days, so the view can split
                    // the cells into rows of equal length.
                    return@withContext SlotsAvailableInSlotView(
                        slots = cells,
                        maxSlotsAnyGivenDay = maxRows,
                    )
                }
            )
        }
        is Availability.AvailabilityInFuture -> NetworkResult.Success(
            SlotsAvailableInFutureSlotView(availability.dateTime)
        )
        // Both no availability and the list-view case are reported as a server error with code
        // 404.
        Availability.AvailabilityNone, is Availability.AvailabilityListView ->
            NetworkResult.Error.ServerError(404)
    }
}

internal fun datesBetween(
    from: OffsetDateTime,
    to: OffsetDateTime,
    placeTimezone: String
): List<LocalDate> {
    // Both ends are moved into the place's time zone, so days split at that zone's midnight.
    val fromDateTime = from.toLocalDateTimeInZone(placeTimezone)
    val toDateTime = to.toLocalDateTimeInZone(placeTimezone)

    // The days are counted between the calendar dates alone, so the time of day does not change
    // the count.
    val daysCount = ChronoUnit.DAYS.between(
        fromDateTime.toLocalDate(),
        toDateTime.toLocalDate()
    )

    val list = mutableListOf<LocalDate>()
    // Both ends are included, counted by calendar date: Mon 10:00 to Wed 09:00 gives 2,
    // so Mon, Tue and Wed. A to before from gives an empty list.
    for (i in 0 .. daysCount) {
        list.add(fromDateTime.plusDays(i).toLocalDate())
    }
    return list
}
