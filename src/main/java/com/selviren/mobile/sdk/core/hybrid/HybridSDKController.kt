package com.selviren.mobile.sdk.core.hybrid

import com.selviren.mobile.sdk.core.hybrid.di.HybridDependencyContainer

import kotlin.reflect.KProperty

/**
 * A controller for the Hybrid SDK.
 */
internal class HybridSDKController {

    private val dependencyContainer: HybridDependencyContainer? = null

    companion object {
        /* Property references of this controller */
        @JvmField
        val propertyDelegates: Array<KProperty<Any?>> = arrayOf(
            HybridSDKController::dependencyContainer
        )
    }
}
