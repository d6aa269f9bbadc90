/*
 * Empty marker interface with no members, so any class can implement it.
 */
package se.soltador.app.screen.place.common

interface ReviewPlaceCommonListable {
}
