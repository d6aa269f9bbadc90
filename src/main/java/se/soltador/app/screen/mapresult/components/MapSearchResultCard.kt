/*
 * Renders one place search result as a tappable map card. The card is a shadowed, rounded column
 * filled with the theme background, and its only content is the place's name, address, icon and
 * rating, passed to CompanyDetails.
 */
package se.soltador.app.screen.mapresult.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.app.feature.search.shared.ui.company.CompanyDetails
import se.soltador.design.model.RatingInfo
import se.soltador.design.theme.BokaTheme
import se.soltador.design.util.debouncedClickable

@Composable
fun MapSearchResultCard(
    place: PlaceSearchResult,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val placeDetails = place.place
    // Modifier order matters here. The shadow comes before the clip so it isn't cut off, and the
    // click handler comes before the padding so taps on the padded area also count.
    Column(
        modifier = modifier
            .shadow(shape = BokaTheme.shapes.card, elevation = BokaTheme.shadows.card)
            .clip(BokaTheme.shapes.card)
            .background(color = BokaTheme.colors.background.primary, shape = RectangleShape)
            .debouncedClickable(onClick = onClick)
            .padding(BokaTheme.spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CompanyDetails(
            name = placeDetails.name,
            address = placeDetails.address,
            logoUrl = placeDetails.icon,
            info = placeDetails.rating,
        )
    }
}
