/*
 * Builds the place card used in search results. PlaceCard wraps SearchResultCardContent in a
 * clickable card whose accessibility label names the place. PlaceMetadataTags lays tags over an
 * image gallery. It reads the metadata fields once and draws up to three independent tags: a
 * rocket tag at top-start when raketenId is set, a discount tag at top-end when discountTag is
 * non-null, and a count tag at bottom-end when serviceCount is non-null. RocketTag takes its text,
 * colors and icon from Tag.Local.Rocket.
 */
@file:JvmName("PlaceCardKt")

package se.soltador.app.feature.search.shared.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import se.soltador.app.common.model.PartialAddress
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.feature.search.shared.model.api.SearchResultMetadata
import se.soltador.app.prod.R
import se.soltador.app.screen.place.mediagallery.MediaType
import se.soltador.design.components.ClickableCard
import se.soltador.design.icons.Icons
import se.soltador.design.model.RatingInfo
import se.soltador.design.theme.BokaTheme

@Composable
internal fun PlaceMetadataTags(
    tagsImages: List<MediaType.ImageMedia>,
    discountTag: Int?,
    metadata: SearchResultMetadata,
    modifier: Modifier,
) {
    // Box draws its children in order, so every tag declared after the gallery is drawn on top of
    // the images.
    Box(modifier, contentAlignment = Alignment.TopStart) {
        HorizontalImageGallery(
            tagsImages,
            modifier = Modifier.fillMaxWidth(),
        )
        // Only whether raketenId is null matters here; its value is never read further.
        val rocketId = metadata.raketenId
        val query = metadata.queryString
        val serviceCount = metadata.serviceCount
        if (rocketId != null) {
            val padding = BokaTheme.spacing.large
            RocketTag(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(top = padding, start = padding),
            )
        }
        // Only null hides the discount tag, so a discount of 0 still shows one; the number is the
        // format argument of smt_discount_up_to.
        if (discountTag != null) {
            Tag(
                text = stringResource(
                    R.string.smt_discount_up_to,
                    discountTag,
                ),
                contentColor = BokaTheme.colors.content.primary,
                backgroundColor = BokaTheme.colors.background.highlight,
                textStyle = BokaTheme.typography.body.small,
                iconRes = null,
                modifier = Modifier
                    .padding(top = BokaTheme.spacing.medium, end = BokaTheme.spacing.medium)
                    .align(Alignment.TopEnd),
            )
        }
        if (serviceCount != null) {
            // A blank query such as "  " counts as absent, so it falls through to the generic
            // services text and gets no search icon.
            val isQueryPresent = query != null && !query.isBlank()
            val countText = when {
                // isQueryPresent already rules out a null query here. A short query is shown
                // inline, so serviceCount 3 and query "hair" give "3 hair". A query of 10 or more
                // characters uses the plural fallback instead.
                isQueryPresent && query!!.length < 10 -> {
                    "$serviceCount $query"
                }

                isQueryPresent -> {
                    // serviceCount is passed twice: once to pick the plural form and once as the
                    // format argument.
                    pluralStringResource(
                        R.plurals.search_result_count_fallback,
                        serviceCount,
                        serviceCount,
                    )
                }

                else -> {
                    // This branch covers no query at all, or a blank one.
                    pluralStringResource(
                        R.plurals.services,
                        serviceCount,
                        serviceCount,
                    )
                }
            }
            Tag(
                text = countText,
                contentColor = BokaTheme.colors.content.primary,
                backgroundColor = BokaTheme.colors.background.secondary,
                textStyle = BokaTheme.typography.body.small,
                iconRes = if (isQueryPresent) Icons.Ui.search else null,
                modifier = Modifier
                    .padding(
                        bottom = BokaTheme.spacing.medium,
                        end = BokaTheme.spacing.medium,
                    )
                    .align(Alignment.BottomEnd),
            )
        }
    }
}

@Composable
internal fun PlaceCard(
    logoUrl: String?,
    placeName: String,
    address: PartialAddress?,
    rating: RatingInfo?,
    onPlaceClick: () -> Unit,
    modifier: Modifier,
    tagsImages: List<MediaType.ImageMedia>? = emptyList(),
    metadata: SearchResultMetadata? = SearchResultMetadata(),
    tags: List<Tag>? = emptyList(),
    onAssociationTagClick: (Tag.Local.Association) -> Unit,
    discount: Int? = null,
    nextAvailableTime: String?,
    tagline: String? = null,
) {
    // PaddingValues() is zero padding, so all inner spacing comes from SearchResultCardContent.
    ClickableCard(
        modifier = modifier,
        contentPadding = PaddingValues(),
        elevation = BokaTheme.shadows.card,
        label = stringResource(R.string.a11y_go_to_place, placeName),
        onClick = onPlaceClick,
    ) {
        // tagsImages, metadata and tags are forwarded unchanged and may be null; their defaults
        // apply only when the caller omits them.
        SearchResultCardContent(
            tagsImages = tagsImages,
            discount = discount,
            metadata = metadata,
            placeName = placeName,
            address = address,
            logoUrl = logoUrl,
            rating = rating,
            tagline = tagline,
            nextAvailableTime = nextAvailableTime,
            tags = tags,
            onAssociationTagClick = onAssociationTagClick,
        )
    }
}

@Composable
internal fun RocketTag(modifier: Modifier) {
    // Only the text style and modifier come from outside Tag.Local.Rocket.
    Tag(
        text = stringResource(Tag.Local.Rocket.textResId),
        contentColor = Tag.Local.Rocket.textColor,
        backgroundColor = Tag.Local.Rocket.backgroundColor,
        textStyle = BokaTheme.typography.body.small,
        iconRes = Tag.Local.Rocket.iconResId,
        modifier = modifier,
    )
}
