/*
 * Shows a fixed bundle announcement box: title and body come from string resources, and colours,
 * shape and low shadow elevation come from BDTheme tokens.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.generic.InfoBox
import se.soltador.design.theme.BDTheme

@Composable
fun BundleInfoBox(
    modifier: Modifier = Modifier,
) {
    // The caller controls only the modifier; all content and styling are fixed.
    InfoBox(
        modifier = modifier,
        title = stringResource(R.string.bundle_news_dialog_title),
        body = stringResource(R.string.bundle_news_dialog_body),
        backgroundColor = BDTheme.colors.infoBackground,
        contentColor = BDTheme.colors.infoContent,
        shape = BDTheme.shapes.medium,
        shadowAmbientElevation = BDTheme.elevation.low
    )
}
