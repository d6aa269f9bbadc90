package se.soltador.app.feature.search.shared.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.soltador.app.common.model.PartialAddress
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.screen.place.mediagallery.MediaType
import se.soltador.app.feature.search.shared.model.api.SearchResultMetadata
import se.soltador.app.feature.search.shared.ui.company.CompanyDetails
import se.soltador.design.model.RatingInfo
import se.soltador.design.theme.BokaTheme

/**
 * Content of a search result card, which contains:
 * 1. Place metadata
 * 2. Company information (name, address, rating, tagline)
 * 3. Next available time tag and tags
 */
@Composable
internal fun SearchResultCardContent(
    tagsImages: List<MediaType.ImageMedia>?,
    discount: Int?,
    metadata: SearchResultMetadata?,
    placeName: String,
    address: PartialAddress?,
    logoUrl: String?,
    rating: RatingInfo?,
    tagline: String?,
    nextAvailableTime: String?,
    tags: List<Tag>?,
    onAssociationTagClick: (Tag.Local.Association) -> Unit,
) {
    // Sections stack top to bottom, and each one only pads its own sides, so spacing between them
    // depends on which optional sections are present.
    run {
        // Place metadata at the top
        if (!tagsImages.isNullOrEmpty()) {
            // Skipped entirely for an empty list, so no empty row takes up space; discount may
            // be null.
            PlaceMetadataTags(
                tagsImages = tagsImages,
                discountTag = discount,
                metadata = metadata ?: SearchResultMetadata(),
                modifier = Modifier.fillMaxWidth(),
            )
        }

        // Company information composable
        CompanyDetails(
            name = placeName,
            address = address,
            logoUrl = logoUrl,
            info = rating,
            subtitle = tagline,
            modifier = Modifier
                .fillMaxWidth()
                .padding(BokaTheme.spacing.medium),
        )

        // Next available time tag, aligned with the company details and without spacing above
        if (nextAvailableTime != null) {
            // Top is 0 because the medium bottom padding of CompanyDetails already separates the
            // two.
            NextAvailableTimeTag(
                firstAvailableTime = nextAvailableTime,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = BokaTheme.spacing.medium,
                        top = 0.dp,
                        end = BokaTheme.spacing.medium,
                        // If tags aren't present, add bottom spacing
                        bottom = if (tags.isNullOrEmpty()) {
                            // This tag is the last element, so it closes the card with medium
                            // spacing.
                            BokaTheme.spacing.medium
                        }
                        // Otherwise, space above tags
                        else {
                            // Together with the row's small top padding, the gap to the tags is
                            // small + small.
                            BokaTheme.spacing.small
                        },
                    ),
            )
        }

        // Tag Row content should fill width and only have spacing above if the next available time tag is above
        if (!tags.isNullOrEmpty()) {

            // The top padding is small only when a next-available tag sits above; every other case
            // gives 0, because CompanyDetails' bottom padding already provides the gap.
            @Suppress("ComplexCondition")
            TagRow(
                tags = tags,
                onAssociationTagClick = onAssociationTagClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = BokaTheme.spacing.medium,
                        top = if (tagline == null && nextAvailableTime == null) {
                            0.dp
                        } else if (nextAvailableTime != null) {
                            BokaTheme.spacing.small
                        } else {
                            0.dp
                        },
                        end = BokaTheme.spacing.medium,
                        bottom = BokaTheme.spacing.medium,
                    ),
            )
        }
    }
}
