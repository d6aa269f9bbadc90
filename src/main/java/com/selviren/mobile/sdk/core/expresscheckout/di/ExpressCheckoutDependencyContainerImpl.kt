package com.selviren.mobile.sdk.core.expresscheckout.di

import com.selviren.mobile.sdk.api.expresscheckout.KlarnaExpressCheckoutButton
import com.selviren.mobile.sdk.core.di.DependencyContainerImpl
import com.selviren.mobile.sdk.core.expresscheckout.assets.ExpressCheckoutAssetsControllerImpl
import com.selviren.mobile.sdk.core.integration.Integration
import com.selviren.mobile.sdk.core.integration.IntegrationControllerImpl
import com.selviren.mobile.sdk.core.integration.IntegrationIdentifiers
import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsController
import com.selviren.mobile.sdk.core.natives.view.ViewManagerImpl

/**
 * Implementation of [ExpressCheckoutDependencyContainer] that manages Express Checkout-specific dependencies,
 * including the integration controller, view manager and assets controller.
 *
 * @param integration The [Integration] this container is created for
 * @param integrationId The [IntegrationIdentifiers] of the integration instance
 * @param button The [KlarnaExpressCheckoutButton] view instance this container is associated with
 */
internal class ExpressCheckoutDependencyContainerImpl(
    integration: Integration,
    integrationId: IntegrationIdentifiers,
    button: KlarnaExpressCheckoutButton
) : DependencyContainerImpl(IntegrationControllerImpl(integration, integrationId), ViewManagerImpl(button)),
    ExpressCheckoutDependencyContainer {
    /**
     * This initializer runs only after the DependencyContainerImpl constructor has finished, so
     * the field is still unset during that constructor. The controller receives this container and
     * the fixed integration id 16. createCoreAssetsController hands back this same instance on
     * every call rather than building a new one.
     */
    val assetsController: ExpressCheckoutAssetsControllerImpl = ExpressCheckoutAssetsControllerImpl(this, 16)

    /**
     * Returns the [CoreAssetsController] of this container.
     *
     * @return The [ExpressCheckoutAssetsControllerImpl] instance of this container
     */
    override fun createCoreAssetsController(): CoreAssetsController = assetsController
}
