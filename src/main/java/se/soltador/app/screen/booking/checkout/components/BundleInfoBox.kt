/*
 * Shows an info-variant highlight card with the info icon and a localized text explaining the
 * bundle.
 */
package se.soltador.app.screen.booking.checkout.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.HighlightCardContent
import se.soltador.design.components.HighlightCardVariant
import se.soltador.design.icons.Icons

/**
 * The modifier has no default value, so every caller must pass one.
 */
@Composable
internal fun BundleInfoBox(
    modifier: Modifier
) {
    HighlightCardContent(
        modifier = modifier,
        variant = HighlightCardVariant.INFO,
        icon = Icons.Shapes.info,
        text = {
            Text(text = stringResource(id = R.string.checkout_summary_bundle_info_text))
        }
    )
}
