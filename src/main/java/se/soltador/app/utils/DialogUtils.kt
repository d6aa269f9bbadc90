/*
 * Declares DialogUtils as a singleton object without any members.
 */
package se.soltador.app.utils

object DialogUtils
