/*
 * Declares a singleton object that holds no members or state.
 */
package com.selviren.mobile.sdk.core.postpurchase.di

internal object PostPurchaseDependencyContainerFactory {
}
