/*
 * Snackbar text with optional action; duration defaults to 2500 ms.
 */
package se.soltador.design.components

data class SnackbarData(
    val text: String,
    val action: SnackBarAction? = null,
    val durationInMillis: Long = 2500L
)
