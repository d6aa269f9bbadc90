/*
 * Header composables that draw one line of text through a shared private helper, which adds the
 * theme's content padding horizontally and vertical padding vertically. Each public variant only
 * chooses a BDTheme typography style, and the booking-terms and extra-info variants also supply
 * their own fixed text.
 */
package se.soltador.design.components.generic

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import se.soltador.design.theme.BDTheme

/**
 * The padding is chained after the caller's modifier, so a background or click area set by the
 * caller also covers the padded space.
 */
@Composable
private fun HeaderText(
    modifier: Modifier,
    text: String,
    style: TextStyle,
) = Text(
    text = text,
    modifier = modifier.padding(horizontal = BDTheme.spacing.contentPadding, vertical = BDTheme.spacing.verticalPadding),
    style = style,
)

@Composable
fun Header(
    text: String,
    modifier: Modifier = Modifier,
) = HeaderText(modifier, text, BDTheme.typography.header)

@Composable
fun BookingTermsHeader(
    modifier: Modifier = Modifier,
) = HeaderText(modifier, "Bokningsvillkor", BDTheme.typography.title)

@Composable
fun SubHeader(
    text: String,
    modifier: Modifier = Modifier,
) = HeaderText(modifier, text, BDTheme.typography.subHeader)

@Composable
fun SmallHeader(
    text: String,
    modifier: Modifier = Modifier,
) = HeaderText(modifier, text, BDTheme.typography.smallHeader)

@Composable
fun ExtraBookingInfoHeader(
    modifier: Modifier = Modifier,
) = HeaderText(modifier, "Extra bokningsinformation", BDTheme.typography.extraInfoHeader)
