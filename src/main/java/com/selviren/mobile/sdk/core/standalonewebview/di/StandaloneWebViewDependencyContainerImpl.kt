/*
 * Builds the dependency container for a standalone web view integration. The base container gets
 * an integration controller made from the integration and its identifiers, and a view manager that
 * wraps the given web view. One assets controller is created together with the container. The same
 * instance is handed back whenever the core assets controller is requested.
 */
package com.selviren.mobile.sdk.core.standalonewebview.di

import com.selviren.mobile.sdk.api.standalonewebview.KlarnaStandaloneWebView
import com.selviren.mobile.sdk.core.di.DependencyContainerImpl
import com.selviren.mobile.sdk.core.integration.Integration
import com.selviren.mobile.sdk.core.integration.IntegrationControllerImpl
import com.selviren.mobile.sdk.core.integration.IntegrationIdentifiers
import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsController
import com.selviren.mobile.sdk.core.natives.view.ViewManagerImpl
import com.selviren.mobile.sdk.core.standalonewebview.assets.StandaloneWebViewAssetsControllerImpl

/**
 * Implementation of [StandaloneWebViewDependencyContainer] interface.
 * It's the dedicated [DependencyContainer] for the [integration].
 */
internal class StandaloneWebViewDependencyContainerImpl(
    integration: Integration,
    integrationIdentifiers: IntegrationIdentifiers,
    klarnaWebView: KlarnaStandaloneWebView
) : StandaloneWebViewDependencyContainer, DependencyContainerImpl(
    integrationController = IntegrationControllerImpl(
        integration = integration,
        identifiers = integrationIdentifiers
    ),
    viewManager = ViewManagerImpl(
        webView = klarnaWebView
    )
) {
    /**
     * Gets this container and null for the config, init-script and message-bridge managers.
     */
    private val assetsController = StandaloneWebViewAssetsControllerImpl(this, null, null, null)

    /**
     * @return an instance of [CoreAssetsController].
     */
    override fun createCoreAssetsController(): CoreAssetsController {
        // Returns the same stored instance on every call instead of building a new one.
        return assetsController
    }
}
