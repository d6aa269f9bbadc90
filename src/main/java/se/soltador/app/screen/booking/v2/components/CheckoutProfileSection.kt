/*
 * Shows the contact information section of checkout: a header taken from a string resource, a
 * medium-size person avatar and a divider beneath it. Selection state and the click callback pass
 * straight through to the avatar, so the section holds no state of its own.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import se.soltador.app.prod.R
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.components.avatar.AvatarPersonM
import se.soltador.design.components.avatar.AvatarPersonSectionData
import se.soltador.design.components.generic.Section
import se.soltador.design.theme.BDTheme

@Composable
fun CheckoutProfileSection(
    data: AvatarPersonSectionData,
    selected: Boolean,
    actions: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Section(
        header = stringResource(R.string.checkout_contact_info),
        modifier = modifier,
        contentPadding = PaddingValues(bottom = BDTheme.spacing.large),
    ) {
        AvatarPersonM(
            data = data,
            selected = selected,
            onClick = actions,
            contentPaddingValues = PaddingValues(BDTheme.spacing.medium),
        )
        // The divider is inset by the large horizontal spacing, so it stops short of the section's
        // edges.
        BDHorizontalDivider(modifier = Modifier.padding(horizontal = BDTheme.spacing.large))
    }
}
