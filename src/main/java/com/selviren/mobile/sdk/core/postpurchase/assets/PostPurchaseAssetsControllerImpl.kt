/*
 * Post-purchase assets controller built on the generic web view assets controller, passing null
 * for all four base constructor arguments.
 */
package com.selviren.mobile.sdk.core.postpurchase.assets

import com.selviren.mobile.sdk.core.webview.assets.WebViewAssetsControllerImpl

/**
 * Implementation for [PostPurchaseAssetsController].
 */
internal class PostPurchaseAssetsControllerImpl protected constructor(
) : WebViewAssetsControllerImpl(null, null, null, null),
    PostPurchaseAssetsController {

    /**
     * The base refresh runs first.
     */
    override fun onRefresh() {
        super.onRefresh()
        throw NullPointerException()
    }

}
