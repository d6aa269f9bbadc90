package se.soltador.app.feature.search.serp

import androidx.compose.ui.test.hasText
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.TemporalAdjusters
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.prod.R

@RunWith(AppTestRunner::class)
class SearchSortTest {

    @get:Rule
    val app = StartedApp()

    @After
    fun clockBack() {
        TestBackend.ahead = Duration.ZERO
    }

    /** The names of [places] as they stand on screen, top first (those shown). */
    private fun order(vararg places: String): List<String> = places.mapNotNull { name ->
        app.host.onAllNodes(hasText(name)).fetchSemanticsNodes().firstOrNull()?.let { name to it.boundsInRoot.top }
    }.sortedBy { it.second }.map { it.first }

    @Test
    fun firstAvailableTimePutsThePlacesOpenNowFirst() {
        // A Saturday at 15:00 in Stockholm: the nail studio and the barber are open, the salon and the massage are not.
        val now = ZonedDateTime.now(ZoneId.of("Europe/Stockholm"))
        val saturday = now.with(TemporalAdjusters.next(DayOfWeek.SATURDAY)).with(LocalTime.of(15, 0))
        TestBackend.ahead = Duration.between(now, saturday)
        app.continueAsGuest()
        // "a" is in each place's name: all four are found, the most reviewed first.
        app.search("a", "Salong Klippet")
        assertEquals("Salong Klippet", order("Salong Klippet", "Massagehuset", "Nagelstudion", "Barberaren").first())
        app.click(R.string.smt_sort_by)
        app.click(R.string.first_available_time)
        app.click(R.string.show_results)
        app.settle()
        val sorted = order("Salong Klippet", "Massagehuset", "Nagelstudion", "Barberaren")
        println("sorted: $sorted")
        // An open place now leads (the nail studio's card, with its photos, may leave only itself on screen).
        assertTrue(sorted.first() in setOf("Nagelstudion", "Barberaren"))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}
