package com.selviren.mobile.sdk.core.hybrid.assets

import com.selviren.mobile.sdk.core.webview.assets.WebViewAssetsController

/** The assets of the hybrid integration: the web-view assets. */
internal interface HybridAssetsController : WebViewAssetsController
