package com.selviren.mobile.sdk.core.payments.assets

import com.selviren.mobile.sdk.core.webview.assets.WebViewAssetsController

/** The assets of the payments component: the web-view assets and the payments wrapper. */
internal interface PaymentsAssetsController : WebViewAssetsController
