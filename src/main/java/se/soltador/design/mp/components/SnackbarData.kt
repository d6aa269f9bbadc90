/*
 * Describes a snackbar's text, optional action and display time (2500 ms default).
 */
package se.soltador.design.mp.components

data class SnackbarData(
    val text: String,
    val action: SnackBarAction? = null,
    val durationInMillis: Long = 2500L
)
