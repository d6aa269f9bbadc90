/*
 * Waits 1500 milliseconds, then sets the given loading state to NONE, ending the skeleton phase.
 */
package se.soltador.design.components.scaffold

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import se.soltador.design.util.LoadingState

suspend fun listScaffoldWithHeaderPreviewDelay(
    loadingState: MutableState<LoadingState>,
) {
    delay(1500)
    loadingState.value = LoadingState.NONE
}
