package se.soltador.app.utils

/**
 * Has no members, so nothing can be called on it.
 */
object PhotoImageUtils
