/*
 * Fixed sample data for the deals search: one place, two service categories of three services
 * each, and two search results built from them. The properties are initialized in declaration
 * order when the object is first accessed. searchResults reads placeDetails and serviceCategories,
 * so those two must stay declared above it.
 */
package se.soltador.app.feature.search.deals

import java.time.OffsetDateTime
import se.soltador.app.common.model.AppLocation
import se.soltador.app.common.model.PartialAddress
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.common.model.PlacePackageType
import se.soltador.app.common.model.Service
import se.soltador.app.common.model.ServiceCategory
import se.soltador.app.common.ui.composeui.withNonBreakingSpaces
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.app.feature.search.shared.model.api.SearchResultMetadata
import se.soltador.app.screen.place.mediagallery.MediaType
import se.soltador.design.model.StarCounts
import se.soltador.design.model.ratingInfo

object DealsMockData {
    /**
     * Used as the template for both search results, which copy it and change only the name.
     */
    val placeDetails = PartialPlaceDetails(
        placeId = 1962,
        placeName = "App Store Umeå",
        address = PartialAddress(
            streetAddress = "Exempelgatan 1A",
            city = "Umeå",
        ),
        geoLocation = AppLocation(
            latitude = 59.32932349999999,
            longitude = 18.068_580_8,
        ),
        image = "https://cdn.example/ucdn/place-image/",
        ratingInfo = ratingInfo(
            averageRating = 4.5f,
            ratingCount = 4,
            stars = StarCounts(five = 2, four = 2),
        ),
        photos = listOf(
            MediaType.ImageMedia(
                url = "https://blog.example/uploads/photo-1.jpg",
                placeId = null,
            ),
            MediaType.ImageMedia(
                url = "https://cdn.example/ucdn/photo-2/",
                placeId = null,
            ),
            MediaType.ImageMedia(
                url = "https://blog.example/uploads/photo-3.jpg",
                placeId = null,
            ),
        ),
        timeZone = "Europe/Stockholm",
        packageType = PlacePackageType.GROWTH,
    )

    /**
     * Categories have ids 0 and 1, and only category 0 feeds searchResults.
     */
    val serviceCategories = listOf(
        ServiceCategory(
            id = 0,
            name = "Demokategori",
            services = buildList {
                // it runs 0, 1, 2 and serves as both the id and the name suffix, giving X0, X1 and
                // X2. Ids restart at 0 in the next category, so they are unique only within a
                // category.
                repeat(3) {
                    // availableTimes is computed from OffsetDateTime.now() once, at object
                    // initialization, so the slot stays two hours after first access rather than
                    // moving with the clock.
                    this += Service(
                        id = it,
                        name = "Demobehandling X$it",
                        duration = "60 minuter",
                        description = "X marks the spot",
                        price = withNonBreakingSpaces("1 000 kr"),
                        priceLabel = withNonBreakingSpaces("1 500 kr"),
                        descriptionImages = emptyMap(),
                        exportTargets = emptyList(),
                        bookNowOption = null,
                        availableTimes = listOf(OffsetDateTime.now().plusHours(2)),
                        discountPercentage = 33,
                    )
                }
            },
        ),
        ServiceCategory(
            id = 1,
            name = "Demokategori 2",
            services = buildList {
                // Same pattern as the first category, giving Y0 to Y2 with a four-hour offset from
                // initialization time.
                repeat(3) {
                    this += Service(
                        id = it,
                        name = "Demobehandling Y$it",
                        duration = "30 minuter",
                        description = "Y does not mark the spot",
                        price = withNonBreakingSpaces("500 kr"),
                        priceLabel = withNonBreakingSpaces("640 kr"),
                        descriptionImages = emptyMap(),
                        exportTargets = emptyList(),
                        bookNowOption = null,
                        availableTimes = listOf(OffsetDateTime.now().plusHours(4)),
                        discountPercentage = 10,
                    )
                }
            },
        ),
    )

    /**
     * filterIsInstance keeps only the elements that are Service, here the three X services. The
     * let turns this single template into a list of two copies. The copies differ only in
     * placeName and share the same photos, services, metadata and timestamps.
     */
    val searchResults = PlaceSearchResult(
        placeDetails = placeDetails,
        photos = placeDetails.photos,
        services = serviceCategories[0].services.filterIsInstance<Service>(),
        availableTime = "10:00 imorgon",
        searchResultMetadata = SearchResultMetadata(
            distance = 7,
            relativeDistance = null,
            openingHoursMetadata = null,
        ),
        coupon = null,
        heroImage = null,
        labels = emptyList(),
    ).let { searchResult ->
        listOf(
            searchResult.copy(
                placeDetails = placeDetails.copy(placeName = "Demosalongen 1"),
            ),
            searchResult.copy(
                placeDetails = placeDetails.copy(placeName = "Demosalongen 2"),
            ),
        )
    }
}
