package se.soltador.app.screen.place.placedetails

/**
 * Which action of the place details page failed, for the error banner.
 */
enum class PlaceDetailsBannerErrorType {
    BOOK,
    FAVORITES,
    LOAD_MORE,
}
