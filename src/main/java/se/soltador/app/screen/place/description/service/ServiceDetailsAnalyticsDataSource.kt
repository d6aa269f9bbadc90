/*
 * Declares an interface with no members, so implementing it adds no behaviour.
 */
package se.soltador.app.screen.place.description.service

interface ServiceDetailsAnalyticsDataSource
