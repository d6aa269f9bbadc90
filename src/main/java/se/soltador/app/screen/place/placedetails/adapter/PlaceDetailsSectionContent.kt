/*
 * Renders a section heading of the place-details list as one full-width Text with the section's
 * title in the headline style, wrapped in BDTheme with fixed arguments.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.soltador.design.theme.BDTheme

@Composable
internal fun PlaceDetailsSectionContent(
    section: PlaceDetailsListable.SectionPlaceDetailsListable
) {
    BDTheme(false, false, null) {
        // The top padding is the small and medium spacings added together and the bottom is only
        // small, so the heading gets more space above than below.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = BDTheme.spacing.large,
                    end = BDTheme.spacing.large,
                    top = BDTheme.spacing.small + BDTheme.spacing.medium,
                    bottom = BDTheme.spacing.small
                ),
            text = section.title,
            style = BDTheme.typography.headline
        )
    }
}
