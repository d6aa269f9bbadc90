/*
 * Creates a web view for an express button and wires it to a CommonSDKController. Construction
 * starts an asset refresh, registers messengers from several native controllers, registers a fixed
 * list of message delegates, then registers the web view and records it as a weakly held
 * component. The dependency container is reached through a weak reference, so later reads see null
 * once it is collected. resolveFallbackUrl returns a configured alternative URL when the assets
 * controller has one. Otherwise it builds an environment-specific URL with a version substituted
 * in and logs an analytics event for that path.
 */
package com.selviren.mobile.sdk.core.expressbutton

import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.api.KlarnaResourceEndpoint
import com.selviren.mobile.sdk.api.expressbutton.KlarnaExpressButton
import com.selviren.mobile.sdk.core.CommonSDKController
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.expressbutton.analytics.payload.ExpressButtonLoadURLPayload
import com.selviren.mobile.sdk.core.expressbutton.di.ExpressButtonDependencyContainer
import com.selviren.mobile.sdk.core.expressbutton.di.ExpressButtonDependencyContainerImpl
import com.selviren.mobile.sdk.core.feature.authenticationbrowser.AuthenticationBrowserController
import com.selviren.mobile.sdk.core.feature.sandboxbrowser.SandboxBrowserController
import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsControllerImpl
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants
import com.selviren.mobile.sdk.core.io.configuration.model.config.endpoints.toUrlString
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.IntegrationComponents
import com.selviren.mobile.sdk.core.natives.browser.InternalBrowserController
import com.selviren.mobile.sdk.core.natives.delegates.ApiFeaturesDelegate
import com.selviren.mobile.sdk.core.natives.delegates.ComponentStatusDelegate
import com.selviren.mobile.sdk.core.natives.delegates.ExperimentsDelegate
import com.selviren.mobile.sdk.core.natives.delegates.ExternalAppDelegate
import com.selviren.mobile.sdk.core.natives.delegates.ExternalBrowserDelegate
import com.selviren.mobile.sdk.core.natives.delegates.FocusScrollingDelegate
import com.selviren.mobile.sdk.core.natives.delegates.HandshakeDelegate
import com.selviren.mobile.sdk.core.natives.delegates.HttpRequestDelegate
import com.selviren.mobile.sdk.core.natives.delegates.LoggingDelegate
import com.selviren.mobile.sdk.core.natives.delegates.MerchantEventDelegate
import com.selviren.mobile.sdk.core.natives.delegates.MerchantMessageDelegate
import com.selviren.mobile.sdk.core.natives.delegates.SDKMovingFullscreenDelegate
import com.selviren.mobile.sdk.core.natives.delegates.ShareDelegate
import com.selviren.mobile.sdk.core.natives.fullscreen.separate.SeparateFullscreenController
import com.selviren.mobile.sdk.core.natives.persistence.NativePersistenceController
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.webview.KlarnaWebView

import java.lang.ref.WeakReference

/**
 * The button only supplies the context for the web view. impl is handed to almost every
 * collaborator and is also kept weakly below.
 */
internal class ExpressButtonController(
    button: KlarnaExpressButton,
    impl: ExpressButtonDependencyContainerImpl,
    private var fallbackUrl: String?,
    private var userLocale: String?
) {

    /**
     * Token that resolveFallbackUrl replaces in the hard-coded URL templates, each of which
     * contains it once.
     */
    private val versionPlaceholder = "{VERSION}"

    private val dataIdKey = "dataId"
    private val contextIdKey = "contextId"
    private val environmentKey = "environment"
    private val localeKey = "locale"
    private val loadTimeEventsKey = "shouldSendLoadTimeEvents"
    private val otherEventsKey = "shouldSendOtherEvents"

    /**
     * Built from the button's context and the integration from impl. Its type is nullable, so
     * registration below goes through let.
     */
    private val webView: KlarnaWebView? = KlarnaWebView(button.context, impl.integrationController.integration)

    /**
     * Weak reference to impl. The dependencyContainer property reads through it and yields null
     * once impl has been collected.
     */
    private val dependencyContainerDelegate = WeakReferenceDelegate(impl)
    /**
     * Registry that the init block fills with messengers, delegates and the web view.
     */
    private val sdkController = CommonSDKController(impl)

    private val dependencyContainer: ExpressButtonDependencyContainer? by dependencyContainerDelegate

    private val persistenceController = NativePersistenceController(impl.analyticsLoggerDelegate)
    /**
     * Receives the SDK controller's own container delegate as well as impl.
     */
    private val separateFullscreenController =
        SeparateFullscreenController(sdkController.dependencyContainerDelegate, impl)
    private val internalBrowserController = InternalBrowserController(impl)
    private val authenticationBrowserController = AuthenticationBrowserController(impl)
    private val sandboxBrowserController = SandboxBrowserController(impl)
    private val apiFeaturesDelegate: ApiFeaturesDelegate = ApiFeaturesDelegate(impl)
    private val componentStatusDelegate: ComponentStatusDelegate = ComponentStatusDelegate(impl.analyticsLoggerDelegate)
    private val experimentsDelegate: ExperimentsDelegate = ExperimentsDelegate(impl)
    private val externalAppDelegate: ExternalAppDelegate = ExternalAppDelegate(impl.analyticsLoggerDelegate)
    private val shareDelegate: ShareDelegate = ShareDelegate(impl.analyticsLoggerDelegate)
    private val externalBrowserDelegate: ExternalBrowserDelegate = ExternalBrowserDelegate()
    private val focusScrollingDelegate: FocusScrollingDelegate = FocusScrollingDelegate()
    private val handshakeDelegate: HandshakeDelegate = HandshakeDelegate(impl)
    private val httpRequestDelegate: HttpRequestDelegate = HttpRequestDelegate(impl)
    private val loggingDelegate: LoggingDelegate = LoggingDelegate()
    private val merchantEventDelegate: MerchantEventDelegate = MerchantEventDelegate(impl)
    private val merchantMessageDelegate: MerchantMessageDelegate = MerchantMessageDelegate(impl, null)
    private val sdkMovingFullscreenDelegate: SDKMovingFullscreenDelegate =
        SDKMovingFullscreenDelegate(false, impl.analyticsLoggerDelegate)

    init {
        // Asset setup failures are logged and swallowed, so init still registers messengers,
        // delegates and the web view.
        try {
            // A missing application or context becomes a NullPointerException so it takes the same
            // logging path as a refresh failure. A failed cast to CoreAssetsControllerImpl throws
            // ClassCastException, which is caught the same way.
            KlarnaMobileSDKCommon.application?.applicationContext?.let {
                (impl.createCoreAssetsController() as CoreAssetsControllerImpl).refreshWhenReady()
            } ?: throw NullPointerException("Failed to retrieve application context")
        } catch (throwable: Throwable) {
            logError(this, "Failed to initialize assets, error: $throwable")
        }

        // Each of these controllers contributes a messenger it creates, rather than being
        // registered itself.
        listOf(
            persistenceController,
            separateFullscreenController,
            internalBrowserController,
            authenticationBrowserController,
            sandboxBrowserController
        ).forEach { service ->
            val actionsMessenger = service.createActionMessenger()
            sdkController.registerMessenger(actionsMessenger)
        }

        // Delegates are registered one by one in this list order.
        listOf(
            apiFeaturesDelegate,
            componentStatusDelegate,
            experimentsDelegate,
            externalAppDelegate,
            shareDelegate,
            externalBrowserDelegate,
            focusScrollingDelegate,
            handshakeDelegate,
            httpRequestDelegate,
            loggingDelegate,
            merchantEventDelegate,
            merchantMessageDelegate,
            sdkMovingFullscreenDelegate
        ).forEach { delegate -> sdkController.registerDelegate(delegate = delegate) }

        // The web view is registered only if non-null, and before it is stored in the components.
        webView?.let { webView -> sdkController.registerWebView(webView, null) }
        // Components hold the web view weakly, while the webView field in this controller keeps a
        // strong reference.
        sdkController.setComponents(
            IntegrationComponents(webView = WeakReference(webView))
        )
    }

    /**
     * Lookups fall back to the default resource endpoint, environment and region whenever the
     * container or a value is missing.
     */
    fun resolveFallbackUrl(): String {
        val coreAssetsController = dependencyContainer?.coreAssetsController
        // Returns early with the first URL the assets controller resolves. If the container has
        // been collected, coreAssetsController is null and this step is skipped.
        coreAssetsController?.findFallbackAlternativeUrl(
            endpoint = ConfigConstants.UrlNames.Assets.ExpressButtonFullscreen,
            resourceEndpoint = (dependencyContainer?.integrationController?.resourceEndpoint ?: KlarnaResourceEndpoint.default).alternative,
            environment = (dependencyContainer?.integrationController?.environment ?: KlarnaEnvironment.default).configIdentifier,
            region = (dependencyContainer?.integrationController?.region ?: ExpressButtonDefaultValues.defaultRegion).configIdentifier
        )?.url?.toUrlString()?.let { fallbackUrl -> return fallbackUrl }

        // A null environment, which includes the case of a collected container, takes the same URL
        // as PRODUCTION and DEMO.
        val url = when (dependencyContainer?.integrationController?.environment) {
            KlarnaEnvironment.PRODUCTION,
            KlarnaEnvironment.DEMO,
            null -> "https://js.vendor.example/express-button/{VERSION}/fullscreen.html"

            KlarnaEnvironment.PLAYGROUND -> "https://js.playground.vendor.example/express-button/{VERSION}/fullscreen.html"
            KlarnaEnvironment.STAGING -> "https://s3.int.vendor-internal.example/instant-shopping/express-button/{VERSION}/fullscreen.html"
        }

        // Only STAGING gets the first version value. For STAGING the template becomes
        // .../instant-shopping/express-button/7cbcc54/fullscreen.html, and every other
        // environment, including null, gets bc0b2f5.
        val isStaging =
            dependencyContainer?.integrationController?.environment == KlarnaEnvironment.STAGING
        val sdkVersion = if (isStaging) "7cbcc54" else "bc0b2f5"

        // The event is logged only on this built-URL path, not when an alternative URL was found,
        // and only while the container is reachable. The resolved URL is returned either way.
        return url.replace(
            oldValue = versionPlaceholder,
            newValue = sdkVersion
        ).also { resolvedUrl ->
            dependencyContainer?.analyticsManager?.let { analyticsManager ->
                val builder = createAnalyticsEvent(Analytics.Event.KEB_LOADED_FALLBACK_URL)
                builder.setPayload(
                    ExpressButtonLoadURLPayload(url = resolvedUrl)
                )
                analyticsManager.logEvent(builder)
            }
        }
    }
}
