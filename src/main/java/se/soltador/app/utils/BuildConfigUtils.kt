/*
 * Declares BuildConfigUtils as a singleton object with no members.
 */
package se.soltador.app.utils

object BuildConfigUtils
