/*
 * An interface with no members, used as the type of PlaceAnalytics.dataSource.
 */
package se.soltador.app.screen.place.v2

interface PlaceAnalyticsDataSource
