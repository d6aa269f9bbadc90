/*
 * Supplies the remote address of the post-purchase wrapper for a string-valued RemoteAssetManager
 * built with no controller. The url getter looks the address up in the loaded configuration, using
 * the post-purchase wrapper url name and the component's endpoint alternative, environment and
 * region. It returns a fixed address when any lookup step yields null. This manager declares no
 * preconditions asset.
 */
package com.selviren.mobile.sdk.core.io.assets.manager.postpurchase

import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.io.assets.base.AssetManager
import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.base.Precondition
import com.selviren.mobile.sdk.core.io.assets.base.RemoteAssetManager
import com.selviren.mobile.sdk.core.io.assets.parser.AssetParser
import com.selviren.mobile.sdk.core.io.assets.reader.AssetReader
import com.selviren.mobile.sdk.core.io.assets.writer.AssetWriter
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants
import com.selviren.mobile.sdk.core.io.configuration.model.config.endpoints.toUrlString
import com.selviren.mobile.sdk.core.io.configuration.model.config.findUrl
import com.selviren.mobile.sdk.core.io.configuration.model.config.findUrls

/**
 * A class to manage the post-purchase SDK wrapper
 */
internal class PostPurchaseWrapperManager protected constructor() : RemoteAssetManager<String>(null) {

    companion object {}

    override val reader: AssetReader<String>
        get() = TODO("Not yet implemented")
    override val writer: AssetWriter<String>
        get() = TODO("Not yet implemented")
    override val parser: AssetParser<String>
        get() = TODO("Not yet implemented")
    override val assetName: KlarnaAssetName
        get() = TODO("Not yet implemented")

    override val persistedLoadFailedMessage: String
        get() = TODO("Not yet implemented")
    override val fetchFailedMessage: String
        get() = TODO("Not yet implemented")

    override val loadedPersistedEvent: Analytics.Event
        get() = TODO("Not yet implemented")

    override val fetchSuccessEvent: Analytics.Event
        get() = TODO("Not yet implemented")
    override val updateSuccessEvent: Analytics.Event
        get() = TODO("Not yet implemented")

    /**
     * Returns null because this asset has no preconditions manager attached.
     */
    override val preconditionsManager: AssetManager<Precondition>?
        get() = null

    /**
     * Follows the chain from the config manager to its loaded asset and configuration.assets, then
     * to the url group named PostPurchaseWrapper, then to the entry matching alternative,
     * environment and region. The let lambdas are inline, so the inner return exits the getter
     * directly with the endpoint string. A null at any link, such as no config manager or no
     * matching entry, falls through to the fixed fallback. getKlarnaComponent() is called
     * separately for each argument.
     */
    override val url: String
        get() {
            // Try to get url from config file
            getConfigManager()?.let { configManager ->
                configManager.getAsset()?.configuration?.assets?.let { assets ->
                    assets.findUrls(ConfigConstants.UrlNames.Assets.PostPurchaseWrapper)?.urls?.let { urls ->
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
            return "https://cdn.example/mobile-sdk/postpurchase-wrapper/v1/index.html"
        }
}
