/*
 * Holds a snackbar action's label, color, newLine flag and callback.
 */
package se.soltador.design.components

data class SnackBarAction(
    val actionText: String,
    val color: SnackBarColor,
    val newLine: Boolean,
    val action: () -> Unit
)
