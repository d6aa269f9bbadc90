/*
 * Wraps a results sheet in a Compose dialog with default properties. Dismissing the dialog and the
 * sheet's close action both call onDismiss, result taps call onPlaceClick, and the sheet's
 * returned content is invoked immediately.
 */
package se.soltador.app.screen.mapresult

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import se.soltador.app.feature.search.shared.model.PlaceSearchResult

@Composable
internal fun MultipleResultsInSameLocationDialog(
    results: List<PlaceSearchResult>,
    onPlaceClick: (PlaceSearchResult) -> Unit,
    onDismiss: () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties()
    ) {
        ResultsSheetContent(
            results = results,
            onCloseClick = onDismiss,
            onResultClick = onPlaceClick
        )()
    }
}
