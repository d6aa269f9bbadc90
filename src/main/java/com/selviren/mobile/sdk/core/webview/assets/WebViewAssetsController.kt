package com.selviren.mobile.sdk.core.webview.assets

import androidx.annotation.RestrictTo

import com.selviren.mobile.sdk.core.io.assets.controller.CoreAssetsController

/**
 * Interface to express controller for managing web view assets.
 */
@RestrictTo
interface WebViewAssetsController : CoreAssetsController {

    /**
     * Message bridge asset, if available.
     */
    fun getMessageBridgeUrl(): String?

    /**
     * Init script asset, if available.
     */
    fun getInitScriptUrl(): String?
}
