/*
 * Preview layout that renders five Section composables in one left-aligned column on the theme
 * background, separated by medium spacing. Each Section gets a header string and, as its content,
 * one of the fixed Text label functions from this package. Because the label functions are
 * ColumnScope extensions, they can only be called where a ColumnScope receiver is in scope, as it
 * is inside this Column.
 */
package se.soltador.design.components.generic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import se.soltador.design.theme.BDTheme

@Composable
internal fun SectionPreviewContent() {
    with(BDTheme) {
        // Background precedes padding, so the large vertical padding is filled with the background
        // color; horizontally the content is not inset.
        Column(
            verticalArrangement = Arrangement.spacedBy(spacing.medium),
            horizontalAlignment = Alignment.Start,
            modifier =
                Modifier
                    .background(BDTheme.colors.background, RectangleShape)
                    .padding(
                        vertical = spacing.large,
                    ),
        ) {
            Section(header = "Stöds av utövaren") {
                PayOnSiteLabel()
            }

            Section(header = "Stöds inte av utövaren") {
                SwishLabel()
            }

            Section(header = "Ange din epost för att fortsätta") {
                EmailLabel()
            }

            Section(header = "Extra bokningsinformation") {
                MessageLabel()
            }

            Section(header = "Bokningsvillkor") {
                TermsLabel()
            }
        }
    }
}
