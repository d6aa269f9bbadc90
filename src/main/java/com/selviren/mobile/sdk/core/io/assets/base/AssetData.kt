package com.selviren.mobile.sdk.core.io.assets.base

/** An asset as stored ([assetJson], the text) and as parsed ([value]). */
internal data class AssetData<T>(val assetJson: String?, val value: T)
