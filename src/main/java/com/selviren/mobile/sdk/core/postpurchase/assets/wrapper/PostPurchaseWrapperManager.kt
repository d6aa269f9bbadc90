/*
 * Fetches the post-purchase web view wrapper as a string asset from a remote server. It reads and
 * writes the asset through a string reader and writer that share one parser and the
 * PostPurchaseWrapper asset name. The base remote asset manager drives the fetch and reports it
 * with the fetch, update and load analytics events declared here. The download URL comes from the
 * configured fallback endpoint when one resolves, and otherwise from a built-in default.
 */
package com.selviren.mobile.sdk.core.postpurchase.assets.wrapper

import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.io.assets.base.AssetManagerImpl
import com.selviren.mobile.sdk.core.io.assets.base.KlarnaAssetName
import com.selviren.mobile.sdk.core.io.assets.base.Precondition
import com.selviren.mobile.sdk.core.io.assets.base.RemoteAssetManagerImpl
import com.selviren.mobile.sdk.core.io.assets.parser.AssetParser
import com.selviren.mobile.sdk.core.io.assets.parser.StringParser
import com.selviren.mobile.sdk.core.io.assets.reader.AssetReader
import com.selviren.mobile.sdk.core.io.assets.reader.StringReader
import com.selviren.mobile.sdk.core.io.assets.writer.AssetWriter
import com.selviren.mobile.sdk.core.io.assets.writer.StringWriter
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants
import com.selviren.mobile.sdk.core.io.configuration.model.config.endpoints.toUrlString

/**
 * Manager for fetching the wrapper from a remote server.
 */
internal class PostPurchaseWrapperManager protected constructor() : RemoteAssetManagerImpl<String>(null) {

    override val assetName: KlarnaAssetName = KlarnaAssetName.PostPurchaseWrapper

    /**
     * Computed on every read, so configuration that changes is picked up on the next fetch. Each
     * lookup step is null-safe: a missing dependency container, core assets controller or
     * integration controller, or a lookup with no match, yields null, and the getter falls through
     * to the fixed default.
     */
    override val remoteUrl: String
        get() {
            val fallbackEndPoint = dependencyContainer?.coreAssetsController?.findFallbackAlternativeUrl(
                named = ConfigConstants.UrlNames.Assets.PostPurchaseWrapper,
                endpoint = dependencyContainer?.integrationController?.resourceEndpoint?.alternative,
                environment = dependencyContainer?.integrationController?.environment?.configIdentifier,
                region = dependencyContainer?.integrationController?.region?.configIdentifier
            )?.endPointUrl
            // Returns a URL only when the endpoint converts to a string.
            fallbackEndPoint?.toUrlString()?.let {
                return it
            }

            return "https://x.cdn.example/mobile-sdk/mobile-sdk-postpurchase-wrapper/v1/index.html"
        }

    override val assetParser: StringParser = StringParser()
    /**
     * The reader and writer take the same parser instance and asset name, so stored and fetched
     * content share one format and one name.
     */
    override val assetReader: AssetReader<String> = StringReader(assetParser, assetName)
    override val assetWriter: AssetWriter<String> = StringWriter(assetParser, assetName)

    /**
     * No precondition asset is required before fetching.
     */
    override val preconditionManager: AssetManagerImpl<Precondition>? = null

    override val analyticsName: String = "postPurchaseWrapper"
    /**
     * Failures are reported under this web view error name rather than the wrapper's analytics
     * name.
     */
    override val failureEventName = "webviewInternalError"

    override val fetchEvent: Analytics.Event = Analytics.Event.FETCH_PP_WEBVIEW_WRAPPER

    override val updateEvent: Analytics.Event = Analytics.Event.REPLACE_PP_WRAPPER_CONTENT

    override val analyticsEvent: Analytics.Event = Analytics.Event.LOAD_ASSETS

    companion object
}
