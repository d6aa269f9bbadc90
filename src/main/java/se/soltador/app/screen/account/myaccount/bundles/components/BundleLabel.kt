/*
 * Shows a bundle's state as a rounded pill with a short localized text. VALID gets the positive
 * background and foreground colours, and every other state gets the neutral background with
 * primary text.
 */
package se.soltador.app.screen.account.myaccount.bundles.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.bundles.BundleState
import se.soltador.design.theme.BokaTheme

@Composable
fun StateLabel(
    state: BundleState,
    modifier: Modifier = Modifier
) {
    // Only VALID is tested here, so USED and every other state share the neutral look.
    val background = if (state == BundleState.VALID) {
        BokaTheme.colors.background.positive
    } else {
        BokaTheme.colors.background.secondaryNeutral
    }
    val textColor = if (state == BundleState.VALID) {
        BokaTheme.colors.foreground.positive
    } else {
        BokaTheme.colors.text.primary
    }

    // Any state other than VALID and USED falls into the else branch and is labelled as expired.
    val text = when (state) {
        BundleState.VALID -> stringResource(R.string.bundles_card_valid)
        BundleState.USED -> stringResource(R.string.bundles_card_consumed)
        else -> stringResource(R.string.bundles_card_expired)
    }

    // The caller's modifier is applied first, and the clip, background and padding are then added
    // to it, so the pill styling always comes after what the caller passes in.
    Row(
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clip(BokaTheme.shapes.medium)
            .background(background)
            .padding(horizontal = BokaTheme.spacing.medium, vertical = BokaTheme.spacing.small)
    ) {
        Text(
            text = text,
            style = BokaTheme.typography.body.small,
            color = textColor
        )
    }
}
