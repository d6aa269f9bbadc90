/*
 * Declares an empty singleton object in the payments dependency package, with no members.
 */
package com.selviren.mobile.sdk.core.payments.di

internal object PaymentsDependencyContainerFactory
