package com.selviren.mobile.sdk.core.io.assets.writer

import com.selviren.mobile.sdk.core.io.assets.base.Precondition

/**
 * Implementation of [AssetWriter], writes Web SDK's preconditions to cache.
 */
@Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER")
internal class WebSDKWrapperPreconditionWriter : AssetWriter<Precondition>(null, null) {

    // WebSDKWrapperPreconditions file cache directory
    override val filePath: String = "cache/websdk/preconditions"
}
