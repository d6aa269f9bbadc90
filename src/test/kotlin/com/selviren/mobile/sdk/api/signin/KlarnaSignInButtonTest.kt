/*
 * Tests the sign-in button's reports through one event handler that appends each event's action
 * and each error's name to reports. tap() places a new button as the activity's content, lets a
 * second of main-looper time pass and clicks. It then keeps idling the looper in 20 ms sleeps
 * until count reports arrive or ten seconds pass, so work finishing on other threads can still
 * post. declareReturnUrlReceiver registers the SDK's redirect receiver for the boka-signin scheme
 * in Robolectric's package manager, which the tests using that return URL need.
 */
package com.selviren.mobile.sdk.api.signin

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import com.selviren.mobile.sdk.KlarnaMobileSDKError
import com.selviren.mobile.sdk.api.KlarnaEventHandler
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.api.KlarnaProductEvent
import com.selviren.mobile.sdk.api.component.KlarnaComponent
import com.selviren.mobile.sdk.core.authorization.AuthorizationClientType
import com.selviren.mobile.sdk.core.authorization.AuthorizationSessionData
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KlarnaSignInButtonTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val reports = mutableListOf<String>()
    private val eventHandler = object : KlarnaEventHandler {
        override fun onEvent(klarnaComponent: KlarnaComponent, event: KlarnaProductEvent) {
            reports += event.action
        }

        override fun onError(klarnaComponent: KlarnaComponent, error: KlarnaMobileSDKError) {
            reports += error.name
        }
    }

    /** What the button's event handler reports from its start in the activity's window to [count] reports after a tap. */
    private fun tap(
        clientId: String?, scope: String?, market: String?, returnUrl: String?, count: Int,
        tokenizationCallback: KlarnaSignInTokenizationCallback? = null,
    ): List<String> {
        // Every tap in a test shares reports, so each tap starts from an empty list; returning a
        // copy keeps a later tap from changing an earlier result.
        reports.clear()
        KlarnaMobileSDKCommon.initialize(activity.application)
        val button = KlarnaSignInButton(
            activity, clientId = clientId, scope = scope, market = market, eventHandler = eventHandler, returnURL = returnUrl,
            tokenizationCallback = tokenizationCallback,
        )
        activity.setContentView(button)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        button.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        // The loop stops as soon as count reports exist, so a report that arrives later is left
        // out; on timeout the list comes back short and the assertion fails.
        while (reports.size < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return reports.toList()
    }

    /** The host declares the SDK's redirect receiver for its return URL's scheme. */
    private fun declareReturnUrlReceiver() {
        val receiver = ComponentName(activity, "com.selviren.mobile.sdk.activity.KlarnaRedirectReceiverActivity")
        shadowOf(activity.packageManager).addActivityIfNotPresent(receiver)
        shadowOf(activity.packageManager).addIntentFilterForActivity(
            receiver,
            IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("boka-signin")
            }
        )
    }

    @Test
    fun tapWithoutSignInConfigurationReportsSignInFailed() {
        declareReturnUrlReceiver()
        assertEquals(
            listOf("KlarnaSignInUserTappedButton", "KlarnaSignInErrorSignInFailed"),
            tap("boka-client", "openid profile", "SE", "boka-signin://done", 2)
        )
    }

    @Test
    fun invalidSettingsAreReportedOnTap() {
        val tapped = "KlarnaSignInUserTappedButton"
        // The first three cases also lack a return URL yet report only the client id, scope or
        // market error, so those settings are checked before the return URL; a scope of one space
        // is refused like a missing one.
        assertEquals(listOf(tapped, "KlarnaSignInErrorInvalidClientID"), tap(null, "openid", "SE", null, 2))
        assertEquals(listOf(tapped, "KlarnaSignInErrorInvalidScope"), tap("boka-client", " ", "SE", null, 2))
        assertEquals(listOf(tapped, "KlarnaSignInErrorInvalidMarket"), tap("boka-client", "openid", null, null, 2))
        assertEquals(listOf(tapped, "InvalidReturnUrlError"), tap("boka-client", "openid", "SE", null, 2))
        // A return URL that no redirect receiver of the app opens is refused when it is set.
        assertEquals(
            listOf("KlarnaSignInErrorInvalidCustomTabsReturnUrl", tapped, "InvalidReturnUrlError"),
            tap("boka-client", "openid", "SE", "boka-signin://done", 3)
        )
    }

    @Test
    fun aDefaultScopeIsAddedWhenOnlyALongerScopeHoldsItsText() {
        // The scope string holds openid only as part of openid_profile, so the default openid is
        // appended after a space instead of being counted as present.
        val data = AuthorizationSessionData.create(
            "boka-client", "openid_profile", listOf("openid"), "SE", null, "boka-signin://done", null,
            AuthorizationClientType.PUBLIC
        )
        assertEquals("openid_profile openid", data.scope)
    }

    @Test
    fun aTokenizationIdAnsweredAfterTheTimeoutIsIgnored() {
        declareReturnUrlReceiver()
        // The merchant keeps the answer and gives it only after the SDK's timeout (3 s) has passed.
        val answer = AtomicReference<(String?) -> Unit>()
        // The callback stores the answer function instead of calling it, so the SDK's wait for a
        // tokenization id runs out.
        val merchant = object : KlarnaSignInTokenizationCallback {
            override fun onTokenization(klarnaComponent: KlarnaComponent, onTokenizationId: (String?) -> Unit) {
                answer.set(onTokenizationId)
            }
        }
        // The scope adds payment:customer_present to openid, and three reports are awaited so that
        // the timeout error can arrive after the tap.
        val reports = tap("boka-client", "openid payment:customer_present", "SE", "boka-signin://done", 3, merchant)
        assertTrue("KlarnaSignInErrorTokenizationCallbackTimeout" in reports)
        // The late answer finds the flow already resumed by the timeout and is dropped, not resumed again.
        answer.get().invoke("tok-1")
    }
}
