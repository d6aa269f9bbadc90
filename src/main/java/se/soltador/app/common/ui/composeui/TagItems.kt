/*
 * Renders rows of small coloured tag chips and builds the tag list for a booking's time and
 * capacity. buildCapacityTags produces a List<Tag>, and TagRow walks that list, sending Custom and
 * Local tags to TagChip and Association tags to showAssociationTag. showAssociationTag draws the
 * same kind of chip and keeps its own remembered flag that opens a details dialog for the
 * association. That flag is the only state here, and each association chip holds its own copy.
 */
package se.soltador.app.common.ui.composeui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import se.soltador.app.common.model.Association
import se.soltador.app.screen.common.adapter.CapacityStatus
import se.soltador.design.components.Icon
import se.soltador.design.components.buttons.LinkButtonWithColor
import se.soltador.design.components.generic.iconSlot
import se.soltador.design.theme.BDTheme
import se.soltador.design.theme.TagAvailableBackground
import se.soltador.design.theme.TagAvailableText
import se.soltador.design.theme.TagLimitedBackground
import se.soltador.design.theme.TagLimitedText
import se.soltador.design.util.image
import se.soltador.app.prod.R

/**
 * The chip always shows the fixed Tag.Local.Association label, colour and icon, not data from the
 * association. The association's image, title, information and link appear only inside the dialog,
 * and onClick receives readMoreURL when the link button is pressed.
 */
@Composable
fun showAssociationTag(
    association: Association, onClick: (String) -> Unit
) {

    // remember keeps the flag across recompositions, so the dialog stays open while the chip
    // recomposes. The flag is local to this call, so two association chips open their dialogs
    // independently.
    var showDialog by remember { mutableStateOf(false) }

    TagChip(
        text = stringResource(Tag.Local.Association.labelRes),
        backgroundColor = Tag.Local.Association.color,
        icon = Tag.Local.Association.iconRes,
        modifier = Modifier.clickable { showDialog = true },
    )

    // The Dialog is composed only while the flag is true, and dismissing it sets the flag back to
    // false, which removes it from composition.
    if (showDialog) {
        Dialog(onDismissRequest = { showDialog = false }) {
            // A Box stacks its children, which lets the close icon below sit over the column's
            // top-right corner through align(TopEnd).
            Box(
                modifier = Modifier
                    .padding(vertical = BDTheme.spacing.large)
                    .shadow(BDTheme.elevation.large, BDTheme.shapes.large)
                    .background(BDTheme.colors.surface, RectangleShape)
            ) {
                Column(
                    modifier = Modifier
                        .padding(BDTheme.spacing.large),
                    verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.large)
                ) {
                    // The logo strip copies TagChip's height, clip and horizontal padding and adds
                    // an outlined border, so it matches the chips in size.
                    Row(
                        modifier = Modifier
                            .height(BDTheme.spacing.xxLarge)
                            .clip(BDTheme.shapes.small)
                            .border(
                                width = 1.dp,
                                color = BDTheme.colors.outline,
                                shape = BDTheme.shapes.small
                            )
                            .background(BDTheme.colors.onSurface, RectangleShape)
                            .padding(
                                horizontal = BDTheme.spacing.small
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        image(
                            modifier = Modifier
                                .height(BDTheme.spacing.medium),
                            Modifier,
                            imageUrl = association.imageURL,
                        )
                    }
                    // Title, information and link are each optional, and null fields are skipped.
                    // Because spacedBy only places gaps between children that exist, missing
                    // sections leave no empty space.
                    association.title?.let {
                        Text(
                            text = it, color = BDTheme.colors.onSurface,
                            style = BDTheme.typography.title
                        )
                    }
                    association.information?.let {
                        Text(
                            text = it, color = BDTheme.colors.onSurface,
                            style = BDTheme.typography.body
                        )
                    }
                    // The link row appears only when readMoreURL is non-null. The weighted Spacer
                    // takes all the free width, which pushes the button to the row's end.
                    association.readMoreURL?.let {
                        Row {
                            Spacer(modifier = Modifier.weight(1f))
                            LinkButtonWithColor(
                                text = stringResource(id = R.string.read_more),
                                onClick = { onClick(it) },
                                null,
                                color = BDTheme.colors.onSurface,
                                null,
                                trailingIcon = iconSlot(R.drawable.ic_external_link),
                                iconColor = BDTheme.colors.onSurface
                            )
                        }
                    }
                }
                // The icon is declared after the Column, so it draws on top of it. Tapping it
                // clears the same flag that onDismissRequest clears.
                Icon(
                    iconSlot = R.drawable.ic_close,
                    iconDescription = stringResource(id = R.string.generic_close),
                    onClick = { showDialog = false },
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(
                            top = BDTheme.spacing.xxSmall,
                            end = BDTheme.spacing.xxSmall
                        ),
                    enabledColor = BDTheme.colors.onSurface
                )
            }
        }
    }
}


/**
 * A single-line chip with an optional leading icon and a text label. The icon tint is always
 * BDTheme.colors.surface, even when a different textColor is passed, so a Custom tag's colour only
 * affects its text.
 */
@Composable
fun TagChip(
    text: String,
    backgroundColor: Color,
    @DrawableRes icon: Int?,
    modifier: Modifier = Modifier,
    textColor: Color = BDTheme.colors.surface
) {
    Row(
        modifier = modifier
            .height(BDTheme.spacing.xxLarge)
            .clip(BDTheme.shapes.small)
            .background(backgroundColor, RectangleShape)
            .padding(
                horizontal = BDTheme.spacing.small
            ),
        horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.xSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null icon only the Text is emitted. spacedBy then adds no leading gap, because it
        // spaces only between children.
        icon?.let {
            Icon(
                painter = painterResource(icon),
                modifier = Modifier
                    .size(BDTheme.spacing.large),
                contentDescription = null,
                tint = BDTheme.colors.surface
            )
        }
        Text(
            text = text,
            color = textColor,
            style = BDTheme.typography.label
        )
    }
}

/**
 * Emits one chip per tag in list order, and an empty list gives an empty row. values is applied
 * after horizontalScroll, so the padding belongs to the scrolled content and moves with it rather
 * than staying fixed at the viewport edges.
 */
@Composable
fun TagRow(
    tags: List<Tag>,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp)
) {
    Row(
        modifier = modifier
            .horizontalScroll(rememberScrollState())
            .padding(values),
        horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
    ) {
        // Association tags forward their own onClick. Custom tags never get an icon, and only
        // Custom tags set textColor, so Local tags use TagChip's default.
        tags.forEach { tag ->
            when (tag) {
                is Tag.Association -> showAssociationTag(tag.association, tag.onClick)
                is Tag.Custom -> TagChip(
                    text = tag.text,
                    backgroundColor = tag.backgroundColor,
                    icon = null,
                    textColor = tag.textColor,
                )

                is Tag.Local -> TagChip(
                    text = stringResource(tag.labelRes),
                    backgroundColor = tag.color,
                    icon = tag.iconRes
                )
            }
        }
    }
}

/**
 * Always starts with a time tag in the available colours, then adds capacity tags. For example,
 * FULLY_BOOKED with a waitlist the user is not on gives [time, FullyBooked,
 * FullyBookedWaitlistAvailable]. FULLY_BOOKED without a waitlist gives [time, FullyBooked], and
 * onWaitlist is then ignored.
 */
fun buildCapacityTags(
    timeToDisplay: String,
    capacityStatus: CapacityStatus,
    canJoinWaitList: Boolean,
    onWaitlist: Boolean,
    placesAvailable: Int,
    getPlurals: (resId: Int, quantity: Int) -> String
): List<Tag> {
    return buildList {
        // Time tag
        add(Tag.Custom(TagAvailableBackground, TagAvailableText, timeToDisplay))
        when {
            // The waitlist case must come before the plain FULLY_BOOKED branch. If the order were
            // swapped, every fully booked status would stop at that branch and the waitlist tags
            // would never be added.
            capacityStatus == CapacityStatus.FULLY_BOOKED && canJoinWaitList -> {
                add(Tag.Local.FullyBooked)
                if (onWaitlist) {
                    add(Tag.Local.FullyBookedInWaitlist)
                } else {
                    add(Tag.Local.FullyBookedWaitlistAvailable)
                }
            }

            capacityStatus == CapacityStatus.FULLY_BOOKED -> {
                add(Tag.Local.FullyBooked)
            }

            else -> {
                // Only AVAILABLE gets the available colours, and any other status that is not
                // fully booked uses the limited colours. For example, AVAILABLE with 3 places
                // gives getPlurals(R.plurals.generic_places_left, 3). placesAvailable is passed
                // unchanged as the plural quantity, so the caller chooses the plural form through
                // that number.
                add(
                    Tag.Custom(
                        backgroundColor = if (capacityStatus == CapacityStatus.AVAILABLE) TagAvailableBackground else TagLimitedBackground,
                        textColor = if (capacityStatus == CapacityStatus.AVAILABLE) TagAvailableText else TagLimitedText,
                        text = getPlurals(R.plurals.generic_places_left, placesAvailable)
                    )
                )
            }
        }
    }
}
