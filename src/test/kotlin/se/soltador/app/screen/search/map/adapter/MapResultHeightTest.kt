package se.soltador.app.screen.search.map.adapter

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapResultHeightTest {
    /**
     * The map keeps clear the height of the first result card; a card with more content (payment,
     * recommendations) must get strictly more room than a plainer one.
     */
    @Test
    fun richerCardsReserveMoreRoom() {
        val resources = RuntimeEnvironment.getApplication().resources
        val heights = listOf(MapResultHeight.SMALL, MapResultHeight.MEDIUM, MapResultHeight.MEDIUM_BIG, MapResultHeight.BIG)
            .map { resources.getDimensionPixelSize(it.toDimenRes()) }
        assertEquals(heights.distinct().sorted(), heights)
    }
}
