package se.soltador.app.screen.booking.v2.picktime

import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import se.soltador.app.screen.booking.v2.picktime.model.CalendarTimePickerPage
import se.soltador.app.screen.booking.v2.picktime.model.EmptyTimePickerPage
import se.soltador.app.screen.booking.v2.picktime.model.UninitializedTimePickerPage

/**
 * Replace pages array item with empty page at current index and for the previous empty page index.
 * The former will contain [EmptyTimePickerPage] while the latter will contain [UninitializedTimePickerPage].
 */
fun replaceWithEmptyPages(
    emptyPageIndex: Int,
    pages: List<CalendarTimePickerPage>,
    previousEmptyPageIndex: Int
): List<CalendarTimePickerPage> {
    // The changes are made on a copy, so the caller's pages list is never modified.
    val newInitializedPages = pages.toMutableList().apply {
        val emptyPage = this[emptyPageIndex]
        // The empty page keeps the original page's start date and days, but its pageIndex is
        // previousEmptyPageIndex.
        this[emptyPageIndex] =
            EmptyTimePickerPage(
                firstAvailableTimePageIndex = previousEmptyPageIndex,
                startDate = emptyPage.startDate,
                days = emptyPage.days
            )
        // A value of -1 means there was no earlier empty page. A page is only reset if it is still
        // empty. If both indices are equal, the page just set is reset too.
        if (previousEmptyPageIndex > -1 && this[previousEmptyPageIndex] is EmptyTimePickerPage) {
            val oldEmptyPage = this[previousEmptyPageIndex]
            this[previousEmptyPageIndex] =
                UninitializedTimePickerPage(oldEmptyPage.days, oldEmptyPage.startDate)
        }
    }
    return newInitializedPages
}

/**
 * Sets the time of an OffsetDateTime to the start of the day, i.e. 0:00:00.0.
 */
fun OffsetDateTime.toStartOfDay() = this
    .withHour(0)
    .withMinute(0)
    .withSecond(0)
    .withNano(0)

/**
 * Returns the index of the first page whose dates contain the given date, or -1 if no page does.
 */
suspend fun findPageContainingDate(date: OffsetDateTime, pages: List<CalendarTimePickerPage>): Int =
    withContext(Dispatchers.Default) {
        // The date is read in date's own offset, and toStartOfDay never changes it.
        val localDate = date.toStartOfDay().toLocalDate()
        // This gives -1 for an empty pages list or when no day matches.
        pages.indexOfFirst { page -> page.days.firstOrNull { day -> localDate.isEqual(day.date) } != null }
    }
