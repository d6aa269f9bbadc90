package com.selviren.mobile.sdk.core.payments.di

import com.selviren.mobile.sdk.core.di.DependencyContainer

/** The dependencies of one payment view. */
internal interface PaymentsDependencyContainer : DependencyContainer
