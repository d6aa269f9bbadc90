/*
 * Declares an empty object with no members or behaviour.
 */
package se.soltador.app.utils

object AppPackageUtils
