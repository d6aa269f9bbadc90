/*
 * Shows a review's description text in the theme's body colour and style, indented by medium
 * spacing on both sides with an extra-small gap above it.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.soltador.design.theme.BDTheme

class ReviewDescriptionComposable(
    val reviewDescriptionListable: PlaceDetailsListable.ReviewDescriptionPlaceDetailsListable
) {

    @Composable
    fun Content() {
        BDTheme(false, false, null) {
            Text(
                text = reviewDescriptionListable.text,
                modifier = Modifier
                    .padding(top = BDTheme.spacing.xSmall)
                    .padding(horizontal = BDTheme.spacing.medium),
                color = BDTheme.colors.bodyText,
                style = BDTheme.typography.body
            )
        }
    }

}
