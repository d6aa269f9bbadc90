/*
 * A marker interface for map results analytics with no members.
 */
package se.soltador.app.screen.search.map

interface MapResultsAnalyticsDataSource
