/*
 * Declares the Constants object, which has no members.
 */
package se.soltador.app.common.general

object Constants {
}
