/*
 * Stands in for the app's REST backend booking calendar (places/{id}/availability,
 * places/{id}/listview-availability, me/bookings): availability is each place's opening hours less
 * the times already booked, and a booking takes its slot.
 */
package se.soltador.stub

import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZonedDateTime

class StubBooking(
    val id: Int,
    val userId: Long,
    val placeId: Int,
    val employeeId: Int,
    val employeeIsRandom: Boolean,
    val serviceIds: List<Int>,
    val start: OffsetDateTime,
    val end: OffsetDateTime,
) {
    var canceled = false
}

class StubCalendar(private val catalog: StubCatalog, private val now: () -> OffsetDateTime) {

    private val bookings = mutableListOf<StubBooking>()
    private var nextBookingId = 5001

    /** Slots start every quarter of an hour from opening time. */
    private val step: Duration = Duration.ofMinutes(15)

    fun bookings(): List<StubBooking> = bookings.toList()

    fun booking(id: Int) = bookings.firstOrNull { it.id == id }

    /** Total length of the given services, or null when one is not offered by the place. */
    fun duration(place: StubPlace, serviceIds: List<Int>): Duration? {
        if (serviceIds.isEmpty()) return null
        val services = serviceIds.map { place.service(it) ?: return null }
        return Duration.ofMinutes(services.sumOf { it.minutes }.toLong())
    }

    private fun withinOpeningHours(place: StubPlace, start: OffsetDateTime, end: OffsetDateTime): Boolean {
        val localStart = start.atZoneSameInstant(place.zone)
        val localEnd = end.atZoneSameInstant(place.zone)
        val (open, close) = place.hours[localStart.dayOfWeek] ?: return false
        return !localStart.toLocalTime().isBefore(open) && !localEnd.toLocalTime().isAfter(close) &&
            localStart.toLocalDate() == localEnd.toLocalDate()
    }

    /** True when the employee works at that time, offers every service and has no booking then. */
    fun isFree(
        place: StubPlace,
        employeeId: Int,
        serviceIds: List<Int>,
        start: OffsetDateTime,
        end: OffsetDateTime,
        ignoreBookingId: Int? = null,
    ): Boolean {
        val employee = place.employee(employeeId) ?: return false
        if (!employee.serviceIds.containsAll(serviceIds)) return false
        if (start.isBefore(now())) return false
        if (!withinOpeningHours(place, start, end)) return false
        return bookings.none {
            !it.canceled && it.id != ignoreBookingId && it.placeId == place.id && it.employeeId == employeeId &&
                it.start.isBefore(end) && start.isBefore(it.end)
        }
    }

    /** Free start times in [from, to), each with the employees who are free for the whole visit. */
    fun freeSlots(
        place: StubPlace,
        serviceIds: List<Int>,
        from: OffsetDateTime,
        to: OffsetDateTime,
        employeeId: Int? = null,
        ignoreBookingId: Int? = null,
    ): List<Pair<OffsetDateTime, List<Int>>> {
        val length = duration(place, serviceIds) ?: return emptyList()
        val candidates = place.employees.filter { employeeId == null || it.id == employeeId }
        val result = mutableListOf<Pair<OffsetDateTime, List<Int>>>()
        var day: LocalDate = from.atZoneSameInstant(place.zone).toLocalDate()
        val lastDay = to.atZoneSameInstant(place.zone).toLocalDate()
        while (!day.isAfter(lastDay)) {
            val hours = place.hours[day.dayOfWeek]
            if (hours != null) {
                var start: ZonedDateTime = day.atTime(hours.first).atZone(place.zone)
                val close = day.atTime(hours.second).atZone(place.zone)
                while (!start.plus(length).isAfter(close)) {
                    val begin = start.toOffsetDateTime()
                    if (!begin.isBefore(from) && begin.isBefore(to)) {
                        val free = candidates
                            .filter { isFree(place, it.id, serviceIds, begin, begin.plus(length), ignoreBookingId) }
                            .map { it.id }
                        if (free.isNotEmpty()) result += begin to free
                    }
                    start = start.plus(step)
                }
            }
            day = day.plusDays(1)
        }
        return result
    }

    /** The first free time from the given moment within the next 60 days, for any or the given services. */
    fun firstAvailable(place: StubPlace, serviceIds: List<Int>?, from: OffsetDateTime = now()): OffsetDateTime? {
        val sets = serviceIds?.let { listOf(it) } ?: place.services.map { listOf(it.id) }
        var windowStart = from
        repeat(60) {
            val windowEnd = windowStart.plusDays(1)
            sets.mapNotNull { freeSlots(place, it, windowStart, windowEnd).firstOrNull()?.first }
                .minOrNull()
                ?.let { return it }
            windowStart = windowEnd
        }
        return null
    }

    /** The app's Availability shape (type AtHand, InFuture or None). */
    fun availabilityJson(
        place: StubPlace,
        serviceIds: List<Int>,
        from: OffsetDateTime,
        to: OffsetDateTime,
        employeeId: Int?,
        ignoreBookingId: Int?,
    ): Map<String, Any?> {
        val slots = freeSlots(place, serviceIds, from, to, employeeId, ignoreBookingId)
        if (slots.isNotEmpty()) {
            return mapOf(
                "type" to "AtHand",
                "availability" to slots.map { (start, employees) ->
                    mapOf(
                        "from" to start.toString(),
                        "capacity" to employees.size,
                        "employeeIds" to employees,
                        "campaign" to false,
                        "lastMinute" to false,
                        "inWaitlist" to false,
                        "employeePrices" to null,
                    )
                },
                "placeTz" to place.zone.id,
            )
        }
        val later = if (duration(place, serviceIds) == null) null else firstAvailable(place, serviceIds, maxOf(to, now()))
        return later?.let { mapOf("type" to "InFuture", "date" to it.toString()) } ?: mapOf("type" to "None")
    }

    /** Per service and employee, the free times of the three days from the given moment. */
    fun listViewJson(place: StubPlace, startingFrom: OffsetDateTime): Map<String, Any?> {
        val from = maxOf(startingFrom, now())
        val until = from.plusDays(3)
        val slots = place.services.flatMap { service ->
            freeSlots(place, listOf(service.id), from, until).flatMap { (start, employees) ->
                employees.map { employeeId ->
                    mapOf(
                        "from" to start.toString(),
                        "capacity" to 1,
                        "employeeId" to employeeId,
                        "serviceId" to service.id,
                        "inWaitlist" to false,
                    )
                }
            }
        }.sortedBy { it["from"] as String }
        return mapOf("availability" to slots, "searchedUntil" to until.toString())
    }

    /**
     * Takes the slot for the user. With no or a random employee, the first free one is chosen.
     * Returns null when the time is not free.
     */
    fun book(
        userId: Long,
        place: StubPlace,
        employeeId: Int?,
        employeeIsRandom: Boolean,
        serviceIds: List<Int>,
        start: OffsetDateTime,
        replacesBookingId: Int?,
    ): StubBooking? {
        val length = duration(place, serviceIds) ?: return null
        val end = start.plus(length)
        val chosen = if (employeeId != null && employeeId > 0 && !employeeIsRandom) {
            employeeId.takeIf { isFree(place, it, serviceIds, start, end, replacesBookingId) }
        } else {
            place.employees.firstOrNull { isFree(place, it.id, serviceIds, start, end, replacesBookingId) }?.id
        } ?: return null
        replacesBookingId?.let { id -> bookings.firstOrNull { it.id == id && it.userId == userId }?.canceled = true }
        val booking = StubBooking(nextBookingId++, userId, place.id, chosen, employeeIsRandom, serviceIds, start, end)
        bookings += booking
        return booking
    }

    /** Moves the user's booking to a new start time if that is free; false otherwise. */
    fun changeTime(userId: Long, bookingId: Int, newStart: OffsetDateTime): StubBooking? {
        val old = bookings.firstOrNull { it.id == bookingId && it.userId == userId && !it.canceled } ?: return null
        val place = catalog.place(old.placeId) ?: return null
        return book(userId, place, old.employeeId, old.employeeIsRandom, old.serviceIds, newStart, bookingId)
    }

    fun cancel(userId: Long, bookingId: Int): Boolean {
        val booking = bookings.firstOrNull { it.id == bookingId && it.userId == userId && !it.canceled } ?: return false
        if (booking.start.isBefore(now())) return false
        booking.canceled = true
        return true
    }
}
