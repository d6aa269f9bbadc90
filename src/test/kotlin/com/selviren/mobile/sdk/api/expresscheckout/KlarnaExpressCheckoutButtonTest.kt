/*
 * Tests the express checkout button's click path under Robolectric. click() initialises the SDK,
 * attaches a controller whose onError records error names, adds a merchant click listener, lets
 * the main looper run, then clicks, so the returned list shows the order of SDK reports and
 * merchant callback. Both tests share the config file in the activity's files directory, which is
 * deleted after each test so that an override written by one cannot reach the next.
 */
package com.selviren.mobile.sdk.api.expresscheckout

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.core.expresscheckout.ExpressCheckoutController
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KlarnaExpressCheckoutButtonTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val configFile = File(activity.filesDir, "klarna_config.json")

    @After
    fun removeConfig() {
        configFile.delete()
    }

    private fun click(): List<String> {
        KlarnaMobileSDKCommon.initialize(activity.application)
        val reports = mutableListOf<String>()
        val button = KlarnaExpressCheckoutButton(activity)
        button.controller = ExpressCheckoutController().apply { onError = { reports += it.name } }
        button.setOnClickListener { reports += "merchantClick" }
        // One second of main-looper time lets work posted while the button was being set up run
        // before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        button.performClick()
        return reports
    }

    @Test
    fun clickIsAnsweredNotAuthorizedThenReachesTheMerchant() {
        assertEquals(listOf("ExpressCheckoutNotAuthorized", "merchantClick"), click())
    }

    @Test
    fun configOverrideDisablingExpressCheckoutReportsSdkNotAvailable() {
        configFile.writeText(
            """{"configuration":{"configOverrides":[{"property":{"enabled":true},"condition":{"values":["expressCheckout"]}}]}}"""
        )
        // With the override file present, only SdkNotAvailable is recorded and the merchant's
        // listener is not reached.
        assertEquals(listOf("SdkNotAvailable"), click())
    }
}
