package se.soltador.app.feature.search.deals

import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.prod.R

@RunWith(AppTestRunner::class)
class DealsTabTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun opensFromTheMenuBar() {
        app.continueAsGuest()
        app.click(R.string.menu_deals_design)
        assertEquals("DealsFragment", app.screen())
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}
