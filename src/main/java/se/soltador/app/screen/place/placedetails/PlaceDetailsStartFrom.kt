package se.soltador.app.screen.place.placedetails

/**
 * The screen the place details page was opened from.
 */
enum class PlaceDetailsStartFrom {
    HOME,
    SEARCH_RESULTS,
    SEARCH_AUTOCOMPLETE,
    MAP_RESULTS,
    FAVORITES,
    BOOKING_DETAILS,
    DEEPLINK,
    MY_BUNDLES,
    MY_GIFT_CARDS,
    MY_WELLNESS_CARDS,
    RELATED_COMPANY,
    THANK_YOU,
    WAITLIST,
    OTHER,
}
