package com.oblanor.oblanor_android_sdk.core.time

import android.annotation.SuppressLint
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date

class TimeProvider {
    fun getStringInstantHourFormattedHHmm(): String {
        // Formatting and then parsing drops the seconds, e.g. 09:05:42 becomes "09:05".
        return LocalTime.parse(LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"))).toString()
    }

    @SuppressLint("NewApi")
    fun getInstantDateTimeUTCDate(): String = Date().toInstant().toString()

    fun getInstantDate(): LocalDateTime = LocalDate.now().atStartOfDay()

    fun getStringCustomHourFormattedHHmm(hour: String): String =
        LocalTime.parse(hour, DateTimeFormatter.ofPattern("HH:mm")).toString()

    /**
     * The current time is taken in UTC and counted as UTC, so the value does not depend on the device zone.
     */
    fun getStringEpochSecond() =
        LocalDateTime.now(ZoneOffset.UTC).toEpochSecond(ZoneOffset.UTC).toString()
}
