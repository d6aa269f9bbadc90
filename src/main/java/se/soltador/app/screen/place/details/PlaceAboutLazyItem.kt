/*
 * Renders one item of the place's about tab inside a lazy list. It picks the section to show from
 * the item's index. Every branch gets the same full-width, padded modifier and routes contact or
 * link taps to onContactRequest.
 */
package se.soltador.app.screen.place.details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import se.soltador.app.screen.place.details.ui.AddressCard
import se.soltador.app.screen.place.details.ui.InstagramSection
import se.soltador.app.screen.place.details.ui.LinksCard
import se.soltador.design.theme.BokaTheme

@Composable
internal fun LazyItemScope.PlaceAboutLazyItem(
    index: Int,
    uiState: PlaceAboutTabUiState,
    onContactRequest: (String) -> Unit
) {
    val modifier = Modifier
        .fillMaxWidth()
        .padding(
            horizontal = BokaTheme.spacing.m,
            vertical = BokaTheme.spacing.xs
        )

    // Index 0 shows the description and associations, 1 Instagram, 2 the place images, and 3 the
    // address. Any other index, including negatives, shows the links card, so in a list of six
    // items indices 4 and 5 would both show links.
    when (index) {
        0 -> {
            aboutSection(
                description = uiState.description,
                associations = uiState.associations,
                onLinkClick = onContactRequest,
                modifier = modifier
            )
        }
        1 -> {
            InstagramSection(
                instagram = uiState.contact?.instagram,
                instagramImages = uiState.instagramImages,
                onContactRequest = remember(onContactRequest, uiState) {
                    { type: String -> onContactRequest(type) }
                },
                modifier = modifier
            )
        }
        2 -> {
            aboutList(
                list = uiState.placeImages,
                onLinkClick = onContactRequest,
                modifier = modifier
            )
        }
        3 -> {
            AddressCard(
                address = uiState.contact?.address,
                location = uiState.contact?.location,
                onLinkClick = onContactRequest,
                modifier = modifier
            )
        }
        else -> {
            LinksCard(
                links = uiState.links,
                onLinkClick = onContactRequest,
                modifier = modifier
            )
        }
    }
}
