/*
 * Shows a modal bottom sheet where the user picks one of two favorites sort orders, FAVORITES or
 * LAST_BOOKING. The caller owns the current mode. Each option's checked state comes from comparing
 * it with sortMode, and a tap only reports the chosen mode through onSortModeSelected. The marks
 * therefore move only when the caller passes a new sortMode. Dismissal is passed on to onDismiss
 * in the same way.
 */
package se.soltador.app.screen.favorites

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import se.soltador.app.prod.R
import se.soltador.design.components.RadioButton
import se.soltador.design.components.modal.ModalBottomSheet
import se.soltador.design.theme.BokaTheme

/**
 * By default the sheet state skips the partially expanded position, so the sheet opens straight to
 * full height. Callers can pass their own state to control showing and hiding.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavoriteSortModeSheet(
    sortMode: FavoritesSortMode,
    onSortModeSelected: (FavoritesSortMode) -> Unit,
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(
        title = stringResource(
            id = R.string.favorites_sort_label,
        ),
        onDismiss = onDismiss,
        sheetState = state,
        content = {
            RadioButtonWithLabel(
                label = stringResource(R.string.favorites_sort_mode_favorites),
                onClick = { onSortModeSelected(FavoritesSortMode.FAVORITES) },
                checked = sortMode == FavoritesSortMode.FAVORITES,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
            )
            RadioButtonWithLabel(
                label = stringResource(R.string.favorites_sort_mode_last_booking),
                onClick = { onSortModeSelected(FavoritesSortMode.LAST_BOOKING) },
                checked = sortMode == FavoritesSortMode.LAST_BOOKING,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
            )
        },
    )
}

/** One sort option: the radio button and its label, the whole row clickable. */
@Composable
private fun RadioButtonWithLabel(label: String, onClick: () -> Unit, checked: Boolean, modifier: Modifier = Modifier) {
    // The clickable modifier comes before the caller's modifier, so the caller's padding sits
    // inside the clickable area and the whole padded row is the touch target.
    Row(
        modifier = Modifier.clickable(onClick = onClick).then(modifier),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The radio button gets the same onClick as the row, so tapping the button or anywhere
        // else on the row selects the option.
        RadioButton(selected = checked, onClick = onClick)
        Text(text = label)
    }
}
