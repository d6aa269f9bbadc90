package com.selviren.mobile.sdk.core

import android.net.Uri
import com.selviren.mobile.sdk.KlarnaMobileSDKError
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

/**
 * The checks and plumbing that the SDK's products share; holds its product's container weakly.
 */
internal class CommonSDKController(dependencyContainer: DependencyContainer?) {

    private val dependencyContainerDelegate = WeakReferenceDelegate(dependencyContainer)

    private val dependencyContainer: DependencyContainer? by dependencyContainerDelegate

    /**
     * The basic return URL check: null when [returnUrl] is usable (it has a scheme), else the error
     * that says why not.
     */
    fun validateReturnUrl(returnUrl: String?): KlarnaMobileSDKError? {
        val message = when {
            returnUrl.isNullOrBlank() -> "Missing returnUrl value."
            Uri.parse(returnUrl).scheme.isNullOrEmpty() -> "The returnUrl '$returnUrl' has no scheme."
            else -> return null
        }
        return KlarnaMobileSDKError("InvalidReturnUrlError", message, true, dependencyContainer?.integrationController?.sessionId)
    }
}
