/*
 * Builds the dependency container for one checkout view. The base container receives an
 * integration controller made from the checkout integration and its identifiers, plus a view
 * manager that wraps the view. The container then creates a single assets controller bound to
 * itself and returns it as the core assets controller.
 */
package com.selviren.mobile.sdk.core.checkout.di

import com.selviren.mobile.sdk.api.checkout.KlarnaCheckoutView
import com.selviren.mobile.sdk.core.checkout.assets.CheckoutAssetsControllerImpl
import com.selviren.mobile.sdk.core.di.DependencyContainerImpl
import com.selviren.mobile.sdk.core.integration.Integration
import com.selviren.mobile.sdk.core.integration.IntegrationControllerImpl
import com.selviren.mobile.sdk.core.integration.IntegrationIdentifiers
import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsController
import com.selviren.mobile.sdk.core.natives.view.ViewManagerImpl

internal class CheckoutDependencyContainerImpl(
    checkout: Integration.Checkout,
    identifiers: IntegrationIdentifiers,
    view: KlarnaCheckoutView
) : DependencyContainerImpl(
    IntegrationControllerImpl(checkout, identifiers),
    ViewManagerImpl(view, 6)
), CheckoutDependencyContainer {

    /**
     * Passes this container to the controller during construction and leaves all three managers
     * null.
     */
    val assetsController: CheckoutAssetsControllerImpl = CheckoutAssetsControllerImpl(this, null, null, null)

    /**
     * Returns the same stored instance on every call, so every caller shares one assets
     * controller.
     */
    override fun createCoreAssetsController(): CoreAssetsController = assetsController
}
