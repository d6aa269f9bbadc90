/*
 * Defines the screen that PlaceAnalytics attaches to its company_viewed event.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.manager.analytics.Analytic

val screen: Analytic.Screen = Analytic.Screen.COMPANY_DETAILS
