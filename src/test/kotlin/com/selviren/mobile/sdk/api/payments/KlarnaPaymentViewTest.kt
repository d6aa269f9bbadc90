/*
 * Drives the payment view through its callback chain under Robolectric. The callback records each
 * event, calls load on initialized and calls authorize on loaded, so one initialize call runs the
 * whole sequence once the main looper is idled. run() builds a view with a category, registers the
 * callback, and initialises it with a token and a return URL. token() builds a three-part token
 * separated by dots, whose middle part is the given JSON encoded as URL-safe Base64 with no
 * padding or line breaks.
 */
package com.selviren.mobile.sdk.api.payments

import android.app.Application
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KlarnaPaymentViewTest {

    private val events = mutableListOf<String>()

    private val callback = object : KlarnaPaymentViewCallback {
        override fun onInitialized(view: KlarnaPaymentView) { events += "initialized"; view.load(null) }
        override fun onLoaded(view: KlarnaPaymentView) { events += "loaded"; view.authorize(true, null) }
        override fun onLoadPaymentReview(view: KlarnaPaymentView, showForm: Boolean) { events += "review" }
        override fun onAuthorized(view: KlarnaPaymentView, approved: Boolean, authToken: String?, finalizeRequired: Boolean?) {
            events += "authorized approved=$approved token=$authToken"
        }
        override fun onReauthorized(view: KlarnaPaymentView, approved: Boolean, authToken: String?) { events += "reauthorized" }
        override fun onFinalized(view: KlarnaPaymentView, approved: Boolean, authToken: String?) { events += "finalized" }
        override fun onErrorOccurred(view: KlarnaPaymentView, error: KlarnaPaymentsSDKError) { events += "error ${error.name} ${error.action}" }
    }

    private fun run(token: String, category: String? = "klarna"): List<String> {
        val view = KlarnaPaymentView(ApplicationProvider.getApplicationContext())
        view.category = category
        view.registerPaymentViewCallback(callback)
        view.initialize(token, "app.example://klarna")
        shadowOf(Looper.getMainLooper()).idle()
        return events
    }

    private fun token(payload: String) = "e30." +
        Base64.encodeToString(payload.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) + ".sig"

    @Test
    fun sessionAnswersNotAuthorized() {
        assertEquals(
            listOf("initialized", "loaded", "authorized approved=false token=null"),
            run(token("""{"session_id":"s-1","purchase_country":"SE"}"""))
        )
    }

    @Test
    fun unreadableTokenOrMissingCategoryIsReported() {
        assertEquals(listOf("error InvalidClientTokenError Initialize"), run("not-a-token"))
        // events is a field shared by both run calls in this test, so it is cleared to keep the
        // second assertion from seeing the first error.
        events.clear()
        // A readable token with a null category is refused at Initialize with
        // InvalidCategoryError, and nothing else is recorded.
        assertEquals(listOf("error InvalidCategoryError Initialize"), run(token("""{"session_id":"s-2"}"""), null))
    }
}
