package se.soltador.app.screen.bookings.waitlist

import android.Manifest
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.temporal.IsoFields
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import se.soltador.app.AppTestRunner
import se.soltador.app.DependencyProvider
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.common.model.CreateBookingRequest
import se.soltador.app.prod.R
import se.soltador.app.repository.booking.BookingRepositoryV2
import se.soltador.stub.StubPlace

/** A week with no free time offers the waitlist; the user joins it, sees it under My Bookings and leaves it. */
@RunWith(AppTestRunner::class)
class WaitlistTest {

    private val app = StartedApp()

    @get:Rule
    val rules = app.loggedIn("waitlist@example.se", "Vera", "Väntar")

    private val zone = ZoneId.of("Europe/Stockholm")
    private var firstBooking = Int.MAX_VALUE

    /** The visits that filled the week are cancelled again, so other tests find Erik's times free. */
    @After
    fun freeTheWeek() {
        TestBackend.stub.calendar.bookings().drop(firstBooking).forEach { it.canceled = true }
    }

    @Test
    fun joinFromAFullWeekSeeItUnderMyBookingsAndLeave() {
        val activity = app.host.activity
        val place = fillTheWeekAndJoin()
        app.host.onAllNodes(hasText(place.name))[0].assertExists()
        val week = hasText(activity.getString(R.string.week, LocalDate.now(zone).get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)))
        app.host.onNode(week).assertExists()

        // My Bookings opens at its waitlist page, where the entry is read back from the stand-in.
        app.tap(hasText(activity.getString(R.string.go_to_waitlist)))
        app.settleUntil(week)
        app.host.onNode(week).assertExists()

        // Its details leave it; the list, read again, no longer has it.
        app.tap(week)
        val leave = hasText(activity.getString(R.string.leave))
        app.settleUntil(leave)
        tapRowOf(leave)
        app.tap(leave and hasClickAction())
        app.settleUntil(hasText(activity.getString(R.string.my_bookings_waitlist_info_box)))
        val deadline = System.currentTimeMillis() + 15_000
        while (app.host.onAllNodes(week).fetchSemanticsNodes().isNotEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            app.settle(500)
        }
        app.host.onNode(week).assertDoesNotExist()
    }

    @Test
    fun backToCalendarAfterJoiningTellsTheOpenerSo() {
        val activity = app.host.activity
        fillTheWeekAndJoin()
        // The entry leaves the stand-in at once, so the other case finds the week's waitlist empty.
        TestBackend.stub.accounts.userForSession(DependencyProvider.provideUserSessionRepository().tokenStore.tokenSet!!.accessToken)!!.waitlist.clear()

        // "Back to calendar" hands the screens' container the result that the user joined.
        var applied: Boolean? = null
        activity.supportFragmentManager.setFragmentResultListener("WaitlistApplyRequestKey", activity) { _, result ->
            applied = result.getBoolean("WaitlistApplyResultKey")
        }
        app.tap(hasText(activity.getString(R.string.back_to_calendar)))
        assertEquals(true, applied)
    }

    /** Takes all of Erik Lund's times of this week, then joins the waitlist for the week; gives the place. */
    private fun fillTheWeekAndJoin(): StubPlace {
        val activity = app.host.activity
        app.settle()
        // Erik Lund's times of this week are all taken, through the app's booking service.
        val place = TestBackend.stub.catalog.places.first { it.id == 101 }
        val service = place.services.first()
        val nextMonday = LocalDate.now(zone).with(TemporalAdjusters.next(DayOfWeek.MONDAY)).atStartOfDay(zone).toOffsetDateTime()
        firstBooking = TestBackend.stub.calendar.bookings().size
        repeat(200) {
            val start = TestBackend.stub.calendar.freeSlots(place, listOf(service.id), OffsetDateTime.now(), nextMonday, 1102)
                .firstOrNull()?.first ?: return@repeat
            runBlocking {
                BookingRepositoryV2().service.createBooking(
                    CreateBookingRequest(
                        place.id, 1102, false, false, listOf(service.id), start, null, null,
                        cancelBookingId = null, bidId = null, campaignIds = null, bookingInitiator = null, bundleToApply = null,
                    ),
                )
            }
        }
        // The user allows notifications, which the waitlist needs.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        app.openTimePicker("salong-klippet-101", "Erik Lund")

        // The empty week offers the waitlist; joined for this week's times.
        app.tap(hasText(activity.getString(R.string.add_to_waitlist)) and hasClickAction())
        app.tap(hasText(activity.getString(R.string.for_available_times_this_week)))
        app.settleUntil(hasText(activity.getString(R.string.added_to_waitlist_title)))
        return place
    }

    /** Taps the smallest clickable node on the row of the node that [text] matches (a list row's arrow button). */
    private fun tapRowOf(text: SemanticsMatcher) {
        val y = app.host.onNode(text).fetchSemanticsNode().boundsInRoot.center.y
        val clickable = app.host.onAllNodes(hasClickAction())
        val row = clickable.fetchSemanticsNodes().withIndex()
            .filter { (_, node) -> node.boundsInRoot.top <= y && y <= node.boundsInRoot.bottom }
            .minBy { (_, node) -> node.boundsInRoot.width * node.boundsInRoot.height }.index
        clickable[row].performClick()
        app.settle()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}
