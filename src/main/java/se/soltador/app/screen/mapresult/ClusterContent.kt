/*
 * Draws the map markers for a clustered results map. The cluster overload shows a surface with the
 * cluster's item count, marked selected when any item's placeId equals selectedId. The item
 * overload picks a pin image from three things: whether other places share its location, whether
 * it is selected, and whether it has a rating. It then overlays either a count badge or the rating
 * on the pin.
 */
package se.soltador.app.screen.mapresult

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.google.maps.android.clustering.Cluster
import se.soltador.app.feature.search.shared.model.ResultClusterItem
import se.soltador.app.prod.R

internal class ClusterContent(private val kind: Int, private val selectedId: Int?) {
    @Composable
    operator fun invoke(cluster: Cluster<ResultClusterItem>) {
        with(cluster) {
            val size = cluster.size
            ResultSurface(
                count = size,
                selected = items.map { it.placeId }.contains(selectedId),
                modifier = Modifier.size(LargeSpacing),
            )
        }
    }

    @Composable
    operator fun invoke(item: ResultClusterItem) {
        with(item) {
            val resultRating = rating
            // True when the selected place is this item itself or one of the places sharing its
            // location, so a whole same-location group highlights together.
            val isInCluster = placesWithSameLocation.contains(selectedId) || placeId == selectedId
            // Branch order matters: same-location items are checked first, so they never get a
            // rated pin even with a rating. For example, an item with two co-located places, one
            // of them selected, gets pin_selected.
            val icon = when {
                placesWithSameLocation.isNotEmpty() && isInCluster -> R.drawable.pin_selected
                placesWithSameLocation.isNotEmpty() -> R.drawable.pin
                placeId == selectedId && resultRating != null -> R.drawable.pin_rated_selected
                placeId == selectedId -> R.drawable.pin_selected
                resultRating != null -> R.drawable.pin_rated
                else -> R.drawable.pin
            }
            Box(contentAlignment = Alignment.Center) {
                Image(painter = painterResource(icon), contentDescription = null)

                // The count badge and the rating overlay are exclusive, and the badge wins
                // whenever any places share the location.
                if (placesWithSameLocation.isNotEmpty()) {
                    // The badge adds one for this item itself, so two other places at the same
                    // spot show "3".
                    MapOverlayText(
                        text = "${placesWithSameLocation.size + 1}",
                        modifier = Modifier.align(Alignment.TopEnd),
                    )
                } else if (resultRating != null) {
                    EmptyResultMessage(
                        rating = resultRating,
                    )
                }
            }
        }
    }
}
