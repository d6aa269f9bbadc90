/*
 * Fills the trailing slot of the search header: a spinner while loading, otherwise a clear button
 * when there is text, otherwise nothing. The slot keeps its icon-sized box in every case, so the
 * field's layout does not shift as its content changes. Clearing hands an empty value to
 * onValueChange and leaves applying it to the caller.
 */
package se.soltador.app.screen.search.v2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.design.components.Icon
import se.soltador.design.components.generic.BDCircularProgress
import se.soltador.design.theme.BDTheme

@Composable
internal fun BoxScope.StickySearchHeaderTrailing(isLoading: Boolean, value: TextFieldValue, onValueChange: (TextFieldValue) -> Unit) {
    Box(
        modifier = Modifier.size(BDTheme.size.icon),
        contentAlignment = Alignment.CenterEnd,
    ) {
        // Loading wins: with isLoading true and text present, only the spinner shows.
        when {
            isLoading -> {
                BDCircularProgress(
                    size = BDTheme.size.progressIndicator,
                    strokeWidth = 2.dp,
                )
            }

            // When not loading and the text is empty, the box stays empty but keeps its size.
            value.text.isNotEmpty() -> {
                // TextFieldValue() has empty text and its cursor at 0, so clearing resets both
                // text and selection.
                Icon(
                    iconRes = R.drawable.ic_toolbar_x,
                    contentDescription = stringResource(R.string.generic_delete),
                    onClick = {
                        onValueChange(TextFieldValue())
                    },
                    modifier = Modifier.size(BDTheme.size.icon),
                )
            }
        }
    }
}
