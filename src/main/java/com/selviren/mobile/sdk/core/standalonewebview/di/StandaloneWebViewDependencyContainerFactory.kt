/*
 * Declares an empty singleton object that has no members.
 */
package com.selviren.mobile.sdk.core.standalonewebview.di

internal object StandaloneWebViewDependencyContainerFactory
