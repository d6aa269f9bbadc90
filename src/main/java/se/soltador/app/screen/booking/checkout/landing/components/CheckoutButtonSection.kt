/*
 * These composables show the checkout call to action: a large outlined payment button next to a
 * terms sentence whose highlighted phrase is a clickable link. CheckoutTermsColumn stacks a
 * full-width button above centred text, while CheckoutTermsRow puts start-aligned text beside the
 * button. Both build the sentence from the terms resource, passing the button label and, only when
 * terms.requiresPlaceName is true, the place name. CheckoutButton wraps OutlinedButton and shows
 * the payment image as a leading icon when one is given. There is no shared state; both click
 * callbacks go straight to the button and the link.
 */
package se.soltador.app.screen.booking.checkout.landing.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import se.soltador.app.screen.booking.checkout.components.TermsToUse
import se.soltador.app.screen.booking.checkout.payment.PaymentOptionImage
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.mp.components.BDSpanStyle
import se.soltador.design.mp.components.BDStyledText
import se.soltador.design.theme.BokaTheme

private val buttonSpacing = 24.dp

@Composable
private fun CheckoutButton(
    image: PaymentOptionImage?,
    buttonText: String,
    size: ButtonSize,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // leadingIcon gets null when image is null, so the button shows no icon; otherwise it gets a
    // lambda that draws that image.
    OutlinedButton(
        text = buttonText,
        size = size,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        leadingIcon = image?.let { { PaymentOptionImage(image = image) } }
    )
}

@Composable
fun CheckoutTermsColumn(
    terms: TermsToUse,
    placeName: String,
    image: PaymentOptionImage?,
    buttonText: String,
    enabled: Boolean,
    onLinkClick: () -> Unit,
    onButtonClick: () -> Unit,
    modifier: Modifier
) {
    // Children are centred and separated by the theme's medium spacing.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium)
    ) {
        // Declared first, so the button sits above the terms text.
        CheckoutButton(
            image = image,
            buttonText = buttonText,
            size = ButtonSize.LARGE,
            enabled = enabled,
            modifier = Modifier.fillMaxWidth(),
            onClick = onButtonClick
        )

        // The button label is always the first format argument and the place name the second, so
        // the chosen string resource must expect one or two arguments to match.
        val text = if (terms.requiresPlaceName) {
            stringResource(terms.text, buttonText, placeName)
        } else {
            stringResource(terms.text, buttonText)
        }

        // The highlight resource string is paired with a link style in the theme's link colour,
        // and its click calls onLinkClick.
        BDStyledText(
            text = text,
            args = arrayOf(
                stringResource(terms.highlight) to BDSpanStyle.LINK(
                    color = BokaTheme.colors.content.link,
                    onClick = onLinkClick
                )
            ),
            style = BokaTheme.typography.body.style,
            color = BokaTheme.colors.content.body,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun CheckoutTermsRow(
    terms: TermsToUse,
    placeName: String,
    image: PaymentOptionImage?,
    buttonText: String,
    enabled: Boolean,
    onLinkClick: () -> Unit,
    onButtonClick: () -> Unit,
    modifier: Modifier
) {
    // The text and the button are centred vertically and separated by the theme's small spacing.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small)
    ) {

        // The current pixel density is kept, so only the font scale changes and dp sizes stay the
        // same.
        val density = LocalDensity.current
        val scaleFontSize = 1f

        // Content is laid out with a fixed font scale, ignoring the system setting
        CompositionLocalProvider(
            LocalDensity provides Density(density = density.density, fontScale = scaleFontSize)
        ) {
            val text = if (terms.requiresPlaceName) {
                stringResource(terms.text, buttonText, placeName)
            } else {
                stringResource(terms.text, buttonText)
            }

            // weight(1f) makes the text take only the width the button leaves over, so long terms
            // wrap instead of pushing the button off the row.
            BDStyledText(
                text = text,
                args = arrayOf(
                    stringResource(terms.highlight) to BDSpanStyle.LINK(
                        color = BokaTheme.colors.content.link,
                        onClick = onLinkClick
                    )
                ),
                modifier = Modifier.weight(1f),
                style = BokaTheme.typography.body.style,
                color = BokaTheme.colors.content.body,
                textAlign = TextAlign.Start
            )

            // This button has no width modifier, so it sizes to its content and sits at the end of
            // the row.
            CheckoutButton(
                image = image,
                buttonText = buttonText,
                size = ButtonSize.LARGE,
                enabled = enabled,
                onClick = onButtonClick
            )
        }
    }
}
