/*
 * Turns Tag values into the design system's Tag chips and lays a list of them out in one row that
 * scrolls sideways.
 */
package se.soltador.app.common.ui.composeui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.design.theme.BokaTheme

@Composable
fun drawTagItem(tag: Tag) {
    // Local tags hold a string resource and an icon, resolved here; Custom tags hold ready text
    // and never show an icon. Both use the small label style.
    when (tag) {
        is Tag.Local -> Tag(
            text = stringResource(tag.text),
            contentColor = tag.textColor,
            backgroundColor = tag.backgroundColor,
            textStyle = BokaTheme.typography.label.small,
            iconRes = tag.icon
        )
        is Tag.Custom -> Tag(
            text = tag.text,
            contentColor = tag.textColor,
            backgroundColor = tag.backgroundColor,
            textStyle = BokaTheme.typography.label.small,
            iconRes = null
        )
    }

}

@Composable
fun drawTagItems(
    tags: List<Tag>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues()
) {
    // horizontalScroll comes before padding, so the content padding scrolls along with the tags
    // instead of staying fixed at the row edges.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xs),
        modifier = modifier
            .horizontalScroll(rememberScrollState())
            .padding(contentPadding)
    ) {
        // Tags are drawn in list order; an empty list still gives a row that takes the padding.
        tags.forEach { tag ->
            drawTagItem(tag)
        }
    }
}
