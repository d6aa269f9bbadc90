/*
 * Shows an error message as a full-width card whose centered body of title and subtitle comes from
 * EmptyStateCardContent.
 */
package se.soltador.app.feature.search.shared.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.design.components.Card
import se.soltador.design.theme.BokaTheme

@Composable
fun DealsErrorState(
    @StringRes titleResId: Int,
    @StringRes subtitleResId: Int,
    modifier: Modifier
) {
    // The caller's modifier is applied first, then the card fills the width and takes the height
    // of its content.
    Card(
        contentPadding = PaddingValues(
            horizontal = BokaTheme.spacing.large,
            vertical = BokaTheme.spacing.extraLarge
        ),
        elevation = BokaTheme.shadows.card,
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.large),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // EmptyStateCardContent builds the content, which is then called at once with the card's
        // content scope, so it uses the card's spacing and centering.
        EmptyStateCardContent(
            titleResId = titleResId,
            subtitleResId = subtitleResId
        )(this)
    }
}
