/*
 * Declares a singleton object that has no members at all.
 */
package se.soltador.app.utils

object TabsUtils {
}
