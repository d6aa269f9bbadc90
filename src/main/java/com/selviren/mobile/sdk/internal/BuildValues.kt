/*
 * Declares an internal singleton object that has no members or state.
 */
package com.selviren.mobile.sdk.internal

internal object BuildValues
