/*
 * Shows a bottom sheet with one switch per filter key, editing a local copy so the caller's map is
 * left alone until the user confirms. Confirm hands the edited map to onFiltersChanged, while back
 * restores the original values; both then set a flag that hides the sheet and calls onDismiss.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.feature.search.shared.model.SearchFilterMode
import se.soltador.app.prod.R
import se.soltador.design.components.modal.ModalBottomSheet

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchFilterSheet(
    filters: Map<SearchFilterMode, Boolean>,
    onFiltersChanged: (map: Map<SearchFilterMode, Boolean>) -> Unit,
    onDismiss: () -> Unit,
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    // Set by either button and never cleared; it drives the hide effect at the end.
    val confirmFilterResult = remember { mutableStateOf(false) }
    // Copied from filters only on first composition because remember has no key, so a later change
    // to filters is not picked up while the sheet stays in composition.
    val modifiedFilters = remember { SnapshotStateMap<SearchFilterMode, Boolean>().apply { putAll(filters) } }

    ModalBottomSheet(
        title = stringResource(R.string.filter),
        onDismiss = onDismiss,
        sheetState = state,
        actions = {
            OutlinedButton(
                onClick = {
                    // Discard the changes and close the sheet
                    modifiedFilters.putAll(filters)
                    confirmFilterResult.value = true
                },
            ) {
                Text(stringResource(R.string.back))
            }

            Button(
                onClick = {
                    onFiltersChanged(modifiedFilters)
                    confirmFilterResult.value = true
                },
            ) {
                Text(stringResource(R.string.confirm_filter))
            }
        },
    ) {
        // Rows follow the key order of filters; each switch reads and writes the edited copy, so
        // toggling recomposes the switch without reaching the caller.
        filters.keys.forEach { key ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(key.titleRes),
                    modifier = Modifier.weight(1f),
                )

                Switch(
                    checked = modifiedFilters[key] ?: false,
                    onCheckedChange = { checked ->
                        modifiedFilters[key] = checked
                    },
                )
            }
        }
    }

    if (confirmFilterResult.value) {
        // Keyed on Unit, so it starts once when the flag turns true; hide() suspends until the
        // sheet has animated closed, and only then is onDismiss called.
        LaunchedEffect(Unit) {
            state.hide()
            onDismiss()
        }
    }
}
