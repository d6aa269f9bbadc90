/*
 * Declares an empty internal singleton object that holds no members.
 */
package se.soltador.app.screen.place.details.ui

internal object ComposableSingletonsInstagramCardKt
