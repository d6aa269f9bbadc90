package com.selviren.mobile.sdk.core.standalonewebview.assets

import com.selviren.mobile.sdk.core.webview.assets.WebViewAssetsController

/** The assets of the standalone web view: the web-view assets. */
internal interface StandaloneWebViewAssetsController : WebViewAssetsController
