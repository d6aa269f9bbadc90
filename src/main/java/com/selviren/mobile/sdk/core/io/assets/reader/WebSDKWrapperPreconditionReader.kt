package com.selviren.mobile.sdk.core.io.assets.reader

import com.selviren.mobile.sdk.core.io.assets.base.Precondition

/**
 * Implementation of [AssetReader], reads Web SDK's preconditions from cache and returns [Precondition] object
 */
@Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER")
internal class WebSDKWrapperPreconditionReader : AssetReader<Precondition>(null, null) {

    // WebSDKWrapperPreconditions asset file
    override val fileName: String = "preconditions.json"

    // WebSDKWrapperPreconditions directory
    override val filePath: String = "cache/websdk/preconditions"
}
