/*
 * Declares ToastUtils as a Kotlin singleton object with no members.
 */
package se.soltador.app.utils

object ToastUtils
