/*
 * Lays out a full-width, colored block with a header on top and a padded column of content below
 * it. Section accepts any composable header. SectionWithHeader renders a plain text header and
 * supplies a default modifier and padding.
 */
package se.soltador.design.mp.components.generic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import se.soltador.design.mp.components.theme.BDTheme

@Composable
fun Section(
    header: @Composable () -> Unit,
    modifier: Modifier,
    color: Color = BDTheme.colors.background,
    padding: PaddingValues,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable ColumnScope.() -> Unit
) {

    // The caller's modifier is applied first, so any size or padding it sets acts before the
    // full-width fill and the background. The outer column always stacks from the top, whatever
    // verticalArrangement is passed.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = color, shape = RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header sits outside the padded inner column, so the padding values never indent it.
        header()
        // Only this inner column uses the caller's verticalArrangement and padding.
        Column(
            modifier = Modifier.padding(padding),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = Alignment.Start,
        ) {
            content()
        }
    }

}

@Composable
fun SectionWithHeader(
    header: String,
    modifier: Modifier = Modifier,
    color: Color = BDTheme.colors.background,
    padding: PaddingValues = PaddingValues(
        start = BDTheme.spacing.sectionPadding,
        end = BDTheme.spacing.sectionPadding,
        top = 0.dp,
        bottom = BDTheme.spacing.sectionPadding
    ),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable ColumnScope.() -> Unit
) {
    // The default padding has a zero top, so content starts right under the header text, while
    // start, end and bottom use the theme's section padding.
    Section(
        header = { Text(text = header) },
        modifier = modifier,
        color = color,
        padding = padding,
        verticalArrangement = verticalArrangement,
        content = content
    )
}
