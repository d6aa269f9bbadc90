/*
 * Adds a String extension that can mark text, such as a label, with a trailing asterisk.
 */
package se.soltador.design.mp.components.util

fun String.appendAsterisk(addAsterisk: Boolean): String {
    return if (addAsterisk) {
        this + "*"
    } else {
        this
    }
}
