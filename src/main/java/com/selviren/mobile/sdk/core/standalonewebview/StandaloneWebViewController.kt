/*
 * Builds and wires everything one standalone web view instance needs. The constructor creates a
 * shared CommonSDKController, a web view with its client wrapper, five feature controllers and
 * thirteen native function delegates, all fed from the same dependency container. Each feature
 * controller adds an action messenger and each delegate is registered as a native functions
 * delegate on the common controller; only then are the clients set on the web view and the view
 * attached. The order matters: the common controller exists before anything that takes it or its
 * dependencyContainerDelegate, and every registration happens before attachWebView, so the
 * attached view meets a fully populated controller.
 */
package com.selviren.mobile.sdk.core.standalonewebview

import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.api.standalonewebview.KlarnaStandaloneWebView
import com.selviren.mobile.sdk.api.standalonewebview.KlarnaStandaloneWebViewClient
import com.selviren.mobile.sdk.core.CommonSDKController
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.feature.authenticationbrowser.AuthenticationBrowserController
import com.selviren.mobile.sdk.core.feature.sandboxbrowser.SandboxBrowserController
import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsControllerImpl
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
import com.selviren.mobile.sdk.core.standalonewebview.di.StandaloneWebViewDependencyContainer
import com.selviren.mobile.sdk.core.standalonewebview.di.StandaloneWebViewDependencyContainerImpl
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.webview.KlarnaWebView
import java.lang.ref.WeakReference

/**
 * Every field is a val set once in init, so nothing can be swapped after construction and any
 * change to the wiring means editing init.
 */
internal class StandaloneWebViewController(
    standaloneWebViewDependencyContainerImpl: StandaloneWebViewDependencyContainerImpl,
    klarnaStandaloneWebView: KlarnaStandaloneWebView,
    standaloneWebViewClient: KlarnaStandaloneWebViewClient?,
) {

    // region DEPENDENCIES
    private val dependencyContainer: StandaloneWebViewDependencyContainer? by
    WeakReferenceDelegate(standaloneWebViewDependencyContainerImpl)
    // endregion

    // region COMMON
    val commonSDKController: CommonSDKController
    /**
     * Typed as nullable, but init always assigns a newly constructed instance, so the safe calls
     * on it below run whenever construction gets that far.
     */
    val webView: KlarnaWebView?
    val webViewClient: StandaloneWebViewClient
    val jsInterfaceNames: List<String> =
        listOf("KlarnaNativeHookMessageHandler", "__KlarnaInAppSDKInfoGetter")
    // endregion

    // region NATIVE FEATURE
    val persistenceController: NativePersistenceController
    val fullscreenController: SeparateFullscreenController
    val internalBrowserController: InternalBrowserController
    val authenticationBrowserController: AuthenticationBrowserController
    val sandboxBrowserController: SandboxBrowserController
    // endregion

    // region NATIVE FUNCTION
    val apiFeaturesDelegate: ApiFeaturesDelegate
    val componentStatusDelegate: ComponentStatusDelegate
    val experimentsDelegate: ExperimentsDelegate
    val externalAppDelegate: ExternalAppDelegate
    val shareDelegate: ShareDelegate
    val externalBrowserDelegate: ExternalBrowserDelegate
    val focusScrollingDelegate: FocusScrollingDelegate
    val handshakeDelegate: HandshakeDelegate
    val httpRequestDelegate: HttpRequestDelegate
    val loggingDelegate: LoggingDelegate
    val merchantEventDelegate: MerchantEventDelegate
    val merchantMessageDelegate: MerchantMessageDelegate
    val movingFullscreenDelegate: SDKMovingFullscreenDelegate
    // endregion

    /**
     * The controller of a specific standalone web view instance.
     *
     * @param standaloneWebViewDependencyContainerImpl The dependency container of a specific standalone web view instance.
     */
    init {
        // region DEPENDENCIES
        val analyticsManager = standaloneWebViewDependencyContainerImpl.analyticsManager
        // endregion

        // region COMMON
        commonSDKController = CommonSDKController(standaloneWebViewDependencyContainerImpl)
        // The context comes from the host view passed in, not from the application, so the created
        // web view is tied to that view's context.
        val context = klarnaStandaloneWebView.context
        val integration =
            standaloneWebViewDependencyContainerImpl.integrationController.integration
        webView = KlarnaWebView(context, integration)
        // Built after commonSDKController because it takes it as an argument; its webViewClient
        // and chromeClient are the ones installed on the web view further down.
        webViewClient = StandaloneWebViewClient(
            standaloneWebViewDependencyContainerImpl,
            klarnaStandaloneWebView,
            standaloneWebViewClient,
            commonSDKController
        )
        // endregion

        // region NATIVE FEATURE
        val analyticsContext = standaloneWebViewDependencyContainerImpl.analyticsDelegate
        // Some feature controllers and delegates take analyticsDelegate from the container and the
        // rest take the container itself, so all of them draw on the same container as every other
        // part built here.
        persistenceController = NativePersistenceController(
            analyticsContext
        )
        // Needs commonSDKController.dependencyContainerDelegate, which is why the common
        // controller is constructed before this block.
        fullscreenController = SeparateFullscreenController(
            commonSDKController.dependencyContainerDelegate,
            standaloneWebViewDependencyContainerImpl
        )
        internalBrowserController = InternalBrowserController(
            standaloneWebViewDependencyContainerImpl
        )

        authenticationBrowserController = AuthenticationBrowserController(
            standaloneWebViewDependencyContainerImpl
        )
        sandboxBrowserController = SandboxBrowserController(
            standaloneWebViewDependencyContainerImpl
        )
        // endregion

        // region NATIVE FUNCTION
        apiFeaturesDelegate = ApiFeaturesDelegate(standaloneWebViewDependencyContainerImpl)
        componentStatusDelegate = ComponentStatusDelegate(analyticsContext)
        experimentsDelegate = ExperimentsDelegate(standaloneWebViewDependencyContainerImpl)
        externalAppDelegate = ExternalAppDelegate(analyticsContext)
        shareDelegate = ShareDelegate(analyticsContext)
        externalBrowserDelegate = ExternalBrowserDelegate()
        focusScrollingDelegate = FocusScrollingDelegate()
        handshakeDelegate = HandshakeDelegate(standaloneWebViewDependencyContainerImpl)
        httpRequestDelegate = HttpRequestDelegate(standaloneWebViewDependencyContainerImpl)
        loggingDelegate = LoggingDelegate()
        merchantEventDelegate = MerchantEventDelegate(standaloneWebViewDependencyContainerImpl)
        merchantMessageDelegate =
            MerchantMessageDelegate(standaloneWebViewDependencyContainerImpl, null)
        movingFullscreenDelegate = SDKMovingFullscreenDelegate(false, analyticsContext)
        // endregion

        // region JS ASSET
        try {
            // If no application is registered, the elvis operator throws, the catch below logs it
            // and refreshWhenReady is skipped, while construction continues normally.
            val applicationContext =
                KlarnaMobileSDKCommon.application?.applicationContext
                    ?: throw NullPointerException("Failed to retrieve application context")
            // The cast throws ClassCastException when the container holds another implementation;
            // the same Throwable handler catches it, so the view still initializes, only without
            // the asset refresh.
            val assetsControllerImpl =
                standaloneWebViewDependencyContainerImpl.coreAssetsController as CoreAssetsControllerImpl
            assetsControllerImpl.refreshWhenReady()
        } catch (e: Throwable) {
            // Catching Throwable keeps any asset failure from aborting the constructor; the only
            // trace is this logged message, which reads "null" after the colon when the exception
            // carries no message.
            val message =
                "Failed to initialize assets, error: ${e.message}"
            logError(this, message)
        }
        // endregion

        // region INIT EVENT
        analyticsManager.logEvent(
            createAnalyticsEvent(Analytics.Event.STANDALONE_WEB_VIEW_INITIALIZED).withWebView(webView)
        )
        // endregion

        // region CONTROLLERS
        listOf(
            persistenceController,
            fullscreenController,
            internalBrowserController,
            authenticationBrowserController,
            sandboxBrowserController
        ).forEach { featureController ->
            commonSDKController.addActionMessenger(featureController.createActionMessenger())
        }
        // The thirteen delegates are registered in this listed order; a new delegate must be
        // declared as a field, constructed above and added here, or it is never registered with
        // the common controller.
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
            movingFullscreenDelegate
        ).forEach { nativeFunction ->
            commonSDKController.addNativeFunctionsDelegate(nativeFunction)
        }
        // endregion

        // region WEB VIEW CLIENTS
        webView?.webViewClient = webViewClient.webViewClient
        // Both clients are set before attachWebView below, so the attach step works on a view
        // whose clients are already in place.
        webView?.webChromeClient = webViewClient.chromeClient
        // endregion

        // region PRE-ATTACH
        standaloneWebViewClient?.let {
            // Logged only when the caller passed a client; a null client skips just this event and
            // leaves the rest of setup unchanged.
            analyticsManager.logEvent(createAnalyticsEvent(Analytics.Event.STANDALONE_WEB_VIEW_CLIENT_SET))
        }
        webView?.let {
            // Attaching comes after all messengers and delegates are registered above; afterwards
            // the integration components receive the view only through a WeakReference, so they do
            // not keep it alive.
            commonSDKController.attachWebView(it, null)
        }
        // endregion

        // region INTEGRATIONS
        commonSDKController.setIntegrationComponents(
            IntegrationComponents(WeakReference(webView))
        )
        // endregion
    }
}
