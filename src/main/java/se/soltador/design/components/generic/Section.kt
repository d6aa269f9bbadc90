/*
 * Builds a full-width colored block with a header above a padded content column. SectionLayout
 * accepts any header composable, and Section fills that slot with SmallHeader showing a string,
 * passing its other arguments through unchanged. The header sits outside the content padding, so
 * only the content is inset.
 */
package se.soltador.design.components.generic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BDTheme

@Composable
fun SectionLayout(
    header: @Composable () -> Unit,
    modifier: Modifier,
    backgroundColor: Color = BDTheme.colors.sectionBackground,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable (ColumnScope.() -> Unit),
) {
    // The outer column's arrangement is fixed to Top; the caller's verticalArrangement applies
    // only to the inner content column.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = backgroundColor,
                shape = RectangleShape,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        header()
        // contentPadding is applied here rather than on the outer column, so the header keeps the
        // full width and the background still reaches the edges.
        Column(
            modifier = Modifier.padding(contentPadding),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = Alignment.Start,
            content = content,
        )
    }
}

/**
 * The default padding insets start, end and bottom by sectionInset but leaves top at zero, so the
 * content starts directly below the header.
 */
@Composable
fun Section(
    header: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = BDTheme.colors.sectionBackground,
    contentPadding: PaddingValues = PaddingValues(
        start = BDTheme.spacing.sectionInset,
        top = 0.dp,
        end = BDTheme.spacing.sectionInset,
        bottom = BDTheme.spacing.sectionInset,
    ),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable (ColumnScope.() -> Unit),
) {
    SectionLayout(
        header = {
            SmallHeader(header)
        },
        modifier = modifier,
        backgroundColor = backgroundColor,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        content = content,
    )
}
