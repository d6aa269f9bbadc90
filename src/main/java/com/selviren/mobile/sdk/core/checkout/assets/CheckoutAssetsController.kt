package com.selviren.mobile.sdk.core.checkout.assets

import com.selviren.mobile.sdk.core.webview.assets.WebViewAssetsController

/** The assets of the checkout component: the web-view assets. */
internal interface CheckoutAssetsController : WebViewAssetsController
