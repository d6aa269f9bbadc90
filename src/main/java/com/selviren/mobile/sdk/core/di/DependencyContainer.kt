/*
 * Declares one read-only interface through which SDK features reach shared services instead of
 * constructing them. Implementations decide when each service is built and whether a read returns
 * the same instance. Callers only read properties.
 */
package com.selviren.mobile.sdk.core.di

import androidx.annotation.RestrictTo

import com.selviren.mobile.sdk.core.DebugManager
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.AnalyticsManager
import com.selviren.mobile.sdk.core.integration.IntegrationController
import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsController
import com.selviren.mobile.sdk.core.natives.browser.CustomTabsController
import com.selviren.mobile.sdk.core.natives.features.FeaturesManager
import com.selviren.mobile.sdk.core.natives.network.NetworkManager
import com.selviren.mobile.sdk.core.natives.permissions.PermissionsController
import com.selviren.mobile.sdk.core.natives.view.ViewManager

/**
 * DependencyContainer try to collect all the cross features dependencies and singletons.
 */

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal interface DependencyContainer {

    /**
     * Every member is a val, so callers cannot replace a service through this interface, but an
     * implementation may still return a new object on each read.
     */
    val integrationController: IntegrationController

    val debugManager: DebugManager

    val viewManager: ViewManager

    val analyticsManager: AnalyticsManager

    val analyticsLoggerDelegate: AnalyticsLoggerDelegate

    val networkManager: NetworkManager

    val customTabsController: CustomTabsController

    val coreAssetsController: CoreAssetsController

    val permissionsController: PermissionsController

    val featuresManager: FeaturesManager
}
