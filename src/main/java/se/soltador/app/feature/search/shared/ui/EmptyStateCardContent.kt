/*
 * Renders an empty-state block into a caller-supplied ColumnScope: a full-width illustration above
 * a centred title and subtitle, both taken from string resources. The class is itself a composable
 * function of ColumnScope, so an instance can be passed wherever a Column content lambda is
 * expected and is invoked inside that Column.
 */
package se.soltador.app.feature.search.shared.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import se.soltador.app.R
import se.soltador.design.theme.BokaTheme

/**
 * Holds only the two resource ids; the strings are resolved with stringResource during
 * composition, so they follow the current locale and configuration.
 */
internal class EmptyStateCardContent(
    @StringRes private val titleResId: Int,
    @StringRes private val subtitleResId: Int,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) = with(scope) {
        // The image is decorative, so it has no content description, and it spans the enclosing
        // column's width.
        Image(
            painter = painterResource(id = R.drawable.spot_empty_list),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xSmall),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = titleResId),
                style = BokaTheme.typography.title.small,
                color = BokaTheme.colors.content.primary,
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(id = subtitleResId),
                style = BokaTheme.typography.body.small,
                color = BokaTheme.colors.content.secondary,
                textAlign = TextAlign.Center,
            )
        }
    }
}
