package com.selviren.mobile.sdk.core.expressbutton.assets

import com.selviren.mobile.sdk.core.webview.assets.WebViewAssetsController

/** The assets of the express button: the web-view assets. */
internal interface ExpressButtonAssetsController : WebViewAssetsController
