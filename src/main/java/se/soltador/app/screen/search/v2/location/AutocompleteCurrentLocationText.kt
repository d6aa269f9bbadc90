/*
 * Shows the localized current-location label as a list-item title in the theme's colours and type;
 * the ColumnScope receiver means it can only be called inside a Column.
 */
package se.soltador.app.screen.search.v2.location

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme

@Composable
internal fun ColumnScope.AutocompleteCurrentLocationText() {
    Text(
        text = stringResource(id = R.string.current_location),
        color = BDTheme.colors.listItemText,
        style = BDTheme.typography.listItemTitle,
    )
}
