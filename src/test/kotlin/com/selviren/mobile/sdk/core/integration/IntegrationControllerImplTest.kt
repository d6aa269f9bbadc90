/*
 * Two tests of integration internals. The first follows an unavailable-SDK error through
 * IntegrationControllerImpl for the sign-in button. While a merchant handler is set,
 * reportUnavailable passes the error to it and logs analytics events through the recording
 * delegate; once the handler is cleared, handleError returns false and the handler is not called.
 * The second builds a dependency container whose assets factory throws, then checks that the
 * moving fullscreen controller builds its dialog around a given WebView after an activity is set
 * on the view manager.
 */
package com.selviren.mobile.sdk.core.integration

import android.app.Activity
import android.app.Application
import android.webkit.WebView
import com.selviren.mobile.sdk.KlarnaMobileSDKError
import com.selviren.mobile.sdk.api.KlarnaEventHandler
import com.selviren.mobile.sdk.api.KlarnaProduct
import com.selviren.mobile.sdk.api.KlarnaProductEvent
import com.selviren.mobile.sdk.api.component.KlarnaComponent
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.di.DependencyContainerImpl
import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsController
import com.selviren.mobile.sdk.core.natives.IntegrationComponents
import com.selviren.mobile.sdk.core.natives.fullscreen.moving.MovingFullscreenController
import com.selviren.mobile.sdk.core.natives.view.ViewManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntegrationControllerImplTest {

    private val events = mutableListOf<AnalyticsEvent>()
    private val delegate = object : AnalyticsLoggerDelegate {
        override fun logEvent(builder: AnalyticsEvent.Builder) {
            // Each logged builder is built at once, so events holds finished events in the order
            // they were logged.
            events += builder.build()
        }
    }

    @Test
    fun unavailableSdkReachesTheMerchantsCallbackOnlyWhileOneIsSet() {
        val controller = IntegrationControllerImpl(Integration.SignInButton, IntegrationIdentifiers.create())
        val errors = mutableListOf<String>()
        val component = object : KlarnaComponent {}
        val handler = object : KlarnaEventHandler {
            override fun onEvent(klarnaComponent: KlarnaComponent, event: KlarnaProductEvent) = Unit
            override fun onError(klarnaComponent: KlarnaComponent, error: KlarnaMobileSDKError) {
                errors += error.name
            }
        }
        val error = KlarnaMobileSDKError("SdkNotAvailable", "not available", true, controller.sessionId)

        controller.setComponentCallback(component, handler, delegate)
        controller.reportUnavailable(error, true, "signIn", null, delegate)
        assertEquals(listOf("SdkNotAvailable"), errors)
        // Setting the callback logs merchantCallbackSet, and the report then logs
        // merchantCallbackCalled before sdkDisabled.
        assertEquals(listOf("merchantCallbackSet", "merchantCallbackCalled", "sdkDisabled"), events.map { it.name })
        assertEquals("signIn", events.last().payloads[""]?.get("action"))

        controller.setComponentCallback(component, null, delegate)
        // With the handler cleared, handleError returns false and the error list keeps its single
        // earlier entry.
        assertFalse(controller.handleError(error, delegate))
        assertEquals(1, errors.size)
        // The sign-in button integration is tied to the sign-in product alone.
        assertEquals(setOf(KlarnaProduct.KLARNA_SIGN_IN), controller.products)
    }

    @Test
    fun theMovingFullscreenDialogIsBuiltAroundTheIntegrationsWebView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = object : DependencyContainerImpl(
            IntegrationControllerImpl(Integration.SignInButton, IntegrationIdentifiers.create()), ViewManagerImpl()
        ) {
            // Any use of the assets controller throws, so a passing test shows the dialog is built
            // without reading assets.
            override fun createCoreAssetsController(): CoreAssetsController = error("not read by the fullscreen")
        }
        container.viewManager.setActivity(activity)
        val webView = WebView(activity)
        val components = object : IntegrationComponents {
            override fun getWebView(): WebView = webView
        }
        val controller = MovingFullscreenController(container)
        // The controller takes its WebView from integrationComponents, which is set before
        // createFullscreenDialog is called.
        controller.integrationComponents = components

        assertTrue(controller.createFullscreenDialog())
    }
}
