package se.soltador.app.screen.place.placedetails

/**
 * The tabs of the place details page, in their order.
 */
enum class PlaceDetailsTabType {
    SERVICES,
    EMPLOYEES,
    REVIEWS,
    ABOUT,
}
