/*
 * Marker interface that narrows SdkComponent to a root component type without adding members.
 */
package com.selviren.mobile.sdk.core.di

internal interface RootComponent : SdkComponent
