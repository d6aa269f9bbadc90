package com.selviren.mobile.sdk.core.expresscheckout.di

import com.selviren.mobile.sdk.core.di.DependencyContainer

/** The dependencies of one express checkout button. */
internal interface ExpressCheckoutDependencyContainer : DependencyContainer
