package com.selviren.mobile.sdk.core.natives

import android.webkit.WebView

/** The parts of an integration that native features reach: its web view. */
internal interface IntegrationComponents {
    fun getWebView(): WebView?
}
