/*
 * Requests focus for the given FocusRequester once on entering composition; the Unit key keeps
 * recomposition from repeating it.
 */
package se.soltador.app.screen.search.v2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester

@Composable
private fun StickySearchHeaderFocusEffect(focusRequester: FocusRequester) {
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}
