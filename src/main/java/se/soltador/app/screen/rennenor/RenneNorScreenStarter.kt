/*
 * Declares a singleton with no members; the data object form gives it generated toString, equals
 * and hashCode.
 */
package se.soltador.app.screen.rennenor

data object RenneNorScreenStarter
