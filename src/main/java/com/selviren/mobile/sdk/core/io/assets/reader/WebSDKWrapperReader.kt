package com.selviren.mobile.sdk.core.io.assets.reader

import com.selviren.mobile.sdk.core.io.assets.writer.WebSDKWrapperWriter

/**
 * Implementation of [AssetReader], reads Web SDK JavaScript script from cache and returns it in String format.
 */
@Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER")
internal class WebSDKWrapperReader : AssetReader<String>(null, null) {

    // WebSDKWrapper asset file
    override val fileName: String = "index.js"

    // WebSDKWrapper directory
    override val filePath: String = WebSDKWrapperWriter().filePath
}
