/*
 * Manages the payments wrapper as a remote string asset. The RemoteAssetManagerImpl base drives
 * loading through the parser, reader, writer, precondition manager, analytics events and remoteUrl
 * declared here. Because init calls getAsset(false), creating a manager starts loading straight
 * away. The companion's instance field is set by callers such as PaymentsAssetsControllerImpl,
 * which keep only the first manager created.
 */
package com.selviren.mobile.sdk.core.payments.assets.wrapper

import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.di.DependencyContainerImpl
import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.base.RemoteAssetManagerImpl
import com.selviren.mobile.sdk.core.io.assets.parser.StringParser
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants
import com.selviren.mobile.sdk.core.io.configuration.model.config.endpoints.toUrlString
import com.selviren.mobile.sdk.core.payments.assets.wrapper.preconditions.PaymentsWrapperPreconditionsManager
import com.selviren.mobile.sdk.core.payments.assets.wrapper.reader.PaymentsWrapperReader
import com.selviren.mobile.sdk.core.payments.assets.wrapper.writer.PaymentsWrapperWriter

internal class PaymentsWrapperManager(dependencyContainer: DependencyContainerImpl) :
    RemoteAssetManagerImpl<String>(dependencyContainer) {

    override val analyticsName = "failedToLoadPersistedKpWrapper"

    override val failureEventName = "failedToFetchKpWrapper"

    override val assetName = KlarnaAssetName.PaymentsWrapper

    override val assetParser = StringParser()
    /**
     * The writer and reader share one StringParser and one asset name, so they handle the same
     * asset in the same form.
     */
    override val assetWriter = PaymentsWrapperWriter(assetParser, assetName)
    override val assetReader = PaymentsWrapperReader(assetParser, assetName)
    /**
     * This uses the same first-wins rule as the wrapper manager. Every manager builds its own
     * preconditions manager, but only the first is stored as the shared instance, under a lock on
     * that class's companion object.
     */
    override val preconditionManager: PaymentsWrapperPreconditionsManager? =
        synchronized(PaymentsWrapperPreconditionsManager) {
            PaymentsWrapperPreconditionsManager(dependencyContainer).also {
                if (PaymentsWrapperPreconditionsManager.instance == null) {
                    PaymentsWrapperPreconditionsManager.instance = it
                }
            }
        }

    override val analyticsEvent = Analytics.Event.LOADED_PERSISTED_KP_WRAPPER_SUCCESS

    override val fetchEvent = Analytics.Event.FETCH_KP_WRAPPER_SUCCESS

    override val updateEvent = Analytics.Event.UPDATE_KP_WRAPPER_SUCCESS

    override val remoteUrl: String
        get() {
            // The URL is recomputed on every read. It looks up an alternative URL by the payments
            // wrapper name and the integration's endpoint alternative, environment and region. If
            // the controller or any step of the lookup is null, it falls back to the fixed URL.
            return dependencyContainer?.coreAssetsController?.let { coreAssetsController ->
                coreAssetsController.findAlternativeUrl(
                    ConfigConstants.UrlNames.Assets.PaymentsWrapper,
                    dependencyContainer?.integrationController?.resourceEndpoint?.alternative,
                    dependencyContainer?.integrationController?.environment?.configIdentifier,
                    dependencyContainer?.integrationController?.region?.configIdentifier
                )?.endPointUrl?.toUrlString()
            } ?: "https://cdn.example/mobile-sdk/payments-wrapper-v2/v1/index.html"
        }

    init {
        // This runs after the property initializers above, because Kotlin runs initializers and
        // init blocks in declaration order.
        getAsset(false)
    }

    companion object {
        @JvmField
        var instance: PaymentsWrapperManager? = null
    }
}
