/*
 * Compose pieces that show a place preview as a list row. PlaceHeader works out an optional
 * distance subtitle and passes it, the optional profile image and the preview to BDListItem, whose
 * content is PlaceInfo. PlaceInfo stacks three parts: the name with the subtitle beside it, a
 * RatingSummary row, and a one-line address. The rating row and the address appear only when their
 * data exists. Nothing is remembered, so every value is derived again from the parameters on each
 * composition.
 */
package se.soltador.app.common.ui.composeui.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import se.soltador.app.common.general.GeneralHelper
import se.soltador.app.common.model.AppLocation
import se.soltador.app.common.model.PlacePreview
import se.soltador.app.common.model.RatingAverage
import se.soltador.app.prod.R
import se.soltador.app.utils.FormatUtils
import se.soltador.app.utils.LocationUtils
import se.soltador.design.components.BDListItem
import se.soltador.design.components.rating.formatRating
import se.soltador.design.components.rating.StarRow
import se.soltador.design.theme.BDTheme
import se.soltador.design.theme.borderColor
import se.soltador.design.theme.textColor
import se.soltador.design.util.Image

@Composable
fun RatingSummary(average: RatingAverage, modifier: Modifier = Modifier) {
    // The row reads left to right: the formatted score, the stars for the same score, then the
    // rating count. Spacing.small padding separates the two texts from the stars.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = formatRating(average.score),
            style = BDTheme.typography.body,
            color = textColor,
            modifier = Modifier.padding(end = BDTheme.spacing.small)
        )
        StarRow(average.score)
        // The count is inserted into the decimal_between_parentheses string resource.
        Text(
            text = stringResource(R.string.decimal_between_parentheses, average.ratingCount),
            style = BDTheme.typography.body,
            color = textColor,
            modifier = Modifier.padding(start = BDTheme.spacing.small)
        )
    }
}

@Composable
fun PlaceHeader(
    placePreview: PlacePreview,
    paddingValues: PaddingValues,
    modifier: Modifier = Modifier,
    location: AppLocation? = null
) {
    // The subtitle stays null unless both the viewer location and the place location are known.
    // The !! on the next line depends on this check.
    val subtitle = if (location != null && placePreview.location != null) {
        val distance = LocationUtils.calculateDistance(location, placePreview.location!!)
        // The resources come from LocalContext, which can only be read during composition, so the
        // distance text is produced here and not passed in.
        FormatUtils.formatDistance(distance, LocalContext.current.resources)
    } else {
        null
    }
    val profileImageURL = placePreview.profileImageURL
    // leadingContent is a composable lambda only when a profile image URL exists. Otherwise null
    // is passed instead of an empty lambda.
    BDListItem(
        leadingContent = if (profileImageURL != null) {
            {
                // Profile image framed by a thin rounded border
                Image(
                    Modifier
                        .border(1.dp, borderColor, BDTheme.shapes.medium)
                        .clip(BDTheme.shapes.medium)
                        .size(BDTheme.size.extraLarge),
                    Modifier
                        .size(BDTheme.size.extraLarge)
                        .clip(BDTheme.shapes.medium)
                        .padding(1.dp),
                    profileImageURL
                )
            }
        } else {
            null
        },
        contentPadding = paddingValues,
        content = {
            PlaceInfo(
                preview = placePreview,
                subtitle = subtitle
            )
        },
        modifier = modifier
    )
}

@Composable
fun PlaceInfo(
    preview: PlacePreview,
    subtitle: String?,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f, true) makes the name fill the width the subtitle leaves free, so the
            // subtitle keeps its natural width at the row's end. A long name wraps to two lines
            // and then ends in an ellipsis.
            Text(
                text = preview.name,
                style = BDTheme.typography.title,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f, true)
            )
            // With no distance, no subtitle Text is emitted and the name takes the whole row.
            subtitle?.let {
                val modifier = Modifier.padding(start = BDTheme.spacing.medium)
                Text(
                    text = subtitle,
                    style = BDTheme.typography.body,
                    color = BDTheme.colors.textSecondary,
                    modifier = modifier
                )
            }
        }
        // The !! on the next line assumes that a true result means ratingSummary is non-null.
        if (GeneralHelper.isRatingAvailable(preview.ratingSummary)) {
            RatingSummary(preview.ratingSummary!!)
        }
        // formatAddress is an extension taken from FormatUtils through with(). A null
        // partialAddress emits nothing, and a long address is cut to one line with an ellipsis.
        preview.partialAddress?.let { address ->
            with(FormatUtils) { address.formatAddress() }.let { formattedAddress ->
                Text(
                    text = formattedAddress,
                    color = textColor,
                    style = BDTheme.typography.body,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
