package com.selviren.mobile.sdk.core.webview.clients

import android.webkit.WebViewClient
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

/**
 * The SDK's web view clients: a [WebViewClient] with the (weakly held) dependency container.
 */
open class BaseWebViewClient internal constructor(container: DependencyContainer?) : WebViewClient() {

    private val container: DependencyContainer? by WeakReferenceDelegate(container)

    internal fun getDependencyContainer(): DependencyContainer? = container
}
