/*
 * Payments asset controller that adds the payments wrapper to the web view asset refresh. Building
 * this controller creates a PaymentsWrapperManager, and that manager starts loading in its own
 * init block.
 */
package com.selviren.mobile.sdk.core.payments.assets

import com.selviren.mobile.sdk.core.di.DependencyContainerImpl
import com.selviren.mobile.sdk.core.payments.assets.wrapper.PaymentsWrapperManager
import com.selviren.mobile.sdk.core.webview.assets.WebViewAssetsControllerImpl

internal open class PaymentsAssetsControllerImpl(
    dependencyContainer: DependencyContainerImpl
) : WebViewAssetsControllerImpl(dependencyContainer, null, null, null), PaymentsAssetsController {

    // A new manager is always created; only the first one is remembered as the shared instance
    val wrapperManager: PaymentsWrapperManager = synchronized(PaymentsWrapperManager) {
        PaymentsWrapperManager(dependencyContainer).also {
            if (PaymentsWrapperManager.instance == null) {
                PaymentsWrapperManager.instance = it
            }
        }
    }

    /**
     * Runs the parent refresh first, then fetches the wrapper. Because the method is final, a
     * subclass cannot skip the wrapper fetch.
     */
    final override fun onRefresh() {
        super.onRefresh()
        wrapperManager.fetchAsset(null)
    }
}
