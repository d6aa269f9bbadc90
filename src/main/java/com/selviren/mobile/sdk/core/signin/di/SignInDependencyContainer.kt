package com.selviren.mobile.sdk.core.signin.di

import com.selviren.mobile.sdk.core.di.DependencyContainer

/** The dependencies of one sign-in button. */
internal interface SignInDependencyContainer : DependencyContainer
