/*
 * Draws the bottom booking bar in two layouts. One is a row with terms text beside a
 * destructive-styled button; the other is a column with a full-width themed button above centered
 * terms text. Both build the terms line the same way. The termsToUse string resource is formatted
 * with the button text, and also with the place name for CHECKOUT_PAYATPLACE_KLARNA and
 * CHECKOUT_DEFAULT. Its highlight phrase is styled as a link that calls onLinkClick. When an image
 * is given, it is drawn inside the button.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import se.soltador.app.screen.booking.v2.payment.PaymentOptionCard
import se.soltador.app.screen.booking.v2.payment.PaymentOptionImage
import se.soltador.design.mp.components.BDSpanStyle
import se.soltador.design.mp.components.BDStyledText
import se.soltador.design.components.buttons.DestructiveButton
import se.soltador.design.components.buttons.ThemedButtonWithColor
import se.soltador.design.theme.BDTheme

@Composable
fun horizontalBookButtonSection(buttonText: String, enabled: Boolean, placeName: String, image: PaymentOptionImage?, onButtonClick: () -> Unit, onLinkClick: () -> Unit, termsToUse: TermsToUse, modifier: Modifier = Modifier) {
    // Modifier order matters here. The disabled clickable, with no indication, shows no ripple and
    // runs no action. The shadow comes before the background so it is drawn under the surface. The
    // large padding sits inside the background, and navigationBarsPadding then keeps the content
    // above the system navigation bar.
    Row(modifier = modifier.clickable(interactionSource = null, indication = null, enabled = false, onClick = {}).shadow(BDTheme.elevation.medium).background(BDTheme.colors.surface, RectangleShape).padding(BDTheme.spacing.large).navigationBarsPadding(), horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium), verticalAlignment = Alignment.CenterVertically) {
        // These two terms take two format arguments, for example the button text and then the
        // place name; every other terms value gets only the button text. The resource's
        // placeholders must match.
        BDStyledText(text = if (termsToUse == TermsToUse.CHECKOUT_PAYATPLACE_KLARNA || termsToUse == TermsToUse.CHECKOUT_DEFAULT) {
            stringResource(termsToUse.text, buttonText, placeName)
        } else {
            stringResource(termsToUse.text, buttonText)
        }, args = arrayOf(stringResource(termsToUse.highlight) to BDSpanStyle.LINK(BDTheme.colors.link, onLinkClick)), modifier = Modifier.weight(1f, true), style = BDTheme.typography.bodySmall)
        // A non-null image is wrapped in a composable drawn at icon size; a null image passes no
        // image to the button.
        DestructiveButton(text = buttonText, onClick = onButtonClick, enabled = enabled, image = image?.let { optionImage ->
            @Composable {
                PaymentOptionCard(optionImage, size = BDTheme.size.icon)
            }
        })
    }
}

/**
 * Unlike the horizontal version, this one has no default modifier, so callers must pass one.
 */
@Composable
fun VerticalBookButtonSection(buttonText: String, image: PaymentOptionImage?, placeName: String, enabled: Boolean, onButtonClick: () -> Unit, onLinkClick: () -> Unit, termsToUse: TermsToUse, modifier: Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        ThemedButtonWithColor(text = buttonText, onClick = onButtonClick, modifier = Modifier.fillMaxWidth(), enabled = enabled, leadingIcon = image?.let { optionImage ->
            @Composable {
                // No size is given here, so PaymentOptionCard uses its own default, unlike the
                // icon size in the row layout.
                PaymentOptionCard(optionImage)
            }
        })
        // The same two-argument rule as the row layout applies. Here the text is a centered
        // caption in the secondary color, spaced below the button by small top padding.
        BDStyledText(text = if (termsToUse == TermsToUse.CHECKOUT_PAYATPLACE_KLARNA || termsToUse == TermsToUse.CHECKOUT_DEFAULT) {
            stringResource(termsToUse.text, buttonText, placeName)
        } else {
            stringResource(termsToUse.text, buttonText)
        }, args = arrayOf(stringResource(termsToUse.highlight) to BDSpanStyle.LINK(BDTheme.colors.link, onLinkClick)), modifier = Modifier.padding(top = BDTheme.spacing.small), style = BDTheme.typography.caption, color = BDTheme.colors.textSecondary, textAlign = TextAlign.Center)
    }
}
