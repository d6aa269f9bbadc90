/*
 * Interface with no members, taken as the listener of the map place analytics class.
 */
package se.soltador.app.screen.mapplace

interface MapPlaceAnalyticsDataSource
