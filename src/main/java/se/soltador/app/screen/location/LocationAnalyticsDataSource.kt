/*
 * Empty interface used as the data source type for LocationAnalytics.
 */
package se.soltador.app.screen.location

interface LocationAnalyticsDataSource
