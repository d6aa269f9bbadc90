/*
 * Checks toClusterItems on four search results. Places without a location are dropped, and each
 * remaining place lists the ids of the other places at exactly the same location.
 */
package se.soltador.app.feature.search.shared.model

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.soltador.app.common.model.AppLocation
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.common.model.PlacePackageType
import se.soltador.app.feature.search.shared.model.api.SearchResultMetadata

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToClusterItemsTest {
    /**
     * Builds a minimal PlaceSearchResult in which only the id, the name and the location vary.
     * Every other field is null, empty or a fixed default.
     */
    private fun result(id: Int, location: AppLocation?) = PlaceSearchResult(
        PartialPlaceDetails(id, "Place $id", null, location, null, null, emptyList(), "Europe/Stockholm", PlacePackageType.STABLE),
        emptyList(), emptyList(), null, SearchResultMetadata(), null, null, emptyList(), emptyList(),
    )

    @Test
    fun placesAtOneLocationListEachOtherAndPlacesWithoutLocationAreLeftOut() {
        val shared = AppLocation(59.33, 18.06)
        // Traced: place 2 has no location and is dropped. Places 1 and 3 share a point, so each
        // lists the other: 1 gets [3] and 3 gets [1]. Place 4 stands alone and gets an empty list.
        val items = toClusterItems(arrayListOf(result(1, shared), result(2, null), result(3, shared), result(4, AppLocation(57.7, 11.97))))

        // The items keep the input order of the places that remain.
        assertEquals(listOf(1, 3, 4), items.map { it.placeId })
        assertEquals(listOf(listOf(3), listOf(1), emptyList<Int>()), items.map { it.placesWithSameLocation })
    }
}
