/*
 * Declares an empty singleton object in the favorites screen package.
 */
package se.soltador.app.screen.favorites

object FavoritesScreenStarter
