@file:JvmName("StringExtKt")

package se.soltador.design.util

/**
 * Appends one asterisk only when asked; otherwise returns the receiver unchanged.
 */
fun String.withAsterisk(asterisk: Boolean): String {
    return if (asterisk) "$this*" else this
}

/**
 * The text as a field label; useCapitalLetter starts it with a capital letter.
 */
fun String.toLabel(useCapitalLetter: Boolean): String =
    if (useCapitalLetter) replaceFirstChar { it.uppercaseChar() } else this
