/*
 * Holds a snackbar action's label, color, line-break flag and click callback.
 */
package se.soltador.design.mp.components

data class SnackBarAction(
    val actionText: String,
    val color: SnackBarColor,
    val newLine: Boolean,
    val action: () -> Unit
)
