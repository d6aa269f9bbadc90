/*
 * Preview layout that stacks five header composables top to bottom on the theme background,
 * left-aligned and separated by the theme's medium spacing, so the header styles can be compared.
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
internal fun HeaderPreviewContent() {
    with(BDTheme) {
        // Background comes before padding in the modifier chain, so the large vertical padding is
        // painted in the background color; no horizontal padding is added.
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
            Header(text = "Stöds av utövaren")
            SubHeader(text = "Stöds inte av utövaren")
            SmallHeader(text = "Ange din epost för att fortsätta")
            ExtraBookingInfoHeader()
            BookingTermsHeader()
        }
    }
}
