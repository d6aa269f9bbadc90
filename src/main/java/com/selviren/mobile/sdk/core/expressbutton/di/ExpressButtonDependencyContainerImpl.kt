/*
 * Builds the dependency container for an express button. The parent container gets an integration
 * controller built from the integration and identifiers, and a view manager wrapping the button.
 */
package com.selviren.mobile.sdk.core.expressbutton.di

import com.selviren.mobile.sdk.api.expressbutton.KlarnaExpressButton
import com.selviren.mobile.sdk.core.di.DependencyContainerImpl
import com.selviren.mobile.sdk.core.expressbutton.assets.ExpressButtonAssetsControllerImpl
import com.selviren.mobile.sdk.core.integration.Integration
import com.selviren.mobile.sdk.core.integration.IntegrationControllerImpl
import com.selviren.mobile.sdk.core.integration.IntegrationIdentifiers
import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsController
import com.selviren.mobile.sdk.core.natives.view.ViewManagerImpl

internal class ExpressButtonDependencyContainerImpl(
    integration: Integration,
    identifiers: IntegrationIdentifiers,
    klarnaButton: KlarnaExpressButton
) : DependencyContainerImpl(
    integrationController = IntegrationControllerImpl(
        integration,
        identifiers
    ),
    viewManager = ViewManagerImpl(klarnaButton)
), ExpressButtonDependencyContainer {

    /**
     * Created once per container, with the container itself passed in. createCoreAssetsController
     * therefore returns this same instance on every call rather than a new one.
     */
    private val assetsController: ExpressButtonAssetsControllerImpl = ExpressButtonAssetsControllerImpl(this)

    override fun createCoreAssetsController(): CoreAssetsController = assetsController

}
