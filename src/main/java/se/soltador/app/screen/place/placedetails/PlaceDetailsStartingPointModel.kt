/*
 * Describes, as a closed parcelable hierarchy, the inputs a place-details screen can be opened
 * with: either an already loaded PlacePreview or only a numeric place id with a deeplink. Each
 * concrete case sets a PlaceDetailsStartFrom value, either fixed in code or passed in by the
 * caller, so a receiver can branch on the subtype or just read startFrom. Search-style cases also
 * carry the query and filters. Only the leaf data classes are @Parcelize; the sealed parents only
 * declare shared properties.
 */
package se.soltador.app.screen.place.placedetails

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.common.model.Deeplink
import se.soltador.app.common.model.PlacePreview
import se.soltador.app.common.model.SearchFilter

sealed class PlaceDetailsStartingPointModel : Parcelable {

    /**
     * Every leaf supplies this, either taken from its own constructor or fixed in its call to the
     * parent.
     */
    abstract val startFrom: PlaceDetailsStartFrom

    /**
     * Branch for callers that already hold a PlacePreview, so it is handed over instead of an id.
     */
    sealed class PlacePreviewPlaceDetailsModel(
        override val startFrom: PlaceDetailsStartFrom
    ) : PlaceDetailsStartingPointModel() {

        abstract val placePreview: PlacePreview

        @Parcelize
        data class DefaultPlacePreviewPlaceDetailsModel(
            override val placePreview: PlacePreview,
            override val startFrom: PlaceDetailsStartFrom
        ) : PlacePreviewPlaceDetailsModel(
            startFrom = startFrom
        )

        /**
         * Groups both result-list origins so code can read the query, time filter and bundle flag
         * without knowing which list it came from.
         */
        sealed class ResultsPlacePreviewPlaceDetailsModel(
            override val startFrom: PlaceDetailsStartFrom
        ) : PlacePreviewPlaceDetailsModel(
            startFrom = startFrom
        ) {

            abstract val query: String
            abstract val bundleFilterEnabled: Boolean
            abstract val searchTimeFilter: SearchFilter.SearchTimeFilter

            /**
             * The only result variant whose startFrom is chosen by the caller.
             */
            @Parcelize
            data class SearchResultsPlacePreviewPlaceDetailsModel(
                override val startFrom: PlaceDetailsStartFrom,
                override val placePreview: PlacePreview,
                override val query: String,
                override val searchTimeFilter: SearchFilter.SearchTimeFilter,
                override val bundleFilterEnabled: Boolean
            ) : ResultsPlacePreviewPlaceDetailsModel(
                startFrom = startFrom
            )

            /**
             * Sets startFrom to MAP_RESULTS, so callers cannot pass another origin.
             */
            @Parcelize
            data class MapResultsPlacePreviewPlaceDetailsModel(
                override val placePreview: PlacePreview,
                override val query: String,
                override val searchTimeFilter: SearchFilter.SearchTimeFilter,
                override val bundleFilterEnabled: Boolean
            ) : ResultsPlacePreviewPlaceDetailsModel(
                startFrom = PlaceDetailsStartFrom.MAP_RESULTS
            )

        }

        @Parcelize
        data class BundleDetailsPlacePreviewPlaceDetailsModel(
            override val placePreview: PlacePreview,
        ) : PlacePreviewPlaceDetailsModel(
            startFrom = PlaceDetailsStartFrom.MY_BUNDLES
        )

        /**
         * Adds one flag beyond the preview, and startFrom is always BOOKING_DETAILS.
         */
        @Parcelize
        data class BookingDetailsPlacePreviewPlaceDetailsModel(
            override val placePreview: PlacePreview,
            val bookAgainFailed: Boolean
        ) : PlacePreviewPlaceDetailsModel(
            startFrom = PlaceDetailsStartFrom.BOOKING_DETAILS
        )

        /**
         * selectedServiceId may be null, and startFrom is always FAVORITES.
         */
        @Parcelize
        data class FavoritesPlacePreviewPlaceDetailsModel(
            override val placePreview: PlacePreview,
            val selectedServiceId: Int?
        ) : PlacePreviewPlaceDetailsModel(
            startFrom = PlaceDetailsStartFrom.FAVORITES
        )
    }

    /**
     * Branch for callers that have only an id, with no preview loaded yet.
     */
    sealed class PlaceIdPlaceDetailsModel(
        override val startFrom: PlaceDetailsStartFrom
    ) : PlaceDetailsStartingPointModel() {

        abstract val placeId: Int

        /**
         * Unlike the preview cases, startFrom comes from the caller, next to the id and the
         * deeplink.
         */
        @Parcelize
        data class DefaultPlaceIdPlaceDetailsModel(
            override val startFrom: PlaceDetailsStartFrom,
            override val placeId: Int,
            val placeDetailsDeeplink: Deeplink.PlaceDetailsDeeplink
        ) : PlaceIdPlaceDetailsModel(
            startFrom = startFrom
        )

    }
}
