/*
 * Lays out a titled block for the developer screens: a padded title line above a nested column
 * that holds the caller's content.
 */
package se.soltador.app.screen.developer.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.design.theme.BokaTheme

/**
 * The modifier applies only to the outer Column. The values and vertical parameters shape only the
 * inner content column, which has no padding and top arrangement by default.
 */
@Composable
fun DebugSection(
    title: String,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
    vertical: Arrangement.Vertical = Arrangement.Top
) {
    // spacedBy puts a small gap between the title and the content block.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(horizontal = BokaTheme.spacing.medium),
            text = title,
            style = BokaTheme.typography.body.medium
        )

        Column(
            modifier = Modifier.padding(values),
            verticalArrangement = vertical,
            horizontalAlignment = Alignment.Start
        ) { content() }
    }
}
