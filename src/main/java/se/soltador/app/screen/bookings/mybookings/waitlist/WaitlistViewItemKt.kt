/*
 * Turns a WaitlistItem into a WaitlistViewItem for display: toViewItem builds book buttons from
 * the item's availability, then the employee, service and date rows, taking their text from
 * findMainService, getTimeLabel and getDateLabel. Times are shifted into the place's timezone
 * before formatting, and label formats are chosen by subscription type.
 */
@file:JvmName("WaitlistViewItemKt")

package se.soltador.app.screen.bookings.mybookings.waitlist

import android.content.Context
import java.time.format.DateTimeFormatter
import java.time.temporal.IsoFields
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.Availability
import se.soltador.app.common.model.Service
import se.soltador.app.common.model.WaitlistSubscriptionType
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.waitlist.WaitlistItem
import se.soltador.app.utils.DateTimeUtils.toLocalDateTimeInZone
import se.soltador.app.utils.FormatUtils
import se.soltador.app.utils.FormatUtils.formatDateTimeLong
import se.soltador.app.utils.SpannableUtils

fun WaitlistItem.toViewItem(
    context: Context,
): WaitlistViewItem? {
    // Items without a subscription type yield null, so no row is built for them.
    val waitlistSubscriptionType = this.waitlistSubscriptionType ?: return null
    // Both availability forms become buttons titled with the slot start in the place's timezone;
    // any other availability gives no buttons.
    val availabilitySlots = when (val availability = this.availability) {
        is Availability.AvailabilityAtHand -> availability.availableSlots.map {
            WaitlistBookButtonViewItem(
                title = formatDateTimeLong(it.fromDateTime.toLocalDateTimeInZone(
                    place.contact.timezone
                )),
                employees = it.employeeIds,
                capacity = it.capacity,
                date = it.fromDateTime,
            )
        }

        is Availability.AvailabilityListView -> availability.availableSlots.map {
            // A list-view slot has one employee id, which is wrapped in a list to match the
            // at-hand form.
            WaitlistBookButtonViewItem(
                title = formatDateTimeLong(it.fromDateTime.toLocalDateTimeInZone(
                    place.contact.timezone
                )),
                employees = listOf(it.employeeId),
                capacity = it.capacity,
                date = it.fromDateTime,
            )
        }

        else -> emptyList()
    }
    // Falls back to the localized any-employee text when no employee name is present.
    val employeeString = employeeDetails?.aboutEmployee?.name
        ?: context.getString(R.string.any_employee)
    val employeeActionViewItem = WaitlistActionViewItem(
        title = employeeString,
        description = null
    )
    // Named after the first non-addon service, with the rest counted from the full list, addons
    // included: three services give the main name plus 2. There is no row when every service is an
    // addon.
    val serviceActionViewItem = findMainService()?.let { firstService ->
        val titleText = if (services.size > 1) {
            "${firstService.name} ${
                context.getString(
                    R.string.plus_more,
                    services.size - 1
                )
            }"
        } else {
            firstService.name
        }
        WaitlistActionViewItem(
            title = titleText,
            description = SpannableUtils.buildPriceText(
                DependencyProvider.provideApplicationContext(),
                firstService.priceLabel,
                firstService.originalPriceLabel,
                firstService.durationLabel
            )?.toString(),
        )
    }
    // Present only when the item has at least one service; its text comes from the item's own
    // dates and type, not from that service.
    val dateActionViewItem = services.firstOrNull()?.let {
        WaitlistActionViewItem(
            title = getTimeLabel(context = context),
            description = getDateLabel(context = context)
        )
    }

    // Non-positive employee ids become null, meaning any employee. At most three buttons are kept,
    // and show-all turns on at three or more slots, so five slots give three buttons plus the
    // flag.
    return WaitlistViewItem(
        id = id,
        subscriptionEmployeeId = employeeId?.takeIf { it > 0 },
        place = place,
        services = services,
        serviceIds = serviceIds,
        waitlistSubscriptionType = waitlistSubscriptionType,
        employeeActionViewItem = employeeActionViewItem,
        serviceActionViewItem = serviceActionViewItem,
        dateActionViewItem = dateActionViewItem,
        bookButtonViewItemList = availabilitySlots.take(3),
        interval = date,
        isShowAllAvailableTimesVisible = availabilitySlots.size >= 3
    )
}

/**
 * Returns the first service that is not an addon, or null for an empty or addon-only list.
 */
fun WaitlistItem.findMainService(): Service? {
    return services.firstOrNull { !it.isAddon }
}

fun WaitlistItem.getDateLabel(
    context: Context,
): String? {
    // Date labels use a fixed Swedish locale for day and month names.
    val locale = FormatUtils.LOCALE_SWEDISH
    val startDate =
        date.start?.toLocalDateTimeInZone(place.contact.timezone)
    val endDate =
        date.end?.toLocalDateTimeInZone(place.contact.timezone)
    if (startDate == null) return null
    return when (waitlistSubscriptionType) {
        WaitlistSubscriptionType.SLOT -> {
            startDate.format(DateTimeFormatter.ofPattern("EEEE, d MMMM", locale))
        }

        WaitlistSubscriptionType.WEEKLY -> {
            // Weekly labels need an end date as well as the start.
            if (endDate == null) return null
            val multipleMonths = startDate.monthValue != endDate.monthValue
            val multipleYears = startDate.year != endDate.year
            when {
                // Year is checked before month, so a range across years always prints both full
                // dates.
                multipleYears -> {
                    "${
                        DateTimeFormatter.ofPattern("d MMMM, yyyy", locale)
                            .format(startDate)
                    } - ${DateTimeFormatter.ofPattern("d MMMM, yyyy", locale).format(endDate)}"
                }

                multipleMonths -> {
                    // The quoted '- %s' passes through the formatter as literal text and is then
                    // replaced by the end's day and month; the year shown is the start's.
                    DateTimeFormatter.ofPattern(
                        "d MMMM '- %s', yyyy",
                        locale
                    ).format(startDate)
                        .replace(
                            "%s",
                            DateTimeFormatter.ofPattern("d MMMM", locale).format(endDate)
                        )
                }

                else -> {
                    // Same month and year: days 3 and 9 give 3 - 9 followed by the shared month
                    // and year.
                    DateTimeFormatter.ofPattern(
                        "d '- %d' MMMM, yyyy",
                        locale
                    ).format(startDate)
                        .replace(
                            "%d",
                            endDate.dayOfMonth.toString()
                        )
                }
            }
        }

        WaitlistSubscriptionType.FIRST_AVAILABLE_TIME -> {
            if (endDate == null) return null
            val dateString = DateTimeFormatter.ofPattern("d MMMM, yyyy", locale).format(endDate)
            context.getString(R.string.valid_until_waitlist, dateString)
        }

        null -> return null
    }
}

fun WaitlistItem.getTimeLabel(
    context: Context,
): String {
    val startDate =
        date.start?.toLocalDateTimeInZone(place.contact.timezone)
    val endDate =
        date.end?.toLocalDateTimeInZone(place.contact.timezone)
    return when (waitlistSubscriptionType) {
        WaitlistSubscriptionType.SLOT -> {
            // No end, or an end equal to the start, gives a single at-time; otherwise it gives a
            // 24-hour from-to range.
            if (startDate == null) null else {
                context.resources.let { resources ->
                    val formatter = DateTimeFormatter.ofPattern("HH:mm")
                    if (endDate == null || startDate.isEqual(endDate)) {
                        "${resources.getString(R.string.at)} ${formatter.format(startDate)}"
                    } else {
                        "${formatter.format(startDate)} - ${formatter.format(endDate)}"
                    }
                }
            }
        }

        WaitlistSubscriptionType.WEEKLY -> {
            if (startDate == null) null else {
                // Uses the ISO week number of the start, so weeks begin on Monday.
                context.getString(R.string.week, startDate.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR))
            }
        }

        WaitlistSubscriptionType.FIRST_AVAILABLE_TIME -> {
            context.getString(R.string.next_free_time)
        }

        // A missing type, or a missing start for SLOT or WEEKLY, becomes an empty string.
        null -> null
    }.orEmpty()
}
