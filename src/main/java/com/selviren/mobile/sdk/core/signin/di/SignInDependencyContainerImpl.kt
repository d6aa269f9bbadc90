/*
 * Wires one sign-in button's dependencies: an integration controller built from the integration
 * and identifiers, a new view manager, and a core assets controller made once with this container.
 * createCoreAssetsController returns that same controller on every call, so all its users share
 * its state.
 */
package com.selviren.mobile.sdk.core.signin.di

import com.selviren.mobile.sdk.core.di.DependencyContainerImpl
import com.selviren.mobile.sdk.core.integration.Integration
import com.selviren.mobile.sdk.core.integration.IntegrationControllerImpl
import com.selviren.mobile.sdk.core.integration.IntegrationIdentifiers
import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsController
import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsControllerImpl
import com.selviren.mobile.sdk.core.natives.view.ViewManagerImpl

/**
 * Sign-in uses only the core assets (configuration and its URLs), one controller per container.
 */
internal class SignInDependencyContainerImpl(integration: Integration, identifiers: IntegrationIdentifiers) :
    DependencyContainerImpl(
        integrationController = IntegrationControllerImpl(integration, identifiers),
        viewManager = ViewManagerImpl()
    ),
    SignInDependencyContainer {

    /**
     * Built once, after the superclass constructor has run.
     */
    val assetsController = CoreAssetsControllerImpl(this, null)

    override fun createCoreAssetsController(): CoreAssetsController = assetsController
}
