/*
 * Provides a ConstraintLayout that acts as an express checkout button. It reports attach, detach
 * and click events to analytics. On a click it either reports the SDK as unavailable or asks the
 * controller to authorize. A dependency container built at construction supplies the assets
 * controller, integration controller and analytics logger that the other methods share. Click
 * listeners go through setOnClickListener, which wraps them so that tracking and the override
 * check run first. The controller and renderer start null, and calls through them do nothing while
 * they stay null.
 */
package com.selviren.mobile.sdk.api.expresscheckout

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.general.ViewPayload
import com.selviren.mobile.sdk.core.expresscheckout.ExpressCheckoutController
import com.selviren.mobile.sdk.core.expresscheckout.analytics.payload.ExpressCheckoutButtonPayload
import com.selviren.mobile.sdk.core.expresscheckout.di.ExpressCheckoutDependencyContainer
import com.selviren.mobile.sdk.core.expresscheckout.di.ExpressCheckoutDependencyContainerImpl
import com.selviren.mobile.sdk.core.expresscheckout.renderer.ExpressCheckoutButtonRenderer
import com.selviren.mobile.sdk.core.integration.Integration
import com.selviren.mobile.sdk.core.integration.IntegrationIdentifiers
import com.selviren.mobile.sdk.core.payments.PaymentsActions
import com.selviren.mobile.sdk.core.ui.SingleClickListener

open class KlarnaExpressCheckoutButton(context: Context) : ConstraintLayout(context) {

    /**
     * Built once per view with this button passed in; every analytics and availability call reads
     * its collaborators from here.
     */
    private val dependencyContainer: ExpressCheckoutDependencyContainer =
        ExpressCheckoutDependencyContainerImpl(
            Integration.ExpressCheckout,
            IntegrationIdentifiers.create(),
            this
        )

    internal var controller: ExpressCheckoutController? = null

    private var renderer: ExpressCheckoutButtonRenderer? = null

    private fun setupClick(l: OnClickListener?) {
        // Registers through super because this class overrides setOnClickListener to route back
        // here. Each click is tracked first. If assets are disabled by override, the unavailable
        // error is reported and neither authorization nor l runs.
        super.setOnClickListener(SingleClickListener { view ->
            trackClicked()
            if (dependencyContainer.coreAssetsController.isDisabledByOverride()) {
                sdkNotAvailableError(true, "instantiate")
                return@SingleClickListener
            }
            checkControllerState()
            l?.onClick(view)
        })
    }

    fun checkControllerState() {
        controller?.handleAction(PaymentsActions.Authorize)
    }

    fun sdkNotAvailableError(
        sdkDisabled: Boolean,
        action: String? = null,
        error: String? = null
    ) {
        // The error is always fatal and carries the current session id. It is reported with the
        // disabled flag, action and error text, then handed to the controller's onError callback
        // when both are set.
        val sdkError = KlarnaExpressCheckoutError(
            name = "SdkNotAvailable",
            message = "Klarna SDK is not available at this moment. Please try again later.",
            isFatal = true,
            sessionId = dependencyContainer.integrationController.sessionId
        )
        dependencyContainer.integrationController.reportUnavailable(
            sdkError,
            sdkDisabled,
            action,
            error,
            dependencyContainer.analyticsLoggerDelegate
        )
        controller?.onError?.invoke(sdkError)
    }

    internal fun createButtonPayload(): ExpressCheckoutButtonPayload {
        return ExpressCheckoutButtonPayload()
    }

    fun trackAttached() {
        val builder = createAnalyticsEvent(Analytics.Event.EXPRESS_CHECKOUT_BUTTON_ATTACHED)
        builder.addPayload(createButtonPayload())
        builder.addPayload(ViewPayload.fromView(this))
        sendAnalytics(builder)
    }

    fun trackClicked() {
        val builder = createAnalyticsEvent(Analytics.Event.EXPRESS_CHECKOUT_BUTTON_CLICKED)
        builder.addPayload(createButtonPayload())
        builder.addPayload(ViewPayload.fromView(this))
        sendAnalytics(builder)
    }

    fun trackDetached() {
        val builder = createAnalyticsEvent(Analytics.Event.EXPRESS_CHECKOUT_BUTTON_DETACHED)
        builder.addPayload(createButtonPayload())
        builder.addPayload(ViewPayload.fromView(this))
        sendAnalytics(builder)
    }

    fun sendAnalytics(builder: AnalyticsEvent.Builder) {
        dependencyContainer.analyticsLoggerDelegate.logEvent(builder)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        trackAttached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        trackDetached()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // When a renderer is set, it measures before the layout's own measure pass.
        renderer?.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun getSessionType(): String? {
        return null
    }

    /**
     * Every listener set here, including null, is wrapped so that click tracking and the override
     * check still run.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        setupClick(l)
    }
}
