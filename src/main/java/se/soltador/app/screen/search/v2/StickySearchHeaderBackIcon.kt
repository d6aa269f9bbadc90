/*
 * Shows the toolbar back icon in a Box scope, with a localized back description for accessibility,
 * and calls onBackClick when tapped.
 */
package se.soltador.app.screen.search.v2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.Icon

@Composable
internal fun BoxScope.StickySearchHeaderBackIcon(
    onBackClick: () -> Unit,
) {
    Icon(
        iconRes = R.drawable.ic_toolbar_back,
        contentDescription = stringResource(R.string.generic_back),
        onClick = onBackClick,
    )
}
