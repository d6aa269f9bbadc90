/*
 * Manages the core payments wrapper as a string asset that is fetched remotely and read and
 * written through KpWrapperReader and KpWrapperWriter. Both of these share one StringParser and
 * the KpWrapper Index asset name. Construction creates a KpWrapperPreconditionsManager under that
 * class's lock, then the init block calls getAsset(), so loading starts inside the constructor.
 * The url getter resolves the address from the configuration by the KpWrapper url name and the
 * component's alternative, environment and region, and falls back to a fixed address.
 */
package com.selviren.mobile.sdk.core.io.assets.manager.wrapper.index

import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.base.RemoteAssetManager
import com.selviren.mobile.sdk.core.io.assets.controller.KpAssetsController
import com.selviren.mobile.sdk.core.io.assets.manager.wrapper.index.preconditions.KpWrapperPreconditionsManager
import com.selviren.mobile.sdk.core.io.assets.parser.StringParser
import com.selviren.mobile.sdk.core.io.assets.reader.AssetReader
import com.selviren.mobile.sdk.core.io.assets.reader.KpWrapperReader
import com.selviren.mobile.sdk.core.io.assets.writer.AssetWriter
import com.selviren.mobile.sdk.core.io.assets.writer.KpWrapperWriter
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants
import com.selviren.mobile.sdk.core.io.configuration.model.config.endpoints.toUrlString
import com.selviren.mobile.sdk.core.io.configuration.model.config.findUrl
import com.selviren.mobile.sdk.core.io.configuration.model.config.findUrls

/**
 * A class to manage the core payments wrapper resources
 */
internal class KpWrapperManager(
    controller: KpAssetsController
) : RemoteAssetManager<String>(controller) {

    companion object {
        /**
         * Nothing in this class assigns this shared slot.
         */
        var instance: KpWrapperManager? = null
    }

    /**
     * This is declared before the writer and reader, which receive it; initializers run in order,
     * so moving it lower would pass them null.
     */
    override val assetName: KlarnaAssetName.KpWrapper = KlarnaAssetName.KpWrapper.Index
    /**
     * A single parser instance is shared by the writer and reader declared below.
     */
    override val parser: StringParser = StringParser(this)
    override val writer: AssetWriter<String> = KpWrapperWriter(this, parser, assetName)
    override val reader: AssetReader<String> = KpWrapperReader(this, parser, assetName)
    /**
     * The check-and-set runs under KpWrapperPreconditionsManager.lock. Because of this, only the
     * first manager built across threads becomes the stored instance, while every manager still
     * keeps its own new one here.
     */
    override val preconditionsManager: KpWrapperPreconditionsManager? =
        synchronized(KpWrapperPreconditionsManager.lock) {
            KpWrapperPreconditionsManager(this).also {
                if (KpWrapperPreconditionsManager.instance == null) {
                    KpWrapperPreconditionsManager.instance = it
                }
            }
        }

    /**
     * These are the analytics events and message keys this asset exposes for its persisted-load,
     * fetch and update outcomes.
     */
    override val loadedPersistedEvent: Analytics.Event = Analytics.Event.LOADED_PERSISTED_KP_WRAPPER_SUCCESS
    override val persistedLoadFailedMessage: String = "failedToLoadPersistedKpWrapper"
    override val fetchFailedMessage: String = "failedToFetchKpWrapper"
    override val fetchSuccessEvent: Analytics.Event = Analytics.Event.FETCH_KP_WRAPPER_SUCCESS
    override val updateSuccessEvent: Analytics.Event = Analytics.Event.UPDATE_KP_WRAPPER_SUCCESS

    /**
     * This runs after every initializer above, so reader, writer, parser and preconditionsManager
     * are already set when getAsset() is called.
     */
    init {
        // Load the asset as soon as the manager is created
        getAsset()
    }

    /**
     * URL of the asset, read from the config file with a built-in fallback
     */
    override val url: String
        get() {
            // Try to get url from config file
            getConfigManager()?.let { configManager ->
                configManager.getAsset()?.configuration?.assets?.let { assets ->
                    assets.findUrls(ConfigConstants.UrlNames.Assets.KpWrapper)?.urls?.let { urls ->
                        urls.findUrl(
                            getKlarnaComponent()?.resourceEndpoint?.alternative,
                            getKlarnaComponent()?.environment?.value,
                            getKlarnaComponent()?.region?.value
                        )?.endpoint?.toUrlString()?.let { endpointString ->
                            return endpointString
                        }
                    }
                }
            }

            // Fallback url if not found
            return "https://cdn.example/mobile-sdk/payments-wrapper-v2/v1/index.html"
        }
}
