/*
 * Lays out a checkout call to action: a full-width large outlined button, optionally led by a
 * payment option image, above centered terms text in which one highlighted phrase is styled as a
 * link. BookButtonSections only pins the font scale and passes every argument on unchanged to
 * BookButtonColumn, which builds the layout.
 */
package se.soltador.app.screen.booking.checkout.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import se.soltador.app.screen.booking.checkout.payment.PaymentOptionImage
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.mp.components.BDSpanStyle
import se.soltador.design.mp.components.BDStyledText
import se.soltador.design.mp.components.theme.BDTheme

@Composable
@Suppress("FunctionName")
fun BookButtonSections(
    buttonText: String,
    enabled: Boolean,
    placeName: String,
    image: PaymentOptionImage?,
    onButtonClick: () -> Unit,
    onLinkClick: () -> Unit,
    termsToUse: TermsToUse,
    modifier: Modifier = Modifier,
) {
    // Font scale is fixed at 1 so the section keeps its size with large system fonts
    CompositionLocalProvider(
        LocalDensity provides Density(
            LocalDensity.current.density,
            1f,
        ),
    ) {
        // The new Density keeps the pixel density of the current LocalDensity, so inside this
        // block only the font scale changes.
        BookButtonColumn(
            buttonText = buttonText,
            image = image,
            placeName = placeName,
            enabled = enabled,
            onButtonClick = onButtonClick,
            onLinkClick = onLinkClick,
            termsToUse = termsToUse,
            modifier = modifier,
        )
    }
}

/**
 * Called directly, it keeps whatever LocalDensity the caller provides, so its text then follows
 * the system font scale.
 */
@Composable()
@Suppress("FunctionName") // Composable
fun BookButtonColumn(
    buttonText: String,
    image: PaymentOptionImage?,
    placeName: String,
    enabled: Boolean,
    onButtonClick: () -> Unit,
    onLinkClick: () -> Unit,
    termsToUse: TermsToUse,
    modifier: Modifier,
) {
    // The caller's modifier sizes and places the whole column, while the button inside always
    // fills the column's width.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        OutlinedButton(
            buttonText,
            ButtonSize.LARGE,
            onButtonClick,
            Modifier.fillMaxWidth(),
            enabled = enabled,
            leadingContent = if (image == null) {
                // Without an image no leading slot is passed at all, rather than an empty
                // composable.
                null
            } else {
                { PaymentOptionImage(image) }
            },
        )
        // The highlight string is paired with a LINK span style that carries the theme link color
        // and onLinkClick.
        BDStyledText(
            if (termsToUse.requiresPlaceName) {
                // The button text is the first format argument and the place name the second, so a
                // text resource used when requiresPlaceName is true must expect both.
                stringResource(
                    termsToUse.text,
                    buttonText,
                    placeName
                )
            } else {
                stringResource(
                    termsToUse.text,
                    buttonText,
                )
            },
            arrayOf(
                stringResource(termsToUse.highlight) to BDSpanStyle.LINK(
                    BDTheme.colors.linkColor,
                    onLinkClick,
                ),
            ),
            Modifier.padding(
                top = BDTheme.spacing.topPadding
            ),
            BDTheme.typography.body,
            BDTheme.colors.textColor,
            TextAlign.Center,
        )
    }
}
