/*
 * An empty singleton object with no members, state or functions.
 */
package se.soltador.app.utils

object ImageUtils
