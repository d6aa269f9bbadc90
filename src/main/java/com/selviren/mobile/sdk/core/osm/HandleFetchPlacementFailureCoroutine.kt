/*
 * Internal class whose suspending invoke operator takes no arguments and returns Unit.
 */
package com.selviren.mobile.sdk.core.osm

internal class HandleFetchPlacementFailureCoroutine {
    suspend operator fun invoke() {
        throw NullPointerException()
    }
}
