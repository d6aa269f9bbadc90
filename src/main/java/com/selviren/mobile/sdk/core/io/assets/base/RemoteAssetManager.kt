package com.selviren.mobile.sdk.core.io.assets.base

/** An [AssetManager] whose asset is also fetched from a remote address. */
internal interface RemoteAssetManager<T> : AssetManager<T>
