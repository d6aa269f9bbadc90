/*
 * Renders the checkout terms block: a section heading, an error card shown only on request, and a
 * toggle whose checked state the caller owns. The caller also decides when to show the error and
 * what the label's link opens.
 */
package se.soltador.app.screen.booking.checkout.landing.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import se.soltador.app.prod.R
import se.soltador.design.components.LabeledToggle
import se.soltador.design.theme.BokaTheme

@Composable
fun BookingTermsSection(checked: Boolean, showError: Boolean, onCheckedChange: (Boolean) -> Unit, onLinkClicked : () -> Unit, modifier: Modifier = Modifier){
    Column(verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.itemSpacing), modifier = modifier ) {
        Text(
            text = stringResource(R.string.checkout_booking_terms),
            color = BokaTheme.colors.text.primary,
            style = BokaTheme.typography.heading.section
        )

        // The card appears only while the caller passes showError as true; nothing here clears it
        // when the toggle is switched on.
        if (showError) {
            CheckoutErrorHighlightCard(
                text = stringResource(R.string.checkout_terms_not_accepted),
                modifier = Modifier.padding(vertical = BokaTheme.spacing.itemSpacing)
            )
        }
        // The label text has its own clickable, so a tap on the text goes to onLinkClicked, while
        // checked changes arrive only through onCheckedChange.
        LabeledToggle(
            text = {
                Text(
                    text = "Jag accepterar villkoren för booking",
                    modifier = Modifier.clickable(onClick = onLinkClicked)
                )
            },
            checked = checked,
            onCheckedChange = onCheckedChange
        )
    }
}
