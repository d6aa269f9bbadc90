/*
 * Renders the booking-terms section of checkout. It shows a toggle whose label holds a tappable
 * link to the terms, and an error note below it when the terms are flagged invalid. The checked
 * state, enablement and error flag all come from the caller. Toggle changes and link taps go back
 * to the caller through the two callbacks.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import se.soltador.app.common.ui.composeui.BDToggle
import se.soltador.app.prod.R
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.components.BDSpanStyle
import se.soltador.design.components.StyledText
import se.soltador.design.components.generic.Section
import se.soltador.design.theme.BDTheme

@Composable
fun CheckoutBookingTermsSection(
    accepted: Boolean,
    enabled: Boolean,
    termsText: String,
    showInvalidTerms: Boolean,
    onBookingTermLinkClick: (String) -> Unit,
    onBookingTermChange: (Boolean) -> Unit,
    modifier: Modifier,
) {
    Section(
        header = stringResource(R.string.checkout_booking_terms),
        modifier = modifier,
        contentPadding = PaddingValues(bottom = BDTheme.spacing.e)
    ) {
        BDToggle(
            text = {
                val mainText = stringResource(R.string.checkout_accept_merchant_terms)
                val linkText = stringResource(R.string.checkout_accept_merchant_terms_highlight)
                val onLinkClick = remember(onBookingTermLinkClick, termsText) {
                    { onBookingTermLinkClick(termsText) }
                }
                val spanStyles = arrayOf(linkText to BDSpanStyle.LINK(BDTheme.colors.s, onLinkClick))
                StyledText(
                    text = mainText,
                    args = *spanStyles,
                    modifier = Modifier.weight(1f, true),
                    color = BDTheme.colors.m,
                )
            },
            checked = accepted,
            modifier = Modifier,
            enabled = enabled,
            contentPadding = PaddingValues(horizontal = BDTheme.spacing.e),
            onCheckedChange = onBookingTermChange
        )
        // The divider, spacer and error text are drawn below the toggle only while
        // showInvalidTerms is true.
        if (showInvalidTerms) {
            BDHorizontalDivider(Modifier.padding(horizontal = BDTheme.spacing.e), true)
            Spacer(modifier = Modifier.height(BDTheme.spacing.a))
            Text(
                text = stringResource(R.string.more_info_invalid_terms),
                modifier = Modifier.padding(horizontal = BDTheme.spacing.e),
                color = BDTheme.colors.z,
                style = BDTheme.typography.p
            )
        }
    }
}
