/*
 * Declares an empty singleton object with no members.
 */
package com.selviren.mobile.sdk.core.hybrid.di

internal object HybridDependencyContainerFactory {

}
