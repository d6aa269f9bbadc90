package se.soltador.app.screen.booking.checkout.klarna

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentViewCallback
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentsSDKError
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

/**
 * A logged-in user books at a place that offers Klarna and chooses Klarna; the checkout's payment view is
 * initialised with the stand-in's client token, and the provider's session stand-in answers the authorization unpaid.
 */
@RunWith(AppTestRunner::class)
class KlarnaCheckoutTest {

    private val app = StartedApp()

    @get:Rule
    val rule = app.loggedIn("klarna@example.se")

    @Test
    fun klarnaPaymentViewGetsTheUnpaidAnswer() {
        val activity = app.host.activity
        app.settle()
        val bookingsBefore = TestBackend.stub.calendar.bookings().size
        app.openTimePicker("barberaren-104", "Omar Haddad")
        app.tap(app.freeTime)
        // The checkout lists the place's payment methods from the stand-in's summary: pay at the salon and Klarna.
        app.settleUntil(hasText(activity.getString(R.string.choose_payment_method)))
        val klarna = hasText(activity.getString(R.string.payment_method_klarna))
        app.host.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(klarna)
        app.tap(klarna)
        app.tap(hasText(activity.getString(R.string.checkout_cta_book_and_pay)))

        // The Klarna screen: its payment view reported loaded (the button's spinner stops).
        val proceed = hasText(activity.getString(R.string.continue_with, activity.getString(R.string.klarna)))
        app.settleUntil(proceed)
        val view = paymentView(activity.window.decorView)!!
        assertTrue(view.isLoaded)
        assertEquals(View.VISIBLE, view.visibility)
        val answers = mutableListOf<String>()
        view.registerPaymentViewCallback(object : KlarnaPaymentViewCallback {
            override fun onInitialized(view: KlarnaPaymentView) {}
            override fun onLoaded(view: KlarnaPaymentView) {}
            override fun onLoadPaymentReview(view: KlarnaPaymentView, showForm: Boolean) {}
            override fun onAuthorized(view: KlarnaPaymentView, approved: Boolean, authToken: String?, finalizeRequired: Boolean?) {
                answers += "approved=$approved token=$authToken"
            }
            override fun onReauthorized(view: KlarnaPaymentView, approved: Boolean, authToken: String?) {}
            override fun onFinalized(view: KlarnaPaymentView, approved: Boolean, authToken: String?) {}
            override fun onErrorOccurred(view: KlarnaPaymentView, error: KlarnaPaymentsSDKError) { answers += error.name }
        })
        app.tap(proceed)

        // Not approved: no confirmation, the Klarna screen stays, and nothing is booked at the stand-in.
        assertEquals(listOf("approved=false token=null"), answers)
        app.host.onNode(proceed).assertExists()
        app.host.onNode(hasText(activity.getString(R.string.booking_completed))).assertDoesNotExist()
        assertEquals(bookingsBefore, TestBackend.stub.calendar.bookings().size)
    }

    private fun paymentView(view: View): KlarnaPaymentView? = when (view) {
        is KlarnaPaymentView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { paymentView(view.getChildAt(it)) }
        else -> null
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}
