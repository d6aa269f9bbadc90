package se.soltador.app.feature.search.deals

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.feature.search.shared.model.SearchFilterMode
import se.soltador.app.feature.search.shared.model.quickFilterModes
import se.soltador.app.prod.R

@RunWith(AppTestRunner::class)
class DealsFilterTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theFilterSheetSearchesTheDealsAgain() {
        app.continueAsGuest()
        app.click(R.string.menu_favorites_design)
        app.click(R.string.menu_deals_design)
        app.settleUntil(hasText("Massagehuset", substring = true))
        app.click(R.string.filter)
        // The deals' sheet has the quick filter modes; no place of the stand-in lets a visit be paid later.
        app.settleUntil(hasText(app.host.activity.getString(R.string.search_filter_pay_later)))
        // The switch is picked by its position, so the index of PAY_LATER in quickFilterModes must
        // match the order in which the sheet draws its toggleable nodes.
        app.host.onAllNodes(isToggleable())[quickFilterModes.indexOf(SearchFilterMode.PAY_LATER)].performClick()
        app.click(R.string.confirm_filter)
        app.settle()
        // The check comes after settle, so the new search has finished before the test asserts
        // that the place is absent.
        app.host.onAllNodes(hasText("Massagehuset", substring = true)).assertCountEquals(0)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}
