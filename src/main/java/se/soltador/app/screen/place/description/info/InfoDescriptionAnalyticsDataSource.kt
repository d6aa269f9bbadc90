/*
 * Declares an empty marker interface with no members.
 */
package se.soltador.app.screen.place.description.info

interface InfoDescriptionAnalyticsDataSource
