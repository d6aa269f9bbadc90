/*
 * Renders the checkout's payment-method picker: a header with an info icon, the options that are
 * always shown as selectable rows, the extra options behind an accordion, and an info box at the
 * bottom. The caller owns both the selection and whether the accordion is open. It passes them in
 * as selectedOption and revealed and changes them only through the two callbacks. The only state
 * kept here is whether the info dialog is open. One row builder draws both lists, so hidden
 * options are highlighted and disabled exactly as visible ones are.
 */
package se.soltador.app.screen.booking.checkout.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.generic.Accordion
import se.soltador.design.mp.components.generic.InfoBox
import se.soltador.design.icons.Icons
import se.soltador.design.components.generic.SectionLayout
import se.soltador.design.mp.components.theme.BDTheme

@Composable
fun CheckoutInlinedPaymentMethodsSection(
    initial: List<DisplayablePaymentOption>,
    hiddenPaymentMethods: List<DisplayablePaymentOption>,
    selectedOption: DisplayablePaymentOption?,
    onPaymentMethodSelected: (DisplayablePaymentOption) -> Unit,
    revealed: Boolean,
    onToggleHiddenPaymentMethods: () -> Unit,
    infoBoxText: String,
    hasHiddenOptions: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // This flag is local to this composable and is lost when it leaves composition. The info icon
    // sets it and the dialog's close callback clears it.
    var showInfo by remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        SectionLayout(
            header = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the title all the width the icon leaves, which pushes the
                    // icon to the row's end.
                    Text(stringResource(R.string.choose_payment_method), Modifier.weight(1f))
                    InfoIcon { showInfo = true }
                }
            },
            modifier = Modifier.background(BDTheme.colors.sectionBackground, RectangleShape),
            contentPadding = PaddingValues(0.dp),
            content = {
                // As the merged PaymentMethodsSection lambda draws it: the visible options, the
                // hidden ones behind an accordion, then the info box.
                PaymentOptionRows(initial, selectedOption, onPaymentMethodSelected, enabled)
                if (hiddenPaymentMethods.isNotEmpty()) {
                    // The accordion only reports taps. Whether it shows as expanded comes from
                    // revealed, so it stays closed until the caller flips that flag.
                    Accordion(stringResource(R.string.checkout_payment_methods_more), onToggleHiddenPaymentMethods, expanded = revealed)
                    BDHorizontalDivider()
                    // The hidden rows stay out of the layout while revealed is false and animate
                    // in and out when it changes.
                    AnimatedVisibility(revealed) {
                        // The Column stacks the rows, because AnimatedVisibility's content does
                        // not arrange several children in a column by itself.
                        Column { PaymentOptionRows(hiddenPaymentMethods, selectedOption, onPaymentMethodSelected, enabled) }
                    }
                }
                InfoBox(Modifier.padding(BDTheme.spacing.medium), subtitle = infoBoxText)
            },
        )
        // The dialog is emitted only while the flag is set, so closing it removes it from
        // composition.
        if (showInfo) {
            PaymentMethodInfoDialog(onClose = { showInfo = false })
        }
    }
}

/** One row per option, each under a divider inset like the section's content. */
@Composable
private fun PaymentOptionRows(
    options: List<DisplayablePaymentOption>,
    selectedOption: DisplayablePaymentOption?,
    onPaymentMethodSelected: (DisplayablePaymentOption) -> Unit,
    enabled: Boolean,
) = options.forEach { option ->
    PaymentMethodItem(option.title, option.description, option.image, selectedOption == option, { onPaymentMethodSelected(option) }, enabled = enabled)
    // A row counts as selected when it equals selectedOption, so a null selection highlights no
    // row. A divider follows every row, the last one too.
    BDHorizontalDivider(Modifier.padding(horizontal = BDTheme.spacing.large))
}

/**
 * Draws a tinted info icon with no content description; a tap goes straight to onClick.
 */
@Composable
fun InfoIcon(onClick: () -> Unit) {
    Icon(
        painter = painterResource(Icons.Shapes.info),
        contentDescription = null,
        modifier = Modifier.clickable(onClick = onClick),
        tint = BDTheme.colors.iconTint
    )
}

/**
 * Draws a decorative payment-card icon whose size and placement come entirely from the caller's
 * modifier.
 */
@Composable
fun PaymentIcon(modifier: Modifier) {
    Icon(
        painter = painterResource(Icons.Shapes.paymentCard),
        contentDescription = null,
        modifier = modifier,
        tint = BDTheme.colors.iconTint
    )
}
