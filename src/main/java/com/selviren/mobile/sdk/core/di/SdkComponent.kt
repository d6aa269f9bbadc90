package com.selviren.mobile.sdk.core.di

/** A part of the SDK that belongs to a tree of components. */
internal interface SdkComponent
