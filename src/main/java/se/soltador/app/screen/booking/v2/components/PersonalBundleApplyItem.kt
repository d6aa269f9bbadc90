/*
 * Shows an info box inviting the user to activate a personal bundle for the named service. A
 * tertiary button at the box's end forwards taps to the caller's onClick. The composable holds no
 * state of its own.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.buttons.TertiaryButton
import se.soltador.design.components.generic.InfoBox
import se.soltador.design.theme.BDTheme

@Composable
fun PersonalBundleApplyInfo(serviceName: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The service name fills the bundle_personal_activate_text format string. The text and the
    // button both use textInfo, so they match the backgroundInfo box.
    InfoBox(
        modifier = modifier,
        text = stringResource(R.string.bundle_personal_activate_text, serviceName),
        iconSize = BDTheme.iconSizes.small,
        cornerRadius = BDTheme.corners.small,
        background = BDTheme.colors.backgroundInfo,
        fontColor = BDTheme.colors.textInfo
    ) {
        Row {
            // Pushes the button to the end of the row
            Spacer(modifier = Modifier.weight(1f))
            TertiaryButton(
                text = stringResource(R.string.bundle_personal_activate_button),
                onClick = onClick,
                textColor = BDTheme.colors.textInfo
            )
        }
    }
}
