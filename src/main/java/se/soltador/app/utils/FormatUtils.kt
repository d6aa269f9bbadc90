/*
 * Turns dates, times, distances and addresses into display strings, mostly in Swedish. Day and
 * month names come either from the sv-SE locale through DateTimeFormatter or from string resources
 * via shortMonthNameRes and shortDayNameRes. Times are always 24-hour HH:mm. formatDayName
 * underlies the weekday helpers: formatDayNameDefaults fixes capitalisation and the Swedish
 * locale, and formatDate and formatDateWithOptionalDay build on it. Functions that drop the year
 * compare against LocalDate.now(), so their output depends on the device clock, while
 * formatRelativeTime takes the current time as a parameter.
 */
package se.soltador.app.utils

import android.content.res.Resources
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.common.model.PartialAddress
import se.soltador.app.prod.R
import se.soltador.design.mp.components.calendar.shortDayNameRes
import se.soltador.design.mp.components.calendar.shortMonthNameRes

object FormatUtils {
    val LOCALE_US_ENGLISH: Locale = Locale.Builder().setLanguage("en").setRegion("US").build()
    /**
     * Passing this locale keeps month and day names Swedish whatever the device locale is, and it
     * is the default for the day-name helpers.
     */
    val LOCALE_SWEDISH: Locale = Locale.Builder().setLanguage("sv").setRegion("SE").build()

    /**
     * The month name comes from a string resource, not the formatter, and the day is not
     * zero-padded. For example, 2023-03-05 14:07 viewed in 2024 gives "5 <short March> 2023
     * 14:07", and in 2023 it gives "5 <short March> 14:07".
     */
    fun LocalDateTime.formatDateWithTime(stringProvider: StringProvider): String {
        val currentYear = LocalDate.now().year
        val millimeterYear = year
        val monthName = stringProvider.getString(shortMonthNameRes(month))

        // Zero-padded 24-hour time, so 9:05 pm prints as 21:05 and 9:05 am as 09:05.
        val timePattern = "HH:mm"
        val formattedTime = DateTimeFormatter.ofPattern(timePattern).format(this)

        return if (currentYear != millimeterYear) {
            "$dayOfMonth $monthName $millimeterYear $formattedTime"
        } else {
            "$dayOfMonth $monthName $formattedTime"
        }
    }

    /**
     * "EEEE" gives the locale's full weekday name and "EEE" its short form. Capitalisation is
     * applied only on request, so callers decide case.
     */
    fun formatDayName(
        localDate: LocalDate,
        capitalizeFirst: Boolean,
        fullName: Boolean,
        locale: Locale
    ): String {
        val dayOfWeek = if (fullName) {
            DateTimeFormatter.ofPattern("EEEE", locale)
        } else {
            DateTimeFormatter.ofPattern("EEE", locale)
        }.format(localDate)

        return if (capitalizeFirst) {
            // Swedish day names are lowercase and have to be capitalized.
            dayOfWeek.replaceFirstChar {
                // Uppercasing uses the given locale's rules, and a first character that is already
                // uppercase is left unchanged.
                if (it.isLowerCase()) it.uppercase(
                    locale
                ) else it.toString()
            }
        } else {
            dayOfWeek
        }
    }

    /**
     * Calls [formatDayName] with `capitalizeFirst` = `true`; [fullName] is `false` by default.
     */
    fun formatDayNameDefaults(
        localDate: LocalDate,
        fullName: Boolean = false,
        locale: Locale = LOCALE_SWEDISH
    ): String {
        return formatDayName(localDate, capitalizeFirst = true, fullName = fullName, locale = locale)
    }

    /**
     * The full Swedish weekday, capitalized, as [formatDayNameDefaults] gives it with fullName.
     */
    fun formatDayNameFullSwedish(localDate: LocalDate): String =
        formatDayNameDefaults(localDate, fullName = true)

    /**
     * Prints short weekday, day, short month and four-digit year in Swedish, with the first letter
     * capitalised, then " - ", the R.string.at text and HH:mm.
     */
    fun LocalDateTime.formatDateTimeSwedish(resources: Resources): String {
        val dayOfWeek = DateTimeFormatter.ofPattern("EEE d MMM yyyy", LOCALE_SWEDISH).format(this)
        val formattedDayOfWeek = dayOfWeek.replaceFirstChar { it.uppercase() }
        val formattedTime = DateTimeFormatter.ofPattern("HH:mm").format(this)
        return "$formattedDayOfWeek - ${resources.getString(R.string.at)} $formattedTime"
    }

    /**
     * The city is always included. A street containing only spaces is not empty, so it is still
     * joined with ", ".
     */
    fun PartialAddress.formatAddress(): String {
        if (street.isNullOrEmpty()) {
            // If street is absent, display only the city
            return city
        }
        return "$street, $city"
    }

    /**
     * Checks units from largest to smallest, and each ChronoUnit.between counts only complete
     * units. For example, an event on 2024-01-10 seen on 2024-03-09 has 0 years and 1 month, so it
     * gives one_month_ago. An event at or after currentTime gives "".
     */
    fun formatRelativeTime(eventTime: LocalDateTime, currentTime: LocalDateTime, resources: Resources): String {
        if (eventTime.isBefore(currentTime)) {
            val yearsDiff = ChronoUnit.YEARS.between(eventTime, currentTime)
            if (yearsDiff > 0) {
                return if (yearsDiff > 1) {
                    resources.getString(R.string.years_ago, yearsDiff)
                } else {
                    resources.getString(R.string.one_year_ago)
                }
            }

            val monthDiff = ChronoUnit.MONTHS.between(eventTime, currentTime)
            if (monthDiff > 0) {
                return if (monthDiff > 1) {
                    resources.getString(R.string.months_ago, monthDiff)
                } else {
                    resources.getString(R.string.one_month_ago)
                }
            }

            val weekDiff = ChronoUnit.WEEKS.between(eventTime, currentTime)
            if (weekDiff > 0) {
                return if (weekDiff > 1) {
                    resources.getString(R.string.weeks_ago, weekDiff)
                } else {
                    resources.getString(R.string.one_week_ago)
                }
            }

            // Because weeks were checked first, dayDiff here is between 0 and 6.
            val dayDiff = ChronoUnit.DAYS.between(eventTime, currentTime)
            // Only the day of month is compared. An event at 23:00 on the 4th seen at 08:00 on the
            // 5th gives dayDiff 0 and sameDay false, so it falls through to yesterday.
            val sameDay = eventTime.dayOfMonth == currentTime.dayOfMonth

            // An event at 10:00 on the 3rd seen at 11:00 on the 5th gives dayDiff 2, so it shows
            // days_ago with 2. Seen at 09:00 instead, dayDiff is 1 and the result is yesterday.
            if (dayDiff > 1) {
                return resources.getString(R.string.days_ago, dayDiff)
            }

            if (dayDiff <= 0 && sameDay) {
                return resources.getString(R.string.today)
            }

            return resources.getString(R.string.yesterday)
        }
        return ""
    }

    /**
     * With includeDay the result has the form "<Full weekday>, 3 <full month> 2024, <at> 14:07".
     * Without it, the weekday and its comma are omitted.
     */
    fun LocalDateTime.formatDateWithOptionalDay(resources: Resources, includeDay: Boolean = false): String {
        val dayOfWeek = if (includeDay) {
            formatDayNameDefaults(toLocalDate(), fullName = true)
        } else {
            null
        }
        val formattedDate = DateTimeFormatter.ofPattern("d MMMM y", LOCALE_SWEDISH).format(this)
        val formattedTime = DateTimeFormatter.ofPattern("HH:mm").format(this)
        val dateTimeString = "$formattedDate, ${resources.getString(R.string.at)} $formattedTime"
        return if (dayOfWeek != null) "$dayOfWeek, $dateTimeString" else dateTimeString
    }

    /** Under a kilometre in whole metres ("850 m"), otherwise in kilometres with one decimal ("1,2 km"). */
    fun formatDistance(distanceMeters: Float, resources: Resources): String =
        if (distanceMeters < 1000f) {
            // toInt truncates, so 999.9 m shows as 999.
            resources.getString(R.string.distance_meters, distanceMeters.toInt())
        } else {
            // The Swedish locale gives a decimal comma and rounds to one decimal, so 1250 m gives
            // "1,3" and 1000 m gives "1,0".
            resources.getString(R.string.distance_kilometers, String.format(LOCALE_SWEDISH, "%.1f", distanceMeters / 1000f))
        }

    /**
     * The month abbreviation comes from the sv-SE formatter rather than string resources. There is
     * no weekday or year, so 3 February gives "3 <short month>".
     */
    fun formatDayAndMonth(date: LocalDate): String {
        val month = DateTimeFormatter.ofPattern("MMM", LOCALE_SWEDISH).format(date)
        return "${date.dayOfMonth} $month"
    }

    /** "d MMM", with the short weekday first when showDayOfWeek: "Mån 3 feb". */
    fun LocalDate.formatDate(showDayOfWeek: Boolean): String {
        val date = formatDayAndMonth(this)
        // The weekday is short, capitalised and Swedish, from formatDayNameDefaults.
        return if (showDayOfWeek) "${formatDayNameDefaults(this)} $date" else date
    }

    /**
     * The date is taken in the value's own offset, with no conversion to the device time zone.
     */
    fun OffsetDateTime.formatOffsetDate(): String {
        return format(DateTimeFormatter.ofPattern("d MMM yyyy", LOCALE_SWEDISH))
    }

    fun formatTime(localDateTime: LocalDateTime): String {
        return DateTimeFormatter.ofPattern("HH:mm").format(localDateTime)
    }

    /**
     * Uses the imported provider rather than a parameter. In the current year it shows the
     * weekday, as in "<Day> 3 <month> 14:07". In other years the weekday is replaced by the year:
     * "3 <month> 2023 14:07".
     */
    fun LocalDateTime.formatDayOfWeekDateTime(): String {
        val stringProvider = provider

        val currentYear = LocalDate.now().year
        var dayOfWeek = stringProvider.getString(shortDayNameRes(this.dayOfWeek))
        dayOfWeek = dayOfWeek.replaceFirstChar { it.uppercase() }
        val month = stringProvider.getString(shortMonthNameRes(this.month))
        val time = DateTimeFormatter.ofPattern("HH:mm").format(this)
        return if (currentYear != year) {
            "$dayOfMonth $month $year $time"
        } else {
            "${dayOfWeek} $dayOfMonth $month $time"
        }
    }

    fun formatDateTimeLong(localDateTime: LocalDateTime): String {
        // The quoted 'kl' is printed literally between the date and the time.
        return localDateTime.format(DateTimeFormatter.ofPattern("d MMMM yyyy, 'kl' HH:mm", LOCALE_SWEDISH))
    }

    /**
     * Null input gives null. The formatter uses the device default time zone, so a timestamp near
     * midnight UTC can produce a different date on devices in different zones.
     */
    fun formatIsoDate(epochMillis: Long?): String? {
        if (epochMillis == null) return null
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", LOCALE_SWEDISH)
        return dateFormat.format(Date(epochMillis))
    }
}
