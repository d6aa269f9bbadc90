package com.selviren.mobile.sdk.core.expresscheckout.di

/**
 * Factory object for [ExpressCheckoutDependencyContainerImpl] instances.
 */
internal object ExpressCheckoutDependencyContainerFactory
