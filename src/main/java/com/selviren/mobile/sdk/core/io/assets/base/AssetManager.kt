package com.selviren.mobile.sdk.core.io.assets.base

/** Keeps one asset of type [T]: parsed, cached in memory and persisted in the app's files. */
internal interface AssetManager<T>
