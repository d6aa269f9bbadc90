@file:JvmName("StringExtKt")

package se.soltador.design.util

/**
 * Appends one asterisk only when asked; otherwise returns the receiver unchanged.
 */
fun String.withAsterisk(asterisk: Boolean): String {
    return if (asterisk) "$this*" else this
}
