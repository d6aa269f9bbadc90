/*
 * Declares an empty singleton object with no members.
 */
package se.soltador.app.screen.place.description.info

object InfoDescriptionScreenStarter {
}
