/*
 * Marker type for the source that this screen's analytics read from.
 */
package se.soltador.app.screen.booking.addservcice

interface AddServiceAnalyticsDataSource
