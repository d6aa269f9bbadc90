/*
 * Wires a dependency container for a hybrid integration. The base container receives an
 * IntegrationControllerImpl built from the hybrid and its identifiers, plus a new ViewManagerImpl.
 * Core asset requests are answered by a HybridAssetsControllerImpl built around this container.
 */
package com.selviren.mobile.sdk.core.hybrid.di

import com.selviren.mobile.sdk.core.di.DependencyContainerImpl
import com.selviren.mobile.sdk.core.hybrid.assets.HybridAssetsControllerImpl
import com.selviren.mobile.sdk.core.integration.Integration
import com.selviren.mobile.sdk.core.integration.IntegrationControllerImpl
import com.selviren.mobile.sdk.core.integration.IntegrationIdentifiers
import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsController
import com.selviren.mobile.sdk.core.natives.view.ViewManagerImpl

internal class HybridDependencyContainerImpl(
    hybrid: Integration.Hybrid,
    identifiers: IntegrationIdentifiers
) : HybridDependencyContainer,
    DependencyContainerImpl(
        IntegrationControllerImpl(hybrid, identifiers),
        ViewManagerImpl()
    )
{

    /**
     * Built once per container, so every createCoreAssetsController call returns the same
     * instance.
     */
    private val assetsController = HybridAssetsControllerImpl(this)

    override fun createCoreAssetsController(): CoreAssetsController = assetsController
}
