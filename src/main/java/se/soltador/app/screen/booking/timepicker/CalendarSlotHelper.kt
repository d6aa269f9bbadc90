package se.soltador.app.screen.booking.timepicker

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import se.soltador.app.common.model.Availability
import se.soltador.app.common.model.Availability.AvailabilityAtHand
import se.soltador.app.common.model.Availability.AvailabilityInFuture
import se.soltador.app.common.model.Availability.AvailabilityListView
import se.soltador.app.common.model.Availability.AvailabilityNone
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.timepicker.model.AvailableCalendarSlot
import se.soltador.app.screen.booking.timepicker.model.EmptyCalendarSlot
import se.soltador.app.screen.booking.timepicker.model.SlotsAvailableInFutureSlotView
import se.soltador.app.screen.booking.timepicker.model.SlotsAvailableInSlotView
import se.soltador.app.utils.DateTimeUtils

private val timeFormatter = DateTimeFormatter
    .ofPattern("HH:mm").withZone(ZoneId.of("Europe/Stockholm"))

/**
 * Converts the availability into slot view data.
 */
internal suspend fun processSlotViewAvailability(
    data: Availability,
    startDate: OffsetDateTime,
    endDate: OffsetDateTime,
): NetworkResult<Any> {
    return when (data) {
        is AvailabilityAtHand -> {
            val zone = data.placeTimezone
            // Noon keeps the shift into the place's zone on the same calendar date, so the
            // requested day range is kept.
            val localStartDate =
                with(DateTimeUtils) { startDate.withHour(12).toLocalDateTimeInZone(zone) }
            val localEndDate = with(DateTimeUtils) { endDate.withHour(12).toLocalDateTimeInZone(zone) }

            val dates = datesBetween(localStartDate, localEndDate)
            val viewData =
                withContext(Dispatchers.Default) {
                    val slots =
                        data.availableSlots
                            .groupBy { slot ->
                                val slotDateTime =
                                    with(DateTimeUtils) { slot.fromDateTime.toLocalDateInZone(zone) }
                                slotDateTime
                            }.toMutableMap()

                    // Days with no slots still get an empty column, so every requested date
                    // appears.
                    val missingDates = dates - slots.keys

                    missingDates.forEach {
                        slots[it] = emptyList()
                    }

                    // Sorted so columns run in date order.
                    val slotsByDate = slots.toSortedMap()
                    // This throws NoSuchElementException when there are neither dates nor slots,
                    // for example when endDate is before startDate and nothing is available.
                    val maxSlotsAnyGivenDate = slotsByDate.values.maxOf { it.count() }

                    val slotsViewData =
                        buildList {
                            // Cells are emitted row by row, with one cell per date in each row.
                            // For example, dates with 2, 0 and 1 slots give 2 rows and 6 cells:
                            // slot, empty, slot, then slot, empty, empty.
                            repeat(maxSlotsAnyGivenDate) { slotNumber ->
                                slotsByDate.forEach { (_, v) ->
                                    val itemSlot = v.getOrNull(slotNumber)
                                    if (itemSlot == null) {
                                        add(EmptyCalendarSlot)
                                    } else {
                                        // select employee
                                        val randomEmployeeId =
                                            itemSlot.employeeIds.random().toInt()

                                        // The value is null when there is no price map or no entry
                                        // for that employee.
                                        val priceInfo =
                                            itemSlot.employeePrices?.get(randomEmployeeId)

                                        val offsetDateTimeInZone =
                                            itemSlot.fromDateTime
                                                .atZoneSameInstant(
                                                    TimeZone.getTimeZone(
                                                        zone,
                                                    ).toZoneId(),
                                                ).toOffsetDateTime()

                                        add(
                                            AvailableCalendarSlot(
                                                date = offsetDateTimeInZone,
                                                lowestPrice = priceInfo?.let { priceInfo.finalPriceLabel ?: priceInfo.priceLabel },
                                                hasCampaign = itemSlot.isCampaignAvailable,
                                                isAvailableInSistaMinuten = itemSlot.isAvailableInSistaMinuten,
                                                time =
                                                    with(DateTimeUtils) { offsetDateTimeInZone.toLocalDateTimeInZone(zone) }.format(timeFormatter),
                                                employeeId = randomEmployeeId,
                                            ),
                                        )
                                    }
                                }
                            }
                        }

                    SlotsAvailableInSlotView(slots = slotsViewData, maxSlotsAnyGivenDay = maxSlotsAnyGivenDate)
                }

            NetworkResult.Success(viewData)
        }
        is AvailabilityListView,
        AvailabilityNone,
        -> {
            NetworkResult.Error.ServerError(
                code = 404,
            )
        }
        is AvailabilityInFuture -> {
            val slot =
                SlotsAvailableInFutureSlotView(
                    data.dateTime,
                )
            NetworkResult.Success(slot)
        }
    }
}

/**
 * Generate range of dates between start and end date.
 */
fun datesBetween(
    startDate: LocalDateTime,
    endDate: LocalDateTime,
): ArrayList<LocalDate> {
    // Both ends are at noon, so this counts whole calendar days.
    val periodBetween = ChronoUnit.DAYS.between(startDate, endDate)
    return ArrayList<LocalDate>(10).apply {
        // The range is inclusive: Monday to Wednesday gives three dates. A negative count gives an
        // empty list.
        for (i in 0..periodBetween) {
            add(startDate.plusDays(i).toLocalDate())
        }
    }
}
