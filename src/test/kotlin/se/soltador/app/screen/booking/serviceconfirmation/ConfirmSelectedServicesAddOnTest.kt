package se.soltador.app.screen.booking.serviceconfirmation

import android.net.Uri
import android.widget.TextView
import androidx.compose.ui.test.hasText
import androidx.recyclerview.widget.RecyclerView
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.soltador.app.AppTestRunner
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.extensions.obtainMainViewModel
import se.soltador.app.prod.R

/**
 * The confirm-services list shows a failed load's error item and the recommended add-ons, and adds one.
 * On a phone's height the add-on's row stands above the screen's footer.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w320dp-h800dp")
class ConfirmSelectedServicesAddOnTest {

    private val app = StartedApp()

    @get:Rule
    val rules = app.loggedIn("addon@example.se")

    @Test
    fun aFailedLoadShowsTheErrorItemThenAnAddOnIsAdded() {
        val activity = app.host.activity
        app.settle()
        TestBackend.stub.summaryDownForTest = true
        try {
            activity.obtainMainViewModel().handleDeepLink(true, Uri.parse("https://www.booking.example/places/salong-klippet-101"))
            app.tap(hasText(activity.getString(R.string.book)))
            val employees = activity.findViewById<RecyclerView>(R.id.recyclerViewSelectEmployee)
            (0 until employees.childCount).map { employees.getChildAt(it) as TextView }.first { it.text == "Anna Berg" }.performClick()
            app.settleUntil(hasText(activity.getString(R.string.try_again)))
            app.host.onNode(hasText("Hårinpackning")).assertDoesNotExist()
        } finally {
            TestBackend.stub.summaryDownForTest = false
        }
        // The footer: how many services are chosen, and the price the stand-in summed for them.
        fun footer(count: Int, price: String) =
            hasText(activity.resources.getQuantityString(R.plurals.selected_service, count, count)) and hasText(price)
        app.tap(hasText(activity.getString(R.string.try_again)))
        app.settleUntil(footer(1, "450 kr"))
        // The recommended add-on, below the employee's card.
        app.host.onNode(hasText(activity.getString(R.string.recommended_options))).assertExists()

        app.tap(hasText(activity.getString(R.string.add)))
        app.settleUntil(footer(2, "600 kr"))
        app.host.onNode(footer(2, "600 kr")).assertExists()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}
