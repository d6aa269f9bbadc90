/*
 * Keeps the init script as plain text, handled by the string parser, reader and writer, all bound
 * to the InitScript file name. Its remote address is looked up in the dependency container each
 * time remoteUrl is read. Loading starts as soon as the manager is constructed.
 */
package com.selviren.mobile.sdk.core.io.assets.manager.initscript

import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.io.assets.base.AssetManagerImpl
import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.base.Precondition
import com.selviren.mobile.sdk.core.io.assets.base.RemoteAssetManagerImpl
import com.selviren.mobile.sdk.core.io.assets.parser.StringParser
import com.selviren.mobile.sdk.core.io.assets.reader.StringReader
import com.selviren.mobile.sdk.core.io.assets.writer.StringWriter
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants.UrlNames
import com.selviren.mobile.sdk.core.io.configuration.model.config.endpoints.toUrlString

/**
 * Manages the init script the SDK's web views run first. Its address comes only from the
 * configuration; without one there is nothing to fetch and the persisted copy (if any) is used.
 */
internal class InitScriptManager(dependencyContainer: DependencyContainer?) :
    RemoteAssetManagerImpl<String>(dependencyContainer) {

    override val assetName = KlarnaAssetName.InitScript
    override val assetParser = StringParser()
    override val assetWriter = StringWriter(assetParser, assetName)
    override val assetReader = StringReader(assetParser, assetName)
    /**
     * No precondition manager is set for this asset.
     */
    override val preconditionManager: AssetManagerImpl<Precondition>? = null

    /**
     * Goes through the container's assets and integration controllers to find the InitScript entry
     * that matches the resource endpoint's alternative, environment and region. Any null along the
     * way, or no matching entry, gives an empty string.
     */
    override val remoteUrl: String
        get() = dependencyContainer?.coreAssetsController?.findAlternativeUrl(
            named = UrlNames.Assets.InitScript,
            endpoint = dependencyContainer?.integrationController?.resourceEndpoint?.alternative,
            environment = dependencyContainer?.integrationController?.environment?.configIdentifier,
            region = dependencyContainer?.integrationController?.region?.configIdentifier,
        )?.endPointUrl?.toUrlString().orEmpty()

    /**
     * The analytics name and events reported for this asset's load, fetch and update outcomes.
     */
    override val analyticsName = "failedToLoadPersistedInitScript"
    override val analyticsEvent = Analytics.Event.LOADED_PERSISTED_INIT_SCRIPT_SUCCESS
    override val failureEventName = "failedToFetchInitScript"
    override val fetchEvent = Analytics.Event.FETCH_INIT_SCRIPT_SUCCESS
    override val updateEvent = Analytics.Event.UPDATE_INIT_SCRIPT_SUCCESS

    /**
     * Calls getAsset during construction, before any caller can use the manager.
     */
    init {
        getAsset(false)
    }

    companion object {
        /**
         * A shared slot for a manager; nothing in this class assigns it, so it stays null until
         * something does.
         */
        var instance: InitScriptManager? = null
    }
}
