/*
 * Builds the shared service container. The integration controller and view manager come in through
 * the constructor, and every other service is built here. Network, debug, permissions, features
 * and custom-tabs services are created lazily on first read and reused afterwards. The analytics
 * manager and logger delegate are built eagerly during construction. The assets controller is
 * whatever the subclass factory returns, fetched again on every read. Several services receive the
 * container itself, so they can reach their sibling services after construction.
 */
package com.selviren.mobile.sdk.core.di

import androidx.annotation.RestrictTo

import com.selviren.mobile.sdk.core.DebugManager
import com.selviren.mobile.sdk.core.DebugManagerImpl
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.AnalyticsManager
import com.selviren.mobile.sdk.core.analytics.AnalyticsManagerImpl
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.integration.IntegrationControllerImpl
import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsController
import com.selviren.mobile.sdk.core.natives.browser.CustomTabsController
import com.selviren.mobile.sdk.core.natives.browser.CustomTabsControllerImpl
import com.selviren.mobile.sdk.core.natives.features.FeaturesManager
import com.selviren.mobile.sdk.core.natives.features.FeaturesManagerImpl
import com.selviren.mobile.sdk.core.natives.features.api.ApiFeaturesControllerImpl
import com.selviren.mobile.sdk.core.natives.features.experiment.ExperimentsControllerImpl
import com.selviren.mobile.sdk.core.natives.network.NetworkManager
import com.selviren.mobile.sdk.core.natives.network.NetworkManagerImpl
import com.selviren.mobile.sdk.core.natives.permissions.PermissionsController
import com.selviren.mobile.sdk.core.natives.permissions.PermissionsControllerImpl
import com.selviren.mobile.sdk.core.natives.view.ViewManagerImpl

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal abstract class DependencyContainerImpl(
    override val integrationController: IntegrationControllerImpl,
    override val viewManager: ViewManagerImpl
) : DependencyContainer {

    /**
     * Reads integration and sessionId from integrationController only on first access, so the
     * network manager sees the values present at that moment.
     */
    private val networkManagerLazy: Lazy<NetworkManager> = lazy {
        NetworkManagerImpl(
            integration = integrationController.integration,
            sessionId = integrationController.sessionId
        )
    }
    private val debugManagerLazy: Lazy<DebugManager> = lazy { DebugManagerImpl() }
    /**
     * Passing this from inside lazy means the controller is only created when the property is
     * first read, after the container has finished construction.
     */
    private val permissionsControllerLazy: Lazy<PermissionsController> = lazy { PermissionsControllerImpl(this) }
    /**
     * Both controllers take analyticsLoggerDelegate, which is assigned further down. Because this
     * block runs lazily, the delegate is already set by the time it is read.
     */
    private val featuresManagerLazy: Lazy<FeaturesManager> = lazy {
        FeaturesManagerImpl(
            ApiFeaturesControllerImpl(analyticsLoggerDelegate),
            ExperimentsControllerImpl(analyticsLoggerDelegate)
        )
    }

    private val customTabsControllerLazy: Lazy<CustomTabsController> = lazy { CustomTabsControllerImpl(this) }

    /**
     * Built eagerly at construction, unlike the lazily created services above.
     */
    override val analyticsManager: AnalyticsManager = AnalyticsManagerImpl(this)
    /**
     * Wraps the container so loggers depend only on AnalyticsLoggerDelegate rather than on the
     * full analytics manager.
     */
    override val analyticsLoggerDelegate: AnalyticsLoggerDelegate =
        DependencyContainerImpl.AnalyticsDelegate(this)
    override val featuresManager: FeaturesManager
        get() = featuresManagerLazy.value
    override val customTabsController: CustomTabsController get() = customTabsControllerLazy.value
    override val networkManager: NetworkManager get() = networkManagerLazy.value
    override val debugManager: DebugManager get() = debugManagerLazy.value
    /**
     * Not cached: each read calls createCoreAssetsController, so two reads can yield different
     * instances, depending on the subclass.
     */
    override val coreAssetsController: CoreAssetsController
        get() = createCoreAssetsController()
    override val permissionsController: PermissionsController get() = permissionsControllerLazy.value

    /**
     * Subclasses supply the assets controller. The container calls this on every
     * coreAssetsController read.
     */
    abstract fun createCoreAssetsController(): CoreAssetsController

    /**
     * Looks up analyticsManager on the container at each call, so events go to whichever manager
     * the container exposes at that time.
     */
    internal class AnalyticsDelegate(private val container: DependencyContainerImpl) :
        AnalyticsLoggerDelegate {
        override fun logEvent(builder: AnalyticsEvent.Builder) {
            container.analyticsManager.logEvent(builder)
        }
    }
}
