/*
 * Function object that can be passed wherever a (PlacementContent) -> Unit callback is expected,
 * receiving the placement content.
 */
package com.selviren.mobile.sdk.core.osm

import com.selviren.mobile.sdk.core.osm.placement.PlacementContent

internal class FetchPlacementSuccessCallback : (PlacementContent) -> Unit {
    override fun invoke(content: PlacementContent) {
        throw NullPointerException()
    }
}
