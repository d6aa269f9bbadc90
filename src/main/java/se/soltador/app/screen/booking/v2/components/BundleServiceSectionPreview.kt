package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import se.soltador.design.theme.BDTheme

/**
 * internal rather than private, so other files in the module can call it.
 */
@Composable
internal fun BundleServiceSectionPreview() {
    Column(
        modifier = Modifier.padding(
            horizontal = BDTheme.spacing.medium,
            vertical = BDTheme.spacing.large,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Five occasions valid for one month, with price below the full price in the note so both
        // prices show.
        BundleServiceSectionView(
            name = "Damklippning",
            price = "2 600 kr",
            note = "3 000 kr",
            occurrences = 5,
            validity = 1,
        )
    }
}
