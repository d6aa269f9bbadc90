package com.selviren.mobile.sdk.core.checkout.di

/**
 * Declares an empty internal singleton object that has no members.
 */
internal object CheckoutDependencyContainerFactory
