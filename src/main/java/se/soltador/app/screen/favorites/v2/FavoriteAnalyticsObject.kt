/*
 * Declares an empty singleton object with no members or state.
 */
package se.soltador.app.screen.favorites.v2

object FavoriteAnalyticsObject
