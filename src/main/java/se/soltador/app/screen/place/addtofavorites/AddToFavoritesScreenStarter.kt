/*
 * Empty object with no members, declared in the add-to-favorites package.
 */
package se.soltador.app.screen.place.addtofavorites

object AddToFavoritesScreenStarter
