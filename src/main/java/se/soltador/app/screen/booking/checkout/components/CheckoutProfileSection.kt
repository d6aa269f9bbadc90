/*
 * Lays out the checkout's contact-information section under a header taken from a string resource.
 * It adds medium spacing below the section and applies the caller's modifier to it.
 */
package se.soltador.app.screen.booking.checkout.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.CheckoutActions
import se.soltador.design.mp.components.avatar.AvatarPersonSectionData
import se.soltador.design.mp.components.generic.SectionWithHeader
import se.soltador.design.mp.components.theme.BDTheme

@Composable
fun CheckoutProfileSection(
    data: AvatarPersonSectionData,
    editable: Boolean,
    actions: CheckoutActions,
    modifier: Modifier = Modifier,
) {
    val title = stringResource(R.string.checkout_contact_info)
    SectionWithHeader(
        header = title,
        modifier = modifier,
        padding = PaddingValues(bottom = BDTheme.spacing.medium),
        content = {
        },
    )
}
