package com.selviren.mobile.sdk.core.analytics

import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.log.logDebug
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

/**
 * Completes each event with the component's integration and session and writes it to the SDK's
 * log; the provider's analytics service is not reached from here. The container is read only when
 * an event comes, never while it is being built.
 */
internal class AnalyticsManagerImpl(container: DependencyContainer) : AnalyticsManager {

    private val container: DependencyContainer? by WeakReferenceDelegate(container)

    override fun logEvent(builder: AnalyticsEvent.Builder) {
        container?.integrationController?.let { integrationController ->
            builder.addParam("integration" to integrationController.integration.identifier.value)
            builder.addParam("sessionId" to integrationController.sessionId)
        }
        val event = builder.build()
        logDebug("${event.level} ${event.name}: ${event.payloads}")
    }
}
