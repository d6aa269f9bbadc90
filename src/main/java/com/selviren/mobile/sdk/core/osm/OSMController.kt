/*
 * Builds per-instance state from one OSMDependencyContainer: a coroutine scope on the IO
 * dispatcher, a browser controller, an unset style configuration and client parameters that
 * default to locale en-US. Kotlin runs the initializers in declaration order, so an
 * OSMConfigManager is built first, then the properties, then asset preparation and an analytics
 * event.
 */
package com.selviren.mobile.sdk.core.osm

import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.api.osm.KlarnaOSMStyleConfiguration
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.browser.InternalBrowserController
import com.selviren.mobile.sdk.core.osm.di.OSMDependencyContainer
import com.selviren.mobile.sdk.core.osm.io.OSMConfigManager
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

internal class OSMController(
    dependencyContainer: OSMDependencyContainer,
) : CoroutineScope {

    /**
     * Only a weak reference to the container is kept, so reads after construction may yield null.
     */
    private val dependencyContainerRef = WeakReferenceDelegate(dependencyContainer)
    private val dependencyContainer by dependencyContainerRef

    /**
     * Each controller owns its own Job, so cancelling it stops every coroutine launched in this
     * scope.
     */
    override val coroutineContext = Dispatchers.IO + Job()

    init {
        OSMConfigManager(dependencyContainer)
    }

    val browserController = InternalBrowserController(dependencyContainer)
    var styleConfiguration: KlarnaOSMStyleConfiguration? = null
    val clientParams = OSMClientParams(clientId = null, placementKey = null, locale = "en-US", purchaseAmount = null)

    init {
        // Errors are logged, not rethrown, so a missing application context or a failing
        // prepareAssets never aborts construction.
        try {
            KlarnaMobileSDKCommon.application?.applicationContext?.let { _context ->
                dependencyContainer.coreAssetsController.prepareAssets()
            } ?: run {
                throw NullPointerException("Failed to retrieve application context")
            }
        } catch (e: Throwable) {
            logError(
                message = buildString {
                    append("Failed to initialize assets, error: ")
                    append(e.message)
                }
            )
        }

        // This reads the weak reference, so the event is skipped if the container has been
        // collected.
        this.dependencyContainer?.analyticsLoggerDelegate?.logEvent(
            createAnalyticsEvent(
                event = Analytics.Event.OSM_CONTROLLER_INIT,
            )
        )
    }

}
