package com.selviren.mobile.sdk.core.io.assets.writer

/**
 * Implementation of [AssetWriter], writes Web SDK JavaScript code to cache.
 */
@Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER")
internal class WebSDKWrapperWriter : AssetWriter<String>(null, null) {

    // WebSDKWrapper file cache directory
    override val filePath: String = "cache/websdk/assets"
}
