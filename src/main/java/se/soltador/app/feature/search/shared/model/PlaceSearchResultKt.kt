@file:JvmName("PlaceSearchResultKt")

package se.soltador.app.feature.search.shared.model

import se.soltador.app.common.model.AppLocation
import se.soltador.design.model.formatScore

/**
 * Places without a location are skipped in both passes, so the output can be shorter than the
 * input.
 */
fun toClusterItems(list: ArrayList<PlaceSearchResult>): ArrayList<ResultClusterItem> {
    // A Map that lists all places that share the same location so that we can make a cluster
    // with that many places inside.
    val placesWithSameLocation = mutableMapOf<AppLocation, MutableList<Int>>()
    // This pass must finish before the second one, so each item sees every place sharing its
    // location.
    list.forEach { result ->
        result.place.location?.let { location ->
            placesWithSameLocation.getOrPut(location) { mutableListOf() }
                .add(result.place.id)
        }
    }

    // Finally, map the list to the actual ClusterItems to show on the map.
    return arrayListOf<ResultClusterItem>().apply {
        list.forEach { result ->
            val place = result.place
            // For example, ids 1 and 2 at one location get [2] and [1]; a lone place gets an empty
            // list.
            place.location?.let { placeLocation ->
                val newItem = ResultClusterItem(
                    placeId = place.id,
                    placeName = place.name,
                    location = placeLocation,
                    rating = place.rating?.score?.let { formatScore(it, true) },
                    // Don't count with itself, so filter it out.
                    placesWithSameLocation =
                        placesWithSameLocation[placeLocation]?.filter { it != place.id }
                            ?: emptyList(),
                )
                add(newItem)
            }
        }
    }
}
