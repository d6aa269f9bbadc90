package com.selviren.mobile.sdk.core.hybrid.di

import com.selviren.mobile.sdk.core.di.DependencyContainer

/** The dependencies of one hybrid integration. */
internal interface HybridDependencyContainer : DependencyContainer
