/*
 * Keeps the message bridge asset as plain text, plugging a string parser, writer and reader into
 * the remote asset base class along with its download URL, a preconditions manager and analytics
 * names. The writer and reader share the one parser instance and the asset name. The URL is
 * resolved on every read from the fallback alternative URLs for the current integration endpoint,
 * environment and region, with a fixed address when that gives nothing. Construction ends by
 * calling getAsset(false), so loading begins as soon as an instance exists.
 */
package com.selviren.mobile.sdk.core.io.assets.manager.messagebridge

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.io.assets.base.AssetManagerImpl
import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.base.Precondition
import com.selviren.mobile.sdk.core.io.assets.base.RemoteAssetManagerImpl
import com.selviren.mobile.sdk.core.io.assets.manager.messagebridge.preconditions.MessageBridgePreconditionsManager
import com.selviren.mobile.sdk.core.io.assets.parser.AssetParser
import com.selviren.mobile.sdk.core.io.assets.parser.StringParser
import com.selviren.mobile.sdk.core.io.assets.reader.AssetReader
import com.selviren.mobile.sdk.core.io.assets.reader.StringReader
import com.selviren.mobile.sdk.core.io.assets.writer.AssetWriter
import com.selviren.mobile.sdk.core.io.assets.writer.StringWriter
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants.UrlNames
import com.selviren.mobile.sdk.core.io.configuration.model.config.endpoints.toUrlString

/**
 * This class manages the message bridge asset file.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class MessageBridgeManager @Throws constructor(
    dependencyContainer: DependencyContainer?,
) : RemoteAssetManagerImpl<String>(dependencyContainer) {

    // region Asset name
    override val assetName: KlarnaAssetName = KlarnaAssetName.MessageBridge
    // endregion

    // region Parser
    private val stringParser: StringParser = StringParser()
    /**
     * Each accessor returns the same instance on every read, so the parser, writer and reader are
     * created once per manager.
     */
    override val assetParser: AssetParser<String>
        get() = stringParser
    // endregion

    // region Writer
    private val stringWriter: StringWriter = StringWriter(stringParser, assetName)
    override val assetWriter: AssetWriter<String>
        get() = stringWriter
    // endregion

    // region Reader
    private val stringReader: StringReader = StringReader(stringParser, assetName)
    override val assetReader: AssetReader<String>
        get() = stringReader
    // endregion

    // region URL
    override val remoteUrl: String
        get() = dependencyContainer?.coreAssetsController?.findFallbackAlternativeUrl(
            named = UrlNames.Assets.AssetsMessageBridgeUrl,
            endpoint = dependencyContainer?.integrationController?.resourceEndpoint?.alternative,
            environment = dependencyContainer?.integrationController?.environment?.configIdentifier,
            region = dependencyContainer?.integrationController?.region?.configIdentifier,
        )?.endPointUrl?.toUrlString() ?: "https://assets.example/mobile-sdk/mobile-js-snippet/v1/app.min.js"
    // endregion

    // region Preconditions
    // Creates a new preconditions manager and registers it as the shared instance if none is set yet.
    private val preconditionsManager: MessageBridgePreconditionsManager? =
        synchronized(MessageBridgePreconditionsManager) {
            // A fresh preconditions manager is built for each instance and kept by it, even when
            // another one is already the shared instance; the lock keeps the check and the
            // assignment together.
            MessageBridgePreconditionsManager(dependencyContainer).also {
                if (MessageBridgePreconditionsManager.instance == null) {
                    MessageBridgePreconditionsManager.instance = it
                }
            }
        }
    /**
     * Exposes this instance's own preconditions manager rather than the shared one.
     */
    override val preconditionManager: AssetManagerImpl<Precondition>?
        get() = preconditionsManager
    // endregion

    // region Analytics
    override val analyticsName: String = "failedToLoadPersistedMessageBridge"
    /**
     * These override the base class's analytics members with fixed values, so every instance
     * reports under the same names and events.
     */
    override val analyticsEvent: Analytics.Event = Analytics.Event.LOADED_PERSISTED_MESSAGE_BRIDGE_SUCCESS
    override val failureEventName: String = "failedToFetchMessageBridge"
    override val fetchEvent: Analytics.Event = Analytics.Event.FETCH_MESSAGE_BRIDGE_SUCCESS
    override val updateEvent: Analytics.Event = Analytics.Event.UPDATE_MESSAGE_BRIDGE_SUCCESS
    // endregion

    init {
        // Runs after every property above is set, because init blocks and property initializers
        // run in declaration order; placed higher, getAsset would run before the parser, writer,
        // reader and preconditions manager exist.
        getAsset(false)
    }

    // region Singleton
    companion object {
        /**
         * Nothing in this class assigns it; constructing a manager does not register it here.
         */
        var instance: MessageBridgeManager? = null
    }
    // endregion
}
