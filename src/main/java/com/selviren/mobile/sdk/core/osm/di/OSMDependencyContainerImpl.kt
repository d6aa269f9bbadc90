/*
 * Builds this module's dependency container by giving the base container a new view manager and an
 * integration controller made from the given integration and identifiers, then serves one assets
 * controller bound to this container.
 */
package com.selviren.mobile.sdk.core.osm.di

import com.selviren.mobile.sdk.core.di.DependencyContainerImpl
import com.selviren.mobile.sdk.core.integration.Integration
import com.selviren.mobile.sdk.core.integration.IntegrationControllerImpl
import com.selviren.mobile.sdk.core.integration.IntegrationIdentifiers
import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsController
import com.selviren.mobile.sdk.core.natives.view.ViewManagerImpl
import com.selviren.mobile.sdk.core.osm.assets.OSMAssetsControllerImpl

internal class OSMDependencyContainerImpl(integration: Integration, identifiers: IntegrationIdentifiers) :
    DependencyContainerImpl(
        integrationController = IntegrationControllerImpl(integration, identifiers),
        viewManager = ViewManagerImpl()
    ),
    OSMDependencyContainer {

    /**
     * Made once, during construction, with no config manager, so every call to
     * createCoreAssetsController returns this same instance.
     */
    val assetsController = OSMAssetsControllerImpl(this, null)

    override fun createCoreAssetsController(): CoreAssetsController = assetsController
}
