/*
 * Converts between LocalDateTime, OffsetDateTime and epoch milliseconds, takes the current time in
 * UTC, and counts the days left in a countdown from yyyy-MM-dd strings. The two converters that
 * build a zone inside a try fall back to Europe/Stockholm when the id cannot be parsed. The
 * toLocal…InZone pair has no fallback, so an invalid id throws DateTimeException.
 */
package se.soltador.app.utils

import se.soltador.app.manager.amplitude.CountdownWellnessData
import java.time.DateTimeException
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

object DateTimeUtils {

    fun LocalDateTime.toOffsetDateTimeInZone(timezone: String) : OffsetDateTime {
        // Reads the receiver as wall-clock time in the zone; for a time skipped by a
        // daylight-saving change, atZone moves it forward by the length of the gap.
        val zoneId = try {
            ZoneId.of(timezone)
        } catch (ex: DateTimeException) {
            ZoneId.of("Europe/Stockholm")
        }
        return this.atZone(zoneId).toOffsetDateTime()
    }

    fun toUtcOffsetDateTime(localDateTime: LocalDateTime): OffsetDateTime {
        return localDateTime.atOffset(ZoneOffset.UTC)
    }

    /**
     * Gives the current UTC wall-clock time, not the device's local time.
     */
    fun nowLocalDateTime(): LocalDateTime {
        return nowOffsetDateTime().toLocalDateTime()
    }

    fun nowOffsetDateTime(): OffsetDateTime {
        return Instant.now().atOffset(ZoneOffset.UTC)
    }

    fun LocalDateTime.convertLocalDateTimeZone(
        timezone : String
    ): LocalDateTime {
        // The receiver is read as UTC, so 12:00 converts to 14:00 for a zone that is at +02:00 at
        // that instant.
        val originalTime = this.atZone(ZoneId.of("Z"))

        val toZone = try {
            ZoneId.of(timezone)
        } catch (ex: DateTimeException) {
            ZoneId.of("Europe/Stockholm")
        }

        val convertedTime = originalTime.withZoneSameInstant(toZone)
        return convertedTime.toLocalDateTime()
    }

    /**
     * Whole seconds times 1000: a time of 12:00:00.750 yields a value ending in 000.
     */
    fun OffsetDateTime.toEpochMillis(): Long {
        return this.toEpochSecond() * 1000L
    }

    fun OffsetDateTime.toLocalDateTimeInZone(placeTimeZone: String): LocalDateTime {
        return this.toZonedDateTime().withZoneSameInstant(ZoneId.of(placeTimeZone))
            .toLocalDateTime()
    }

    fun OffsetDateTime.toLocalDateInZone(placeTimeZone: String): LocalDate {
        return this.toZonedDateTime().withZoneSameInstant(ZoneId.of(placeTimeZone))
            .toLocalDate()
    }

    // Days left until the end date, or null outside the start..end range or when the dates can't be parsed.
    fun CountdownWellnessData.getRemainingDays() : String? {
        val currentDate: LocalDateTime = LocalDateTime.now()

        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        return try {
            val startDate = LocalDate.parse(this.start, formatter).atStartOfDay()
            val endDate = LocalDate.parse(this.end, formatter).atStartOfDay()

            if (currentDate < startDate || currentDate > endDate) {
                null
            } else {
                // Counts whole days, so a current time 60 hours before the end's midnight gives 2.
                when (val remainingDays = ChronoUnit.DAYS.between(currentDate, endDate)) {
                    in 0..Long.MAX_VALUE -> remainingDays.toString()
                    else -> null
                }
            }
        } catch (ex: Exception) {
            null
        }
    }

}
