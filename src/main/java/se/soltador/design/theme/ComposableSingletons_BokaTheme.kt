/*
 * Declares an empty singleton object with no members, fields or initialization.
 */
package se.soltador.design.theme

object ComposableSingletons_BokaTheme
