/*
 * Renders the top block of a place screen with Jetpack Compose: the name, an optional tappable
 * address, an optional thumbnail, and below them either a rating line or a newly-open notice.
 * PlaceInfoItem puts PlaceNameAndAddress and the image in one row, then picks RatingRow or a plain
 * text line from the rating info. None of these functions keep state of their own. Taps go back to
 * the caller through the onAddressClick and onRatingLinkClicked lambdas.
 */
package se.soltador.app.screen.place.v2.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import se.soltador.app.R
import se.soltador.app.common.model.PartialAddress
import se.soltador.app.utils.FormatUtils
import se.soltador.design.components.rating.StarRow
import se.soltador.design.model.RatingInfo
import se.soltador.design.theme.BokaTheme

/**
 * Width and height of the square thumbnail in PlaceInfoItem.
 */
val imageSize = 70.dp

/**
 * Stacks the name above the formatted address. The modifier has no default, so the caller must
 * pass one, which is how the row gives this column its weight.
 */
@Composable
fun PlaceNameAndAddress(
    name: String,
    address: PartialAddress?,
    onAddressClick: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.base),
    ) {
        Text(
            text = name,
            style = BokaTheme.typography.headings.h2,
            color = BokaTheme.colors.content.neutral,
        )
        // A null address draws no second line and no click target, so onAddressClick cannot fire.
        address?.let {
            Text(
                modifier = Modifier
                    .clickable(onClick = onAddressClick),
                text = FormatUtils.formatAddress(it),
                style = BokaTheme.typography.body.medium,
                color = BokaTheme.colors.content.supportive,
            )
        }
    }
}

/**
 * Lays out the rating text, the stars, a small dot and an underlined, clickable review count, all
 * centred on one vertical line.
 */
@Composable
fun RatingRow(
    name: String,
    rating: Float,
    reviewCount: Int,
    onRatingLinkClicked: () -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.base),
    ) {
        Text(
            text = name,
            style = BokaTheme.typography.headings.h3,
            color = BokaTheme.colors.content.neutral,
        )

        StarRow(rating = rating)

        // Draws a 3 dp dot. Clipping to a 50 percent rounded shape before the background turns the
        // filled square into a circle, and the outer padding spaces it from its neighbours.
        Spacer(
            modifier = Modifier
                .padding(BokaTheme.spacing.base)
                .size(Dp(3f))
                .clip(RoundedCornerShape(percent = 50))
                .background(color = BokaTheme.colors.content.supportive),
        )
        // reviewCount is passed both as the plural count and as the format argument. The count
        // picks the wording and the argument fills in the number, so 1 and 12 each get the right
        // form.
        Text(
            text = pluralStringResource(
                id = R.plurals.place_item_review_count,
                count = reviewCount,
                reviewCount,
            ),
            style = BokaTheme.typography.headings.h4,
            color = BokaTheme.colors.content.link,
            modifier = Modifier
                .clickable(onClick = onRatingLinkClicked),
            textDecoration = TextDecoration.Underline,
        )
    }
}

/**
 * Only the modifier has a default, so callers must supply every other value, passing null when the
 * address, image or rating info is missing.
 */
@Suppress("LongParameterList")
@Composable
fun PlaceInfoItem(
    name: String,
    address: PartialAddress?,
    imageUrl: String?,
    info: RatingInfo?,
    onRatingLinkClicked: () -> Unit,
    onAddressClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(vertical = BokaTheme.spacing.larger),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.base),
    ) {
        // Weight 1f lets the name column fill whatever width the 70 dp image leaves. With no image
        // it spans the whole row.
        Row(
            modifier = Modifier
                .padding(horizontal = BokaTheme.spacing.larger),
            horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PlaceNameAndAddress(
                name = name,
                address = address,
                onAddressClick = onAddressClick,
                modifier = Modifier
                    .weight(1f),
            )

            // A null imageUrl leaves out the image slot entirely. Otherwise the image is cropped
            // to fill the square, and the dark background shows in the rounded area wherever the
            // image has not painted.
            if (imageUrl != null) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(imageSize)
                        .clip(RoundedCornerShape(BokaTheme.spacing.cornerRadius.medium))
                        .background(color = BokaTheme.colors.background.dark),
                    contentScale = ContentScale.Crop,
                )
            }
        }

        // Stars appear only when rating info exists and has at least 5 reviews. For example, null
        // info or 4 reviews fall through to the newly-open text instead.
        if (info != null && info.reviewCount > 4) {
            RatingRow(
                name = info.ratingText,
                rating = info.rating,
                reviewCount = info.reviewCount,
                onRatingLinkClicked = onRatingLinkClicked,
                modifier = Modifier
                    .padding(horizontal = BokaTheme.spacing.larger),
            )
        } else {
            Text(
                text = stringResource(id = R.string.clinic_screen_newly_open_clinic),
                style = BokaTheme.typography.body.medium,
                color = BokaTheme.colors.content.supportive,
                modifier = Modifier
                    .padding(horizontal = BokaTheme.spacing.larger),
            )
        }
    }
}
