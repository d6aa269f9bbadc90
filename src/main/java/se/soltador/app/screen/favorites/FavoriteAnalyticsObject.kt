/*
 * Declares an empty singleton object with no members, state or behavior.
 */
package se.soltador.app.screen.favorites

object FavoriteAnalyticsObject
