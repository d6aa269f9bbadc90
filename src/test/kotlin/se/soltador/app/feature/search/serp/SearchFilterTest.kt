package se.soltador.app.feature.search.serp

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.feature.search.shared.model.SearchFilterMode
import se.soltador.app.feature.search.shared.model.allFilterModes
import se.soltador.app.prod.R

@RunWith(AppTestRunner::class)
class SearchFilterTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theWellnessCardFilterKeepsThePlacesThatTakeIt() {
        app.continueAsGuest()
        // "a" is in each place's name: all four are found.
        app.search("a", "Salong Klippet")
        app.click(R.string.filter)
        // The sheet's switches stand in the order of the filter modes.
        app.settleUntil(hasText(app.host.activity.getString(R.string.search_filter_wellness_card)))
        // The index of WELLNESS_CARD in allFilterModes picks its switch. If the mode list or the
        // sheet is reordered on its own, this clicks a different filter.
        app.host.onAllNodes(isToggleable())[allFilterModes.indexOf(SearchFilterMode.WELLNESS_CARD)].performClick()
        app.click(R.string.confirm_filter)
        // Waiting for Massagehuset lets the filtered search settle before the test checks that
        // Salong Klippet is gone.
        app.settleUntil(hasText("Massagehuset", substring = true))
        app.host.onNode(hasText("Massagehuset", substring = true)).assertExists()
        app.host.onAllNodes(hasText("Salong Klippet", substring = true)).assertCountEquals(0)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}
