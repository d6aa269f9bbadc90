/*
 * Holds one snapshot of the NPS sheet: chosen rating, current step, comment text and loading flag.
 */
package se.soltador.app.screen.nps

import androidx.compose.foundation.text.input.TextFieldState

data class NPSUiState(
    val selectedRating: Int? = null,
    val state: NPSState = NPSState.Rating,
    val textArea: TextFieldState = TextFieldState(),
    val isLoading: Boolean = false
)
