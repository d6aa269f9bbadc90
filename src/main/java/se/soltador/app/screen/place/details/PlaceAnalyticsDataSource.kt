package se.soltador.app.screen.place.details

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface PlaceAnalyticsDataSource {

}
