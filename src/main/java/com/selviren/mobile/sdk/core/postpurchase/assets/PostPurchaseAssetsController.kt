package com.selviren.mobile.sdk.core.postpurchase.assets

import com.selviren.mobile.sdk.core.webview.assets.WebViewAssetsController

/**
 * Assets controller for the post purchase web view.
 */
internal interface PostPurchaseAssetsController : WebViewAssetsController
