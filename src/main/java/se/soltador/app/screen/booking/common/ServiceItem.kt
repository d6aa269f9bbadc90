/*
 * Builds the service row used in booking lists. serviceItem wraps serviceDetails in a BDListItem,
 * and both the row surface and its trailing label call onClick. serviceDetails stacks tags, title,
 * duration and price, campaign end date, subtitle and an optional read-more link in a column.
 * serviceItem decides whether read-more appears by passing a callback only when a description
 * exists. serviceDetails derives its tags from the sista-minuten, campaign-date and wellness
 * flags.
 */
package se.soltador.app.screen.booking.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.common.ui.composeui.drawTagItems
import se.soltador.app.prod.R
import se.soltador.app.screen.place.common.PlaceDetailsDurationAndPriceRow
import se.soltador.design.mp.components.BDListItem
import se.soltador.design.mp.components.theme.BDTheme

/**
 * The description text is never displayed here; it only gates the read-more link. textRes defaults
 * to the book label, and maxLines defaults to an unbounded title.
 */
@Composable
fun serviceItem(
    title: String,
    description: String?,
    duration: String?,
    price: String?,
    originalPrice: String?,
    isSistaMinuten: Boolean,
    campaignEndDate: String?,
    subtitle: String?,
    supportsWellnessCard: Boolean,
    onClick: () -> Unit,
    onReadMore: () -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    textRes: Int = R.string.book,
    maxLines: Int = Int.MAX_VALUE,
) {
    // The trailing label has its own clickable bound to the same onClick, so tapping either the
    // label or the row triggers the same action.
    BDListItem(
        modifier = modifier,
        onClick = onClick,
        contentPadding = contentPadding,
        trailingContent = {
            Text(
                text = stringResource(id = textRes),
                modifier = Modifier.clickable(onClick = onClick),
            )
        },
    ) {
        serviceDetails(
            title = title,
            duration = duration,
            price = price,
            originalPrice = originalPrice,
            subtitle = subtitle,
            isSistaMinuten = isSistaMinuten,
            campaignEndDate = campaignEndDate,
            supportsWellnessCard = supportsWellnessCard,
            // "Read more" is only offered when there is a description to show
            onReadMore = if (description != null) onReadMore else null,
            maxLines = maxLines,
        )
    }
}

/**
 * with(campaignEndDate) makes the nullable date the receiver so the tag block can read it as
 * this@campaignEndDate. A null onReadMore hides the link.
 */
@Composable
fun serviceDetails(
    title: String,
    duration: String?,
    price: String?,
    originalPrice: String?,
    subtitle: String?,
    isSistaMinuten: Boolean,
    campaignEndDate: String?,
    supportsWellnessCard: Boolean,
    modifier: Modifier = Modifier,
    onReadMore: (() -> Unit)?,
    maxLines: Int = Int.MAX_VALUE,
) = with(campaignEndDate) campaignEndDate@{

    // Tags are built per composition in a fixed order: at most one campaign-style tag, then
    // wellness.
    val tags: MutableList<Tag> = mutableListOf<Tag>().apply {
        // Sista minuten wins over a plain campaign. For example, true with a non-null date and
        // wellness support gives SistaMinutenCampaign and Wellness, with no Campaign tag, though
        // the date text below still shows.
        if (isSistaMinuten) {
            add(Tag.Local.SistaMinutenCampaign)
        } else if (this@campaignEndDate != null) {
            add(Tag.Local.Campaign)
        }
        if (supportsWellnessCard) {
            add(Tag.Local.Wellness)
        }
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.extraSmall),
        horizontalAlignment = Alignment.Start,
    ) {
        // With both flags false and no date, the list is empty and no tag row is drawn.
        if (tags.isNotEmpty()) {
            drawTagItems(tags)
        }
        // Ellipsis only takes effect when a caller passes a finite maxLines.
        Text(
            text = title,
            style = BDTheme.typography.subtitle1,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
        )
        PlaceDetailsDurationAndPriceRow(
            time = duration,
            price = price,
            previousPrice = originalPrice,
        )
        // The end date is shown whenever present, independent of which tag was chosen.
        if (campaignEndDate != null) {
            Text(
                text = campaignEndDate,
                color = BDTheme.colors.highlight,
                style = BDTheme.typography.caption1,
            )
        }
        if (subtitle != null) {
            Text(
                text = subtitle,
                color = BDTheme.colors.textSecondary,
                style = BDTheme.typography.caption1,
            )
        }
        // Through serviceItem, the callback is non-null only when a description exists.
        onReadMore?.let {
            Text(
                text = stringResource(id = R.string.read_more),
                modifier = Modifier.clickable(onClick = it),
                color = BDTheme.colors.textPrimary,
                style = BDTheme.typography.caption1,
                textDecoration = TextDecoration.Underline,
            )
        }
    }
}
