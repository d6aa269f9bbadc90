/*
 * Hands the persistence feature its messenger, built around a handler that gets this controller,
 * whose store is the shared SharedPrefsKeyValueStore object.
 */
package com.selviren.mobile.sdk.core.natives.persistence

import com.selviren.mobile.sdk.core.action.ActionMessenger
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.feature.FeatureActionController
import com.selviren.mobile.sdk.core.feature.persistence.NativePersistenceActionHandler
import com.selviren.mobile.sdk.core.feature.persistence.PersistenceActionMessenger
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

/**
 * The web views' data storage (putData/getData) in [keyValueStore].
 */
internal class NativePersistenceController(analyticsLoggerDelegate: AnalyticsLoggerDelegate?) : FeatureActionController {

    /**
     * Held weakly: once nothing else keeps the logger, this reads null.
     */
    val analyticsLoggerDelegate: AnalyticsLoggerDelegate? by WeakReferenceDelegate(analyticsLoggerDelegate)

    val keyValueStore = SharedPrefsKeyValueStore

    /**
     * Each call builds a new messenger and handler, passing the logger as it reads at that moment.
     */
    override fun createActionMessenger(): ActionMessenger = PersistenceActionMessenger(
        NativePersistenceActionHandler(this, analyticsLoggerDelegate),
        analyticsLoggerDelegate
    )
}
