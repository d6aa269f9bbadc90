/*
 * Holds the search empty-state pieces. SearchEmptyStateCard puts a header built from the search
 * term into the design system's empty-state card and adds no other content.
 * SearchEmptyStateBulletPoint draws one row of a bulleted list: a small round dot followed by
 * secondary-colored text.
 */
@file:JvmName("SearchEmptyStateKt")

package se.soltador.app.feature.search.shared.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.design.components.emptyStateCard
import se.soltador.design.theme.BokaTheme

/**
 * A null modifier falls back to the plain Modifier, and the empty content lambda leaves the title
 * as the only text.
 */
@Composable
internal fun SearchEmptyStateCard(
    searchTerm: String,
    modifier: Modifier?,
) = emptyStateCard(
    title = stringResource(R.string.smt_empty_state_header, searchTerm),
    modifier = modifier ?: Modifier,
    containerColor = BokaTheme.colors.surface.emptyState,
    content = {},
)

@Composable
internal fun SearchEmptyStateBulletPoint(textResId: Int) {
    // The same small spacing serves as the row's start inset and as the gap between the dot and
    // the text.
    val horizontalItemSpacing = BokaTheme.spacing.small

    // Inside the row, the 6dp dot is clipped to a circle before its rectangular background is
    // painted, so the fill appears round. Putting the clip after the background would draw a
    // square.
    Row(
        horizontalArrangement = Arrangement.spacedBy(horizontalItemSpacing),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(start = horizontalItemSpacing),
    ) {
        // bullet point
        Box(
            modifier = Modifier
                .size(6.dp)
                .clip(CircleShape)
                .background(BokaTheme.colors.content.secondary, RectangleShape),
        )
        // textResId must be a string resource id, because it is resolved with stringResource.
        Text(
            text = stringResource(textResId),
            style = BokaTheme.typography.body.small,
            color = BokaTheme.colors.content.secondary,
        )
    }
}
