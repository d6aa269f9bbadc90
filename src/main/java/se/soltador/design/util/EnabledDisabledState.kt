/*
 * Declares an empty singleton object with no members.
 */
package se.soltador.design.util

object EnabledDisabledState
