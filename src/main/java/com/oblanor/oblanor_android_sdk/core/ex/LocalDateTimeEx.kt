/*
 * Turns date and time strings into java.time values, falling back to the current day or time
 * instead of throwing when a string cannot be parsed.
 */
package com.oblanor.oblanor_android_sdk.core.ex

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

fun parseDate(date: String) : LocalDateTime {
    return try {
        LocalDate.parse(date, DateTimeFormatter.ofPattern("dd/MM/yyyy")).atStartOfDay()
    } catch (e: Exception) {
        LocalDate.now().atStartOfDay()
    }
}

fun parseHour(hour: String) : LocalTime {
    val hourFormat = DateTimeFormatter.ofPattern("HH:mm")
    return try {
        LocalTime.parse(hour)
    } catch (e: Exception) {
        e.printStackTrace()
        // The input is parsed in ISO form; hourFormat only trims the fallback to hours and
        // minutes, dropping seconds.
        LocalTime.parse(LocalTime.now().format(hourFormat))
    }
}
