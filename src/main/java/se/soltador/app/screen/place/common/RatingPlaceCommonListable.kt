/*
 * Sealed marker type, so its implementations must share this package and module.
 */
package se.soltador.app.screen.place.common

sealed interface RatingPlaceCommonListable
