package se.soltador.app.feature.search.shared.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.soltador.app.common.model.PartialAddress
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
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
internal class SearchResultCardContent(
    private val places: List<PlaceSearchResult>,
    private val placeCount: Int?,
    private val metadata: SearchResultMetadata,
    private val name: String,
    private val address: PartialAddress,
    private val city: String,
    private val rating: RatingInfo,
    private val tagline: String?,
    private val nextAvailableTime: String?,
    private val tags: List<Tag.Local.Association>,
    private val onTagClick: (Tag.Local.Association) -> Unit,
) : @Composable ColumnScope.() -> Unit {

    /**
     * Sections stack top to bottom, and each one only pads its own sides, so spacing between them
     * depends on which optional sections are present.
     */
    @Composable
    override fun invoke(receiver: ColumnScope) = with(receiver) {
        // Place metadata at the top
        if (places.isNotEmpty()) {
            // Skipped entirely for an empty list, so no empty row takes up space; placeCount may
            // be null.
            PlaceMetadataTags(
                places = places,
                placeCount = placeCount,
                metadata = metadata,
                modifier = Modifier.fillMaxWidth(),
            )
        }

        // Company information composable
        CompanyDetails(
            name = name,
            address = address,
            city = city,
            rating = rating,
            tagline = tagline,
            modifier = Modifier
                .fillMaxWidth()
                .padding(BokaTheme.spacing.medium),
        )

        // Next available time tag, aligned with the company details and without spacing above
        if (nextAvailableTime != null) {
            // Top is 0 because the medium bottom padding of CompanyDetails already separates the
            // two.
            NextAvailableTimeTag(
                timeText = nextAvailableTime,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = BokaTheme.spacing.medium,
                        top = 0.dp,
                        end = BokaTheme.spacing.medium,
                        // If tags aren't present, add bottom spacing
                        bottom = if (tags.isEmpty()) {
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
        if (tags.isNotEmpty()) {

            // The top padding is small only when a next-available tag sits above; every other case
            // gives 0, because CompanyDetails' bottom padding already provides the gap.
            @Suppress("ComplexCondition")
            TagRow(
                tags = tags,
                onClick = onTagClick,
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
