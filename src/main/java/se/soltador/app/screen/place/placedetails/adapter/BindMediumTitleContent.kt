/*
 * Renders a medium section title for the place details list as themed text in the titleMedium
 * style.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.theme.BDTheme

internal class BindMediumTitleContent(
    private val mediumTitle: PlaceDetailsListable.MediumTitlePlaceDetailsListable
) {

    @Composable
    operator fun invoke() {
        BDTheme {
            // Only horizontal padding is applied, with the same extra-large inset as the bundle
            // rows. No vertical padding is added here.
            Text(
                text = mediumTitle.title,
                modifier = Modifier.padding(horizontal = BDTheme.spacing.extraLarge),
                style = BDTheme.typography.titleMedium,
            )
        }
    }

}
