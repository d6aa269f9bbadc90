/*
 * Preview layout that shows four InfoBox variants in a padded column. Two boxes have a title and
 * default styling. Two are stripped down to plain text with no icon, padding or background, and
 * the last of these also gives one word a bold span.
 */
package se.soltador.design.components.generic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import se.soltador.design.components.BDSpanStyle
import se.soltador.design.theme.BDTheme

@Composable
internal fun InfoBoxPreviewContent() {
    with(BDTheme) {
        Column(
            verticalArrangement = Arrangement.spacedBy(spacing.large),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(spacing.large),
        ) {
            // Only title and text are passed, so the first two boxes use InfoBox's defaults for
            // every other parameter.
            InfoBox(
                title = "TITLE",
                text =
                    "För att en viss betalmetod ska gå att använda måste den accepteras av utövaren",
            )

            InfoBox(
                title = "TITLE",
                text =
                    "Slutgiltig reglering av pris och dragning av pengar sker efter utförandet.",
            )

            // A null icon, empty PaddingValues and a transparent background leave only the text,
            // drawn in the theme content color with top alignment.
            InfoBox(
                title = "TITLE",
                text =
                    "Denna tjänst kan avbokas kostnadsfritt fram till Tor 2 Maj 2023, kl 22:00",
                icon = null,
                contentPadding = PaddingValues(),
                backgroundColor = Color.Transparent,
                contentColor = colors.content,
                contentAlignment = Alignment.Top,
            )

            // No title here; spanStyles pairs the word "fetstilta", which occurs in this text,
            // with BDSpanStyle.BOLD, keyed by the string itself rather than by character offsets.
            InfoBox(
                text =
                    "Detta fetstilta ord är tjockare än alla andra ord",
                icon = null,
                contentPadding = PaddingValues(),
                backgroundColor = Color.Transparent,
                contentColor = colors.content,
                contentAlignment = Alignment.Top,
                spanStyles = arrayOf("fetstilta" to BDSpanStyle.BOLD),
            )
        }
    }
}
