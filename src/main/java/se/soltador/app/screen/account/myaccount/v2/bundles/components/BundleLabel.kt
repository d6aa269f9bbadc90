/*
 * Draws a bundle's status badge: the state picks the text, the text color and the background
 * color, and all three are passed to the shared design-system Label.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.bundles.BundleState
import se.soltador.design.components.generic.Label
import se.soltador.design.theme.BDTheme

@Composable
fun BundleLabel(
    state: BundleState
) {
    // Only VALID gets the valid colors on a filled background; every other state shares the
    // inactive text color on a transparent background.
    val textColor = if (state == BundleState.VALID) BDTheme.colors.validLabelText else BDTheme.colors.inactiveLabelText
    val backgroundColor = if (state == BundleState.VALID) BDTheme.colors.validLabelBackground else Color.Transparent
    // Any state other than VALID or USED, EXPIRED included, falls through to the expired text.
    val labelText = stringResource(
        when (state) {
            BundleState.VALID -> R.string.bundles_card_valid
            BundleState.USED -> R.string.bundles_card_consumed
            else -> R.string.bundles_card_expired
        }
    )
    Label(
        text = labelText,
        textColor = textColor,
        backgroundColor = backgroundColor
    )
}
